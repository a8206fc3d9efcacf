/*
 * Declares the callbacks a host activity forwards to the SDK: activity lifecycle steps plus
 * activity results, new intents and touch events. ActivityLifecycleDispatcher implements them.
 */
package com.valvozo.gamesdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

public interface ActivityLifecycleListener {
    void onCreate(Activity activity);

    /**
     * Gets the finished activity's requestCode and resultCode with its result Intent.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onTouchEvent(MotionEvent motionEvent);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
