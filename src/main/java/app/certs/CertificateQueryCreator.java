/*
 * Rebuilds a CertificateQuery from a parcel by walking its fields up to the end recorded in the
 * object header. Each header's field id picks which value to read, with ids 1 to 4 matching what
 * CertificateQuery writes, and unknown ids are skipped so extra fields do not break reading.
 * Absent fields keep their defaults: a null name and binder, and false flags.
 */
package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class CertificateQueryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean testKeysAllowed = false;
        int end = ParcelReader.validateObjectHeader(parcel);
        String packageName = null;
        IBinder certBinder = null;
        boolean allowDebugCerts = false;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    packageName = ParcelReader.createString(parcel, header);
                    break;

                case 2:
                    certBinder = ParcelReader.readIBinder(parcel, header);
                    break;

                case 3:
                    testKeysAllowed = ParcelReader.readBoolean(parcel, header);
                    break;

                case 4:
                    allowDebugCerts = ParcelReader.readBoolean(parcel, header);
                    break;
            }
        } while (true);
        // Checks that the loop stopped exactly at the recorded end of the object.
        ParcelReader.ensureAtEnd(parcel, end);
        return new CertificateQuery(packageName, certBinder, testKeysAllowed, allowDebugCerts);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CertificateQuery[size];
    }
}
