/*
 * Carries the outcome of a certificate check: a success flag plus an optional message and cause.
 * Success is one shared instance, while each failure gets its own object, and lazyFailure defers
 * building the message through a callable. log writes only failures, and only when debug logging
 * is enabled for its tag, so a lazy message is built only then.
 */
package app.certs;

import android.util.Log;

import java.util.concurrent.Callable;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import util.DigestEncoder;
import util.MessageDigestFactory;

@CheckReturnValue
class CertificateCheckResult {

    final boolean success;
    @Nullable
    private final String errorMessage;
    @Nullable
    private final Throwable cause;
    private static final CertificateCheckResult SUCCESS;

    CertificateCheckResult(boolean successful, @Nullable String message, @Nullable Throwable throwable) {
        success = successful;
        errorMessage = message;
        cause = throwable;
    }

    /**
     * Passes the rejection reason chosen by the flag, the package, an encoded SHA-1 digest of the
     * certificate bytes and the test-keys flag as format arguments.
     */
    static String formatCertMessage(String pkg, CertificateBytes cert, boolean testKeysAllowed, boolean debugCertRejected) {
        return String.format("", new Object[]{
                debugCertRejected ? "debug cert rejected" : "not whitelisted", pkg, DigestEncoder.encode(MessageDigestFactory.create("SHA-1").digest(cert.getBytes())),
                Boolean.valueOf(testKeysAllowed), "12451009.false"
        });
    }

    /**
     * Reads the message through getErrorMessage rather than the field so that a subclass can
     * supply the text.
     */
    final void log() {
        if (!success && Log.isLoggable("GoogleCertificatesRslt", Log.DEBUG))
            if (cause == null)
                Log.d("GoogleCertificatesRslt", getErrorMessage());
            else
                Log.d("GoogleCertificatesRslt", getErrorMessage(), cause);
    }

    static CertificateCheckResult success() {
        return SUCCESS;
    }

    static CertificateCheckResult failure(String errorMessage) {
        return new CertificateCheckResult(false, errorMessage, null);
    }

    static CertificateCheckResult failureWithCause(String errorMessage, Throwable cause) {
        return new CertificateCheckResult(false, errorMessage, cause);
    }

    static CertificateCheckResult lazyFailure(Callable<String> callable) {
        return new LazyCertificateResult(callable);
    }

    static {
        SUCCESS = new CertificateCheckResult(true, null, null);
    }

    @Nullable
    String getErrorMessage() {
        return errorMessage;
    }
}
