/*
 * Each run counts one tick and bumps a daily counter. On every fifth tick, if a user is logged in,
 * it posts that user's id and login token to the online-report URL, and the response is ignored.
 */
package com.valvozo.gamesdk.user;

import android.text.TextUtils;

import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.BaseHttpCallBack;
import com.valvozo.gamesdk.model.OnLineModel;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.PreferenceUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时上报在线状态，每 5 次执行发送一次请求
 */
public class OnlineHeartbeat implements Runnable {

    private HashMap<String, String> params = new HashMap<>();
    private AtomicInteger tickCounter = new AtomicInteger(0);

    @Override
    public void run() {
        // While updateEnabled is off, runs return before counting, so neither the tick count nor
        // the daily count advances.
        if (!PathConfig.updateEnabled)
            return;
        // The user's online-minute count goes up on every run, but the request goes out only on
        // every fifth: runs 1 to 4 only count, and run 5 also sends.
        int tick = tickCounter.incrementAndGet();
        PreferenceUtil.getInstance().incrementDailyCount();
        if (tick >= 5) {
            // compareAndSet resets to 0 only if no other run has incremented in between. The >=
            // test still fires past 5; for example, if a reset is lost, tick 6 sends and resets.
            tickCounter.compareAndSet(tick, 0);
            SystemInfo info = SystemInfo.getInstance();
            // A fifth tick with no userId or token still resets the counter, so that report is
            // skipped rather than deferred.
            if (!TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(info.token)) {
                // params is one map reused across sends, cleared and refilled before each request.
                params.clear();
                params.put("user_id", info.userId);
                params.put("login_token", info.token);
                sendHeartbeat();
            }

        }
    }

    private void sendHeartbeat() {
        HttpHelper.request(ApiUrls.userOnlineUrl, params, new BaseHttpCallBack<OnLineModel>() {
            // The empty callback discards the server's result, including failures.
            @Override
            public void onResult(HttpResult<OnLineModel> result) {

            }
        });
    }
}
