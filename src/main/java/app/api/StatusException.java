package app.api;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying a {@link Status}; its message is built from the status code and message.
 */
public class StatusException extends Exception {

    @Deprecated
    protected final Status status;

    /**
     * Creates a status exception from a given {@code Status}.
     *
     * @param status a non-null {@link Status} object
     */
    public StatusException(Status status) {
        // super must run first, so the message comes from a static helper that cannot read
        // this.status. A null status throws NullPointerException there.
        super(buildMessage(status));
        this.status = status;
    }

    private static String buildMessage(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // 13 covers the longest int code, "-2147483648" (11 chars), plus ": ". For example, code 8
        // with message "x" gives "8: x".
        return new StringBuilder(13 + String.valueOf(statusMessage).length())
                .append(statusCode)
                .append(": ")
                .append(statusMessage)
                .toString();
    }

}
