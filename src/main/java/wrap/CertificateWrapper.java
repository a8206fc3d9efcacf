package wrap;

import android.os.IInterface;

/** An object handed through a binder interface; {@link ObjectWrapper} wraps and unwraps it. */
public interface CertificateWrapper extends IInterface {
}
