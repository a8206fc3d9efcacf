/*
 * Rebuilds a ConnectionResult from a parcel by reading field headers until the object's recorded
 * end. Field 1 is a version code, field 2 an error code, field 3 a PendingIntent read through its
 * own creator, and field 4 a message; unknown ids are skipped. Missing ints stay 0 and missing
 * objects stay null.
 */
package app.certs;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntentResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int errorCode = 0;
        String errorMessage = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        PendingIntent resolution = null;
        int versionCode = 0;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    errorCode = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    // The nested PendingIntent is built by PendingIntent.CREATOR from the bytes
                    // inside this field.
                    resolution = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;

                case 4:
                    errorMessage = ParcelReader.createString(parcel, header);
                    break;
            }
        } while (true);
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResult(versionCode, errorCode, resolution, errorMessage);
    }

    @Override
    public final Object[] newArray(int size) {
        // This is the array factory Parcelable needs for reading typed arrays; its elements start
        // as null.
        return new ConnectionResult[size];
    }
}
