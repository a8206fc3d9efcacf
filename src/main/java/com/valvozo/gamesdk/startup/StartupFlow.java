/*
 * Drives SDK start-up in two calls. init keeps the activity weakly along with the listener, and
 * fails at once if gameId or appKey is empty. loadAdConfig then marks the SDK initialized, reports
 * success, and requests both the init config and the exit-dialog data. The init response fills
 * SystemInfo with policy, customer-service and activity-banner data and may show a splash ad,
 * which is downloaded once and cached by its URL in preferences. The exit-dialog KVModel goes to
 * LoginDispatcher, and its image is cached for SdkActions.showExitDialog. init must run first,
 * because showSplash reads activityRef.
 */
package com.valvozo.gamesdk.startup;

import android.app.Activity;
import android.text.TextUtils;

import com.valvozo.gamesdk.user.LoginDispatcher;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.BaseHttpCallBack;
import com.valvozo.gamesdk.http.callback.HttpClient;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.model.SDKActivityBean;
import com.valvozo.gamesdk.open.SdkCallbackListener;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.valvozo.gamesdk.tools.StringUtils;
import com.valvozo.gamesdk.view.SplashDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartupFlow {
    /**
     * Set by init and cleared when init fails, so loadAdConfig can only report success after an
     * init that passed the config check.
     */
    private SdkCallbackListener<String> listener;

    /**
     * Weak, so this flow does not keep the activity alive. showSplash skips the splash if the
     * activity is gone or finishing.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Only checks local config, with no network call: the callback gets 1 at once if gameId or
     * appKey is empty. Success (0) is answered by loadAdConfig, once a login is allowed.
     */
    public void init(Activity activity, SdkCallbackListener<String> listener) {
        activityRef = new WeakReference<>(activity);
        //初始化的回调
        this.listener = listener;

        SystemInfo systemInfo = SystemInfo.getInstance();
        if (TextUtils.isEmpty(systemInfo.gameId) || TextUtils.isEmpty(systemInfo.appKey)) {
            String errorTips = "平台参数配置不完善";
            this.listener.callback(1, errorTips);
            // With the listener cleared, a later loadAdConfig reports nothing, so a failed init
            // never also receives code 0.
            this.listener = null;
            return;
        }
    }

    /**
     * open is the advert's showadtype, passed to SplashDialog unchanged. adurl here is always a
     * local file path, not the remote URL.
     */
    private void showSplash(int open, String adurl) {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        SplashDialog dlg = new SplashDialog(activity, open, adurl);
        dlg.setSplashListener(new SplashDialog.SplashListener() {
            @Override
            public void afterSplash() {
                // 如果闪屏在展示后，还需要操作就在这里写
            }
        });
        dlg.show();
    }

    public void loadAdConfig() {
        SystemInfo systemInfo = SystemInfo.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_first", systemInfo.isFirst);
        // The flag is set and success is reported before the request, so neither waits for the
        // network.
        PathConfig.sdkInitialized = true;
        // 初始化成功: answered only now, when sdkLogin and showLoginView accept a login.
        if (listener != null) {
            listener.callback(0, "初始化成功");
        }
        // is_first is sent as stored. Once onResult runs, it becomes "0" in memory and preferences
        // before any parsing, whether or not parsing succeeds.
        HttpHelper.request(ApiUrls.initGameUrl, params, new BaseHttpCallBack<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                SystemInfo.getInstance().isFirst = "0";
                PreferenceUtil.getInstance().putString("is_first", "0");

                // 解析收到的信息
                String resultStr = result.getData();
                try {
                    // A missing urls, customerService or activity object, or bad JSON, throws into
                    // the catch below, which only logs. SystemInfo fields assigned before the
                    // failure keep their new values.
                    JSONObject jsonObj = new JSONObject(resultStr);
                    //获取urls
                    final JSONObject jsonUrls = jsonObj.optJSONObject("urls");
                    String termsOfService = jsonUrls.optString("termsOfService");
                    String privacyPolicy = jsonUrls.optString("privacyPolicy");
                    String accountCancellation = jsonUrls.optString("accountCancellation");
                    String facebookPage = jsonUrls.optString("facebookPage");

                    SystemInfo.getInstance().appVersion = termsOfService;   //服务协议
                    SystemInfo.getInstance().privacyPolicyUrl = privacyPolicy;     //隐私协议
                    SystemInfo.getInstance().facebookPageUrl = facebookPage;

                    final JSONObject serviceJson = jsonObj.optJSONObject("customerService");
                    String customerServiceUrl = serviceJson.optString("url");

                    final JSONObject jsonObjActivity = jsonObj.optJSONObject("activity");
                    boolean activitySwitch = jsonObjActivity.optBoolean("switch");
                    JSONArray jsonArrayActivity = jsonObjActivity.optJSONArray("data");
                    List<SDKActivityBean> list_sdklActivity = new ArrayList<>();
                    // Each array entry becomes a bean holding imgurl and tourl. A missing or empty
                    // data array leaves the list empty, and that empty list still replaces
                    // SystemInfo.activityList.
                    if (jsonArrayActivity != null && jsonArrayActivity.length() > 0) {
                        for (int i = 0; i < jsonArrayActivity.length(); i++) {
                            JSONObject jAvtivity = jsonArrayActivity.optJSONObject(i);
                            SDKActivityBean aBean = new SDKActivityBean();
                            aBean.setImgurl(jAvtivity.optString("imgurl"));
                            aBean.setTourl(jAvtivity.optString("tourl"));
                            list_sdklActivity.add(aBean);
                        }
                    }
                    // These static fields are assigned only after the whole activity block has
                    // parsed.
                    SystemInfo.customerServiceUrl = customerServiceUrl;
                    SystemInfo.activitySwitch = activitySwitch;
                    SystemInfo.activityList = list_sdklActivity;
                    //闪屏广告
                    final JSONObject jAdvert = jsonObj.optJSONObject("advert");
                    // Without an advert object no splash is shown. The fields above are already
                    // saved.
                    if (jAdvert == null) return;
                    String local_adurl = PreferenceUtil.getInstance().getString("ydad_url", "");
                    int oldShowAdtype = PreferenceUtil.getInstance().getInt("oldShowDate", 0);
                    String adurl = jAdvert.optString("adurl");
                    int showAdType = jAdvert.optInt("showadtype");
                    // Year, zero-based month and day of month are joined as unpadded digits and
                    // parsed to an int. The result is only compared for equality with the stored
                    // value.
                    int nowDate = Integer.parseInt((Calendar.getInstance().get(Calendar.YEAR)) + ""
                            + (Calendar.getInstance().get(Calendar.MONTH)) + ""
                            + (Calendar.getInstance().get(Calendar.DATE)) + "");
                    if (TextUtils.isEmpty(adurl)) return;
                    // The splash is skipped only when the URL matches the stored one, the stored
                    // day is today, and showadtype is 0. Any other showadtype shows the splash on
                    // every call.
                    if (local_adurl.equals(adurl) && oldShowAdtype == nowDate && showAdType == 0) {
                        return;
                    } else {
                        // Date and URL are recorded before the download, so another call today
                        // with showadtype 0 skips the splash.
                        PreferenceUtil.getInstance().putInt("oldShowDate", nowDate);
                        PreferenceUtil.getInstance().putString("ydad_url", adurl);
                        // Preferences also map each ad URL to its downloaded file path. A stored
                        // path is shown at once, with no download.
                        String cur_adurl = PreferenceUtil.getInstance().getString(adurl, "");
                        if (!cur_adurl.equals("")) {
                            showSplash(showAdType, cur_adurl);
                        } else {
                            // On first sight of a URL, the image is downloaded into
                            // PathConfig.cacheDir under a name derived from the URL. Its path is
                            // then saved under the URL key and the splash is shown. A failed
                            // download is only logged.
                            HttpHelper.download(adurl, PathConfig.cacheDir, StringUtils.getFileName(adurl, true), new HttpClient.DownloadCallback() {
                                @Override
                                public void onComplete(String url, File file) {
                                    Logger.logInfo(file.getAbsolutePath() + "--->下载完成");
                                    PreferenceUtil.getInstance().putString(adurl, file.getAbsolutePath());
                                    showSplash(showAdType, file.getAbsolutePath());
                                }

                                @Override
                                public void onError(String url, Exception error) {
                                    Logger.logError(url + "下载失败--->" + error.getLocalizedMessage());
                                }

                                @Override
                                public void onProgress(String url, int progress) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Logger.logError("ad parse error");
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });

        // The exit-dialog data is fetched on every loadAdConfig call, apart from the init response
        // and its parsing.
        loadKVModel();
    }

    /**
     * Only a KVModel with a valid key is kept in LoginDispatcher.kvModel. Otherwise the earlier
     * value stays and nothing is downloaded.
     */
    private void cacheKVModel(KVModel kvModel) {
        // 保存数据
        if (kvModel.isKeyValid()) {
            LoginDispatcher.kvModel = kvModel;
            // 1. 判断本来有没有下载
            String imgUrl = StringUtils.getFileName(kvModel.getKey(), true);
            File bannerFile = new File(PathConfig.cacheDir, imgUrl);
            // Uses the same 1024-byte threshold as SdkActions.showExitDialog, so a file kept here
            // is one the dialog will show.
            if (bannerFile.exists() && bannerFile.length() > 1024) {
                // 已经有文件了,不再下载
                return;
            }
            // 这里缓存不存在,或者大小不正常
            HttpHelper.download(kvModel.getKey(), PathConfig.cacheDir, imgUrl, new HttpClient.DownloadCallback() {
                // The image is only cached. Nothing is notified, and the dialog picks the file up
                // the next time it opens.
                @Override
                public void onComplete(String url, File file) {
                    //图片下载完毕
                    Logger.logInfo(file.getAbsolutePath() + "--->下载完成");
                }

                @Override
                public void onError(String url, Exception error) {
                    Logger.logError(url + "下载失败--->" + error.getLocalizedMessage());
                }

                @Override
                public void onProgress(String url, int progress) {

                }
            });
        }
    }

    private void loadKVModel() {
        // Sent with no parameters. The response parses as a KVModel whose key is the exit image
        // URL and whose value is the link opened when the image is tapped.
        HttpHelper.request(ApiUrls.quitUrl, null, new BaseHttpCallBack<KVModel>() {
            @Override
            public void onResult(HttpResult<KVModel> result) {
                cacheKVModel(result.getData());
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
    }

}
