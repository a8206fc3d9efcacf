/*
 * Runs OkHttp form POSTs and file downloads on OkHttp's threads and posts each outcome to the
 * Android main thread. A lazily created singleton owns one OkHttpClient and a main-looper Handler.
 * The OkHttpClient has 10-second timeouts and SslHelper's default-trust TLS setup. Before a
 * request result is delivered, the device's network state is checked, and an offline state turns
 * both success and error into onFailure.
 */
package com.valvozo.gamesdk.http.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.http.SslHelper;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.tools.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;

public class HttpClient {
    /**
     * onError carries a message and its cause; onFailure is used when the network check reports
     * offline.
     */
    public interface RequestCallback {
        void onSuccess(String response);

        void onError(String msg, Exception e);

        void onFailure(String msg, String message);
    }

    /**
     * Download outcomes, also posted to the main thread; percent is bytes read divided by
     * Content-Length.
     */
    public interface DownloadCallback {
        void onError(String url, Exception e);

        void onComplete(String url, File file);

        void onProgress(String url, int percent);
    }


    private static volatile HttpClient instance;
    /**
     * Static, but assigned in the constructor, so it can be used only after getInstance has run.
     */
    private static OkHttpClient okHttpClient;
    private Handler mainHandler;
    /**
     * Written on the main thread by notifySuccess; notifyError uses a local value instead.
     */
    private boolean networkAvailable;

    private HttpClient() {
        //初始化okhttpclient
        okHttpClient = new OkHttpClient.Builder()//builder模式
                .connectTimeout(10, TimeUnit.SECONDS)//三项超时均为 10 秒
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(SslHelper.createSocketFactory(), SslHelper.createTrustManager()) //构建认证连接
                .hostnameVerifier(SslHelper.createHostnameVerifier()) //构建主机验证
                .build();
        mainHandler = new Handler(Looper.getMainLooper());

    }


    public static void postRequest(String url, Map<String, String> params, RequestCallback callback) {
        getInstance().executeRequest(url, params, callback);
    }

    public static void postDownload(String url, String fileDir, String fileName, DownloadCallback callBack) {
        getInstance().downloadFile(url, fileDir, fileName, callBack);
    }


    /**
     * Synchronized, so concurrent first calls build only one client.
     */
    private static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private void executeRequest(final String url, Map<String, String> params, final RequestCallback callback) {
        if (params == null) {
            params = new HashMap<>();
        }


        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings because FormBody.Builder.add does not accept
            // null.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        FormBody requestBody = builder.build();
        // The language is read when each request is built, so a change applies to later requests.
        Request request = new Request.Builder()
                .header("Accept-Language", LocalizedText.language)
                .url(url)
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and timeouts arrive here with the IOException as the cause.
                notifyError("操作失败,请稍候重试", e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // Only 2xx responses reach notifySuccess; any other code, or an exception
                    // while reading the body, falls through to a -102 SdkException carrying the
                    // HTTP reason phrase.
                    if (response.isSuccessful()) {
                        Log.i("okhttp", "new headers :: " + response.request().headers());
                        String body = response.body().string();
                        notifySuccess(body, callback);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This releases the connection on the failure path; on success, string() has
                // already read and closed the body.
                response.close();
                Exception exception = new SdkException(-102, response.message());
                notifyError("操作失败,请稍候重试", exception, callback);
            }
        });
    }


    //下载文件
    public void downloadFile(final String url, final String fileDir, final String fileName, final DownloadCallback callBack) {
        // A plain GET, without the form parameters, signature or language header that requests
        // carry.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyDownloadError(url, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Directories are created as needed, and any existing file with the same name is
                // replaced.
                File dir = new File(fileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, fileName);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                try {
                    long total = 0;
                    long curr = 0;
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        notifyDownloadError(url, new SdkException(-102, response.message()), callBack);
                        return;
                    }
                    total = response.body().contentLength();
                    // contentLength is -1 when the server sends no length, e.g. chunked transfer,
                    // so progress cannot be computed.
                    if (total == -1) {//异常的
                        notifyDownloadError(url, new Exception("获取文件数据为空"), callBack);
                        return;
                    }

                    int progress = 0;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        curr += len;
                        // Example: with total 10000, after one 2048-byte read progress is
                        // (int)(0.2048 * 100) = 20; the float keeps the division from truncating
                        // to 0.
                        progress = (int) (curr * 1.0f / total * 100);
                        //回调主线程进行下载进度和完成结果展示
                        notifyProgress(url, progress, callBack);
                    }
                    fos.flush();
                    // Posted after the last progress post; the main looper runs posts in order.
                    notifyComplete(url, file, callBack);
                } catch (Exception e) {
                    notifyDownloadError(url, e, callBack);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
        });
    }

    private void notifyError(final String msg, final Exception e, final RequestCallback callback) {
        // Checked on the network thread before posting; each post reads its own result.
        final boolean available = NetworkUtils.isNetworkAvailable(GameSdkApplication.getInstance());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback drops the result, and exceptions thrown by the callback are
                // swallowed.
                if (callback != null) {
                    try {
                        //如果当前网络可用，则显示后台返回的错误信息，否则显示“请检查网络连接”
                        if (available) {
                            callback.onError(msg, e);
                        } else {
                            callback.onFailure("请检查网络连接", "请检查网络连接");
                        }
                    } catch (Exception exception) {

                    }
                }
            }
        });
    }

    private void notifySuccess(final String msg, final RequestCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        // A 2xx body is still replaced by onFailure if the device reports no
                        // network at delivery time, so HttpHelper raises -101.
                        networkAvailable = NetworkUtils.isNetworkAvailable(GameSdkApplication.getInstance());
                        if (networkAvailable) {
                            callback.onSuccess(msg);
                        } else {
                            callback.onFailure("请检查网络连接", "请检查网络连接");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void notifyDownloadError(final String url, final Exception e, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The download notifiers have no null check, so postDownload needs a non-null
                // callback.
                callback.onError(url, e);
            }
        });
    }

    private void notifyProgress(final String url, final int progress, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(url, progress);
            }
        });
    }

    private void notifyComplete(final String url, final File file, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(url, file);
            }
        });
    }


}
