package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class CertificateQueryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean flag = false;
        int i = ParcelReader.validateObjectHeader(parcel);
        String s = null;
        IBinder ibinder = null;
        boolean flag1 = false;
        do {
            if (parcel.dataPosition() >= i)
                break;
            int j = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(j)) {
                default:
                    ParcelReader.skipUnknownField(parcel, j);
                    break;

                case 1:
                    s = ParcelReader.createString(parcel, j);
                    break;

                case 2:
                    ibinder = ParcelReader.readIBinder(parcel, j);
                    break;

                case 3:
                    flag = ParcelReader.readBoolean(parcel, j);
                    break;

                case 4:
                    flag1 = ParcelReader.readBoolean(parcel, j);
                    break;
            }
        } while (true);
        ParcelReader.ensureAtEnd(parcel, i);
        return new CertificateQuery(s, ibinder, flag, flag1);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CertificateQuery[i];
    }
}
