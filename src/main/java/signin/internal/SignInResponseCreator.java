/*
 * Rebuilds a SignInResponse from a parcel by reading the version, the result code and an optional
 * Intent by field id until the object's end.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields keep these defaults, so a parcel without field 2 reads as result code 0,
        // and getStatus then returns Status.RESULT_SUCCESS.
        Intent intent = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        int resultCode = 0;
        int versionCode = 0;
        // Fields may arrive in any order, and a repeated id overwrites its earlier value.
        while (parcel.dataPosition() < end) {
            int current = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(current)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, current);
                    break;
                case 2:
                    resultCode = ParcelReader.readInt(parcel, current);
                    break;
                case 3:
                    // The Intent is rebuilt with Intent.CREATOR and stays null when field 3 is
                    // absent.
                    intent = ParcelReader.createParcelable(parcel, current, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    break;
            }
        }
        // The check runs after the loop has consumed the fields, and before the response is built
        // with the package-private constructor.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(versionCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int length) {
        return new SignInResponse[length];
    }
}
