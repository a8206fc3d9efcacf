/*
 * Reads the tagged fields 1 to 3 of a ResolveAccountResponse from a parcel until the object's end,
 * then builds the response. The connection result and the account each go through their own
 * CREATOR.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import safeparcel.ParcelReader;

import app.certs.ConnectionResult;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields stay null, or 0 for the version. A parcel holding only field 1 therefore
        // gives a response whose getConnectionResult returns null.
        ConnectionResult connectionResult = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ResolveAccountRequest account = null;
        while (parcel.dataPosition() < end) {
            int current = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(current)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, current);
                    break;
                case 2:
                    connectionResult = ParcelReader.createParcelable(parcel, current, ConnectionResult.CREATOR);
                    break;
                case 3:
                    // The account is read only when field 3 is present, so a parcel from the
                    // public constructor's null account still reads back cleanly.
                    account = ParcelReader.createParcelable(parcel, current, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    break;
            }
        }
        // The check runs after the loop, once the position has reached the end that
        // validateObjectHeader returned.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(versionCode, connectionResult, account);
    }

    @Override
    public final Object[] newArray(int length) {
        return new ResolveAccountResponse[length];
    }
}
