/*
 * Holds a connection outcome and writes it to a Parcel as four numbered fields between an object
 * header, with CREATOR for reading it back. Public callers give only a code and a resolution, so
 * the version is 1 and the message is null; the package-private constructor sets all four fields.
 */
package app.certs;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * The outcome of connecting to Play services: an error code (0 is success), an optional
 * resolution the user can start, and an optional message. Field ids 1 to 4 are those
 * IntentResultCreator reads.
 */
public final class ConnectionResult extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new IntentResultCreator();

    /**
     * This is written as field 1 ahead of the code, resolution and message.
     */
    private final int versionCode;
    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    ConnectionResult(int versionCode, int errorCode, PendingIntent resolution, String errorMessage) {
        this.versionCode = versionCode;
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this(1, errorCode, resolution, null);
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean hasResolution() {
        // A result with code 0 never reports a resolution, even if one was passed in.
        return errorCode != 0 && resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // The message is null for results made by the public constructor.
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution
                + ", message=" + errorMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader once all four fields are
        // written, so these two calls bracket the fields.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeInt(parcel, 2, errorCode);
        ParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelWriter.writeString(parcel, 4, errorMessage, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
