package com.facebook;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// the answer of a login.

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
