package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

import app.api.Result;

/**
 * Sign-in result whose status depends only on resultCode.
 */
public final class SignInResponse extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    private final int versionCode;
    private int resultCode;
    private Intent data;

    SignInResponse(int versionCode, int resultCode, Intent intent) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = intent;
    }

    // The arguments are not used; version 2 with result code 0 and no intent is built.
    private SignInResponse(int resultCode, Intent intent) {
        this(2, 0, null);
    }

    /**
     * A default-built response therefore has result code 0, so getStatus returns Status.RESULT_SUCCESS.
     */
    public SignInResponse() {
        this(0, null);
    }

    @Override
    public final Status getStatus() {
        // Zero maps to Status.RESULT_SUCCESS, and every other code, negatives included, maps to
        // Status.RESULT_CANCELED.
        if (this.resultCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 3 must stay in step with SignInResponseCreator.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.resultCode);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
