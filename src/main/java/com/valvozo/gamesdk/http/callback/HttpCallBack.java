/*
 * The three hooks that HttpHelper.request calls: onRequest before sending, then onSuccess or
 * onError.
 */
package com.valvozo.gamesdk.http.callback;

import java.util.Map;

/**
 * 基本请求回调接口，通过设置请求参数，在回参中设置处理结果，然后在具体实现中读取结果或做其它处理
 */
public interface HttpCallBack {

    void onError(Exception e);

    void onSuccess(String response);

    void onRequest(String url, Map<String, String> params);


}
