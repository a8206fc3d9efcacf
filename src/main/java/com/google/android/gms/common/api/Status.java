/*
 * Pairs a status code with an optional message; isSuccess treats codes of 0 or less as success.
 * CREATOR reads the safe-parcel fields by id in whatever order they appear, and writeToParcel
 * writes code and message inside an object header. equals and hashCode both cover code and
 * message.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.api.Result;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

/**
 * The outcome of an API call: a status code (0 or less is success) and an optional message.
 * Travels between processes in the safe-parcel layout (field 1 code, field 2 message).
 */
public final class Status extends AbstractSafeParcelable implements Result {
    /** Success. */
    public static final Status RESULT_SUCCESS = new Status(0);
    /** No result came back (internal error). */
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);
    /** The caller gave up, e.g. a sign-in activity ended with a non-OK result code (canceled). */
    public static final Status RESULT_CANCELED = new Status(16);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            // The returned position marks where this object's fields end, and the loop reads field
            // headers until it is reached.
            int end = ParcelReader.validateObjectHeader(parcel);
            // Defaults for absent fields: a parcel without field 1 reads as code 0, which
            // isSuccess counts as success, and a parcel without field 2 gets a null message.
            int code = 0;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                    case 1:
                        code = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        message = ParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown field ids are skipped, so a parcel carrying extra fields still
                        // reads.
                        ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new Status(code, message);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /** The status code. */
    public int getStatusCode() {
        return statusCode;
    }

    /** The message, or null. */
    public String getStatusMessage() {
        return statusMessage;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        // For example, 0 and -1 are success, while RESULT_INTERNAL_ERROR (8) and RESULT_CANCELED
        // (16) are not.
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        // A Status is its own Result, so it can be returned wherever a Result is expected.
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Status && statusCode == ((Status) other).statusCode
                && Objects.equals(statusMessage, ((Status) other).statusMessage);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal statuses hash alike.
        return Objects.hash(statusCode, statusMessage);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The field ids written here must match the cases in CREATOR.
        ParcelWriter.writeInt(parcel, 1, statusCode);
        ParcelWriter.writeString(parcel, 2, statusMessage, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
