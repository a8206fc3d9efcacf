package wrap;

import app.binder.InterfaceBinder;

/**
 * Wraps an object so it can travel as a {@link CertificateWrapper}; in the same process the
 * wrapper gives the object back.
 */
public final class ObjectWrapper extends InterfaceBinder implements CertificateWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = wrapped;
    }

    public static CertificateWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /** The wrapped object; only a wrapper made in this process can be opened. */
    public static Object unwrap(CertificateWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper) wrapper).wrapped;
        }
        throw new IllegalArgumentException("The wrapper was not made in this process");
    }
}
