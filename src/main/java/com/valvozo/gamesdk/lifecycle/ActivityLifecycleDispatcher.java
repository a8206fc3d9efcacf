/*
 * Acts on only two of the listener's events, and every other callback is empty. Activity results
 * go to either the Google or the Facebook login helper, chosen by request code. Each resume first
 * lets the Facebook helper handle its token, then sends a local broadcast with the action
 * com.valvozo.gamesdk.ON_RESUME.
 */
package com.valvozo.gamesdk.lifecycle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.valvozo.gamesdk.tools.FacebookLoginHelper;
import com.valvozo.gamesdk.tools.GoogleLoginHelper;

public class ActivityLifecycleDispatcher implements ActivityLifecycleListener {

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request codes 100768 and 100777 go to the Google helper. Any other code, including
        // results unrelated to login, goes to the Facebook helper together with its resultCode.
        if (requestCode == 100768 || requestCode == 100777) {
            GoogleLoginHelper.onActivityResult(activity, requestCode, data);
        } else {
            FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // The token is handled before the broadcast goes out.
        FacebookLoginHelper.getInstance().handleFacebookToken(activity);
        //在onResume中发送广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        Intent intent = new Intent();
        intent.setAction("com.valvozo.gamesdk.ON_RESUME");
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
