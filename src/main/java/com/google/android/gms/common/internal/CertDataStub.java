package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.InterfaceBinder;
import app.binder.InterfaceProxy;
import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

/**
 * The service side of {@link ICertData} (ICertData.Stub): code 1 answers the wrapped bytes,
 * code 2 the hash. A certificate from another process is read through a proxy.
 */
public abstract class CertDataStub extends InterfaceBinder implements ICertData {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICertData";

    protected CertDataStub() {
        super(DESCRIPTOR);
    }

    /** The certificate behind a binder: the local object, or a proxy to a remote one. */
    public static ICertData asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ICertData ? (ICertData) local : new Proxy(binder);
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            CertificateWrapper wrapper = getBytesWrapped();
            reply.writeNoException();
            reply.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
            return true;
        }
        if (code == 2) {
            int hash = getHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
        }
        return false;
    }

    private static final class Proxy extends InterfaceProxy implements ICertData {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public int getHashCode() throws RemoteException {
            Parcel reply = transactForResult(2, newRequestParcel());
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        }

        /** A remote wrapper cannot be opened here, so none comes back. */
        @Override
        public CertificateWrapper getBytesWrapped() throws RemoteException {
            Parcel reply = transactForResult(1, newRequestParcel());
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            IInterface local = binder == null ? null
                    : binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : null;
        }
    }
}
