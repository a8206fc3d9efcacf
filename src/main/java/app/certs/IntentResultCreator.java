package app.certs;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntentResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String s = null;
        int j = ParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingintent = null;
        int k = 0;
        do {
            if (parcel.dataPosition() >= j)
                break;
            int l = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(l)) {
                default:
                    ParcelReader.skipUnknownField(parcel, l);
                    break;

                case 1:
                    k = ParcelReader.readInt(parcel, l);
                    break;

                case 2:
                    i = ParcelReader.readInt(parcel, l);
                    break;

                case 3:
                    pendingintent = ParcelReader.createParcelable(parcel, l, PendingIntent.CREATOR);
                    break;

                case 4:
                    s = ParcelReader.createString(parcel, l);
                    break;
            }
        } while (true);
        ParcelReader.ensureAtEnd(parcel, j);
        return new ConnectionResult(k, i, pendingintent, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
