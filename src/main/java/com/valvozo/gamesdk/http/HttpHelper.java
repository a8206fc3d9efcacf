/*
 * Sends signed form POST requests and file downloads through HttpClient. request lets the caller's
 * HttpCallBack add common parameters and a signature through onRequest, then posts and reports
 * back on that same callback: the body goes to onSuccess, and both failure kinds become an
 * SdkException passed to onError.
 */
package com.valvozo.gamesdk.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.http.callback.HttpCallBack;
import com.valvozo.gamesdk.http.callback.HttpClient;

public class HttpHelper {


    /**
     * 公用请求入口：只负责回调，不做任何 UI 的展示
     */
    public static void request(String url, Map<String, String> params, final HttpCallBack callBack) {
        // A null map is replaced so that onRequest has a map to add parameters to.
        if (params == null) {
            params = new HashMap<>();
        }

        //添加公共参数和请求签名
        callBack.onRequest(url, params);

        //开始请求
        HttpClient.postRequest(url, params, new HttpClient.RequestCallback() {
            @Override
            public void onSuccess(String response) {

                callBack.onSuccess(response);
            }

            @Override
            public void onError(String msg, Exception e) {

                // Code -102 marks an exception-based error; the text comes from the exception's
                // type, not from msg.
                SdkException exception = new SdkException(-102, getErrorMessage(e));
                callBack.onError(exception);
            }

            @Override
            public void onFailure(String msg, String message) {

                // Code -101 carries HttpClient's offline text, which it reports through onFailure.
                SdkException exception = new SdkException(-101, msg);
                callBack.onError(exception);
            }
        });
    }


    public static void download(String url, String fileDir, String fileName, HttpClient.DownloadCallback callback) {
        HttpClient.postDownload(url, fileDir, fileName, callback);
    }

    private static String getErrorMessage(Exception e) {
        // Timeouts are checked first; any other exception, including a null one, gets the generic
        // text.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            return "服务器连接超时,请稍候重试";
        } else if (e instanceof ConnectException) {
            return "服务器连接失败,请稍候重试";
        } else {
            return "网络访问错误,请稍候重试";
        }
    }
}
