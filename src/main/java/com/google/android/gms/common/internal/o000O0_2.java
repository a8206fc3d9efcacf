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
 * The service side of {@link o000O00_2} (ICertData.Stub): code 1 answers the wrapped bytes,
 * code 2 the hash. A certificate from another process is read through a proxy.
 */
public abstract class o000O0_2 extends InterfaceBinder implements o000O00_2 {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICertData";

    protected o000O0_2() {
        super(DESCRIPTOR);
    }

    /** The certificate behind a binder: the local object, or a proxy to a remote one. */
    public static o000O00_2 OooO0Oo(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof o000O00_2 ? (o000O00_2) local : new Proxy(binder);
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            CertificateWrapper wrapper = zzb();
            reply.writeNoException();
            reply.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
            return true;
        }
        if (code == 2) {
            int hash = OooO00o();
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
        }
        return false;
    }

    private static final class Proxy extends InterfaceProxy implements o000O00_2 {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public int OooO00o() throws RemoteException {
            Parcel reply = transactForResult(2, newRequestParcel());
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        }

        /** A remote wrapper cannot be opened here, so none comes back. */
        @Override
        public CertificateWrapper zzb() throws RemoteException {
            Parcel reply = transactForResult(1, newRequestParcel());
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            IInterface local = binder == null ? null
                    : binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : null;
        }
    }
}
