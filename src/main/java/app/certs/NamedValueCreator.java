/*
 * Rebuilds a Feature from a parcel: field 1 is its name, field 2 an int and field 3 a long, read
 * until the object's recorded end, with unknown field ids skipped.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        int legacyVersion = 0;
        int end = ParcelReader.validateObjectHeader(parcel);
        // When field 3 is absent the long stays -1, unlike the int, which stays 0.
        long version = -1L;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    name = ParcelReader.createString(parcel, header);
                    break;

                case 2:
                    legacyVersion = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    version = ParcelReader.readLong(parcel, header);
                    break;
            }
        } while (true);
        // Checks that reading ended exactly at the object's recorded end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, legacyVersion, version);
    }


    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
