/*
 * Implements HttpCallBack with no-op methods, so no common parameters or signature are added and
 * replies are ignored.
 */
package com.valvozo.gamesdk.http.callback;

import java.util.Map;

/**
 * 空实现
 */
class EmptyHttpCallBack implements HttpCallBack {
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onRequest(String url, Map<String, String> params) {

    }
}
