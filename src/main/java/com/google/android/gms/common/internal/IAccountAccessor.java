package com.google.android.gms.common.internal;

import android.os.IInterface;

/**
 * The account accessor a client hands to the service broker with its service request
 * (IAccountAccessor).
 */
public interface IAccountAccessor extends IInterface {
}
