package com.google.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import wrap.CertificateWrapper;

/**
 * A signing certificate as a binder interface (ICertData): its hash and its wrapped bytes.
 */
public interface ICertData extends IInterface {
    /** The certificate's hash. */
    int getHashCode() throws RemoteException;

    /** The certificate's bytes, wrapped. */
    CertificateWrapper getBytesWrapped() throws RemoteException;
}
