package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String s = null;
        int i = 0;
        int j = ParcelReader.validateObjectHeader(parcel);
        long l = -1L;
        do {
            if (parcel.dataPosition() >= j)
                break;
            int k = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(k)) {
                default:
                    ParcelReader.skipUnknownField(parcel, k);
                    break;

                case 1:
                    s = ParcelReader.createString(parcel, k);
                    break;

                case 2:
                    i = ParcelReader.readInt(parcel, k);
                    break;

                case 3:
                    l = ParcelReader.readLong(parcel, k);
                    break;
            }
        } while (true);
        ParcelReader.ensureAtEnd(parcel, j);
        return new Feature(s, i, l);
    }


    @Override
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
