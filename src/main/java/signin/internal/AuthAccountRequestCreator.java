/*
 * Rebuilds an AuthAccountRequest from a parcel by reading tagged fields in any order up to the
 * object's end, then calling the package-private constructor.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import safeparcel.ParcelReader;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so reading stops at this object's last field.
        int end = ParcelReader.validateObjectHeader(parcel);
        // A missing field keeps its default: version 0, or a null account.
        int versionCode = 0;
        ResolveAccountRequest account = null;
        while (parcel.dataPosition() < end) {
            int current = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(current)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, current);
                    break;
                case 2:
                    account = ParcelReader.createParcelable(parcel, current, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    // Ids other than 1 and 2 go to skipUnknownField rather than ending the loop,
                    // so a parcel with extra fields still yields a request.
                    ParcelReader.skipUnknownField(parcel, current);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AuthAccountRequest(versionCode, account);
    }

    @Override
    public final Object[] newArray(int length) {
        return new AuthAccountRequest[length];
    }
}
