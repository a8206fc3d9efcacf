package com.valvozo.gamesdk.open;

/**
 * Result of an SDK call: init answers 0 (success) or 1, the exit dialog 10 (exit), 11 (cancel) or
 * 12 (promo image).
 */
public interface SdkCallbackListener<T> {
    void callback(int code, T data);
}
