/*
 * A failure result whose message is produced by a callable each time it is requested, rather than
 * stored.
 */
package app.certs;

import java.util.concurrent.Callable;

final class LazyCertificateResult extends CertificateCheckResult {

    private final Callable<String> callable;

    LazyCertificateResult(Callable<String> errorCallable) {
        super(false, null, null);
        callable = errorCallable;
    }

    @Override
    final String getErrorMessage() {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
