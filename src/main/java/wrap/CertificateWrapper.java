package wrap;

import android.os.IInterface;

/**
 * An object handed across a binder as an opaque wrapper (IObjectWrapper); see
 * {@link ObjectWrapper}.
 */
public interface CertificateWrapper extends IInterface {
}
