package wrap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps any object so that it can be passed through a binder interface inside one process, and
 * gives it back on the other side.
 */
public final class ObjectWrapper extends Binder implements CertificateWrapper {
    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    public static CertificateWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /** The wrapped object; a wrapper from another process cannot be opened. */
    public static Object unwrap(CertificateWrapper wrapper) {
        IInterface local = wrapper.asBinder().queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectWrapper) {
            return ((ObjectWrapper) local).wrapped;
        }
        throw new IllegalArgumentException("The object is not wrapped in this process");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
