/*
 * Runs once when the process starts and sets up the services the SDK uses: the language used for
 * text, Firebase analytics shared with AnalyticsReporter, preferences, a scheduled thread pool,
 * Facebook, SystemInfo and Adjust. The static instance lets BFGameSdk reach the pool through
 * getInstance().getThreadPoolExecutor() when it starts the online heartbeat. A lifecycle tracker
 * is registered last and forwards activity resume and pause events to Adjust.
 */
package com.valvozo.gamesdk;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.Adjust;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.LocaleList;

import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import appinit.LibraryInitializer;

public class GameSdkApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before the application has been
     * created.
     */
    private static GameSdkApplication instance;

    private FirebaseAnalytics analytics;
    private ScheduledExecutorService scheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LibraryInitializer.initialize(this);
        LocaleList localeList = getApplicationContext().getResources().getConfiguration().getLocales();
        // The first configured locale gives the tag language-country, for example "en" and "US"
        // give "en-US"; when the list is empty the language is set to "en-US".
        if (localeList.size() > 0) {
            Locale locale = localeList.get(0);
            LocalizedText.setLanguage(locale.getLanguage() + "-" + locale.getCountry());
        } else {
            LocalizedText.setLanguage("en-US");
        }
        analytics = FirebaseAnalytics.getInstance(this);
        AnalyticsReporter.analytics = analytics;
        PreferenceUtil.init(getApplicationContext());
        // Three threads serve the scheduled tasks, including the once-a-minute heartbeat started
        // by BFGameSdk.startOnLine.
        scheduler = Executors.newScheduledThreadPool(3);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");//FB
        FacebookSdk.sdkInitialize(getApplicationContext());
        SystemInfo.getInstance();
        // Adjust is created with the "production" environment before the tracker starts forwarding
        // resume and pause events.
        Adjust.onCreate(new AdjustConfig(this, "YOUR_APP_TOKEN", "production"));
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    private static final class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resumed and paused events from every activity are forwarded to Adjust.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static GameSdkApplication getInstance() {
        return instance;
    }

    public ScheduledExecutorService getThreadPoolExecutor() {
        return scheduler;
    }
}
