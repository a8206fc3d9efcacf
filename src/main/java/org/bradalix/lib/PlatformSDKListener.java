/*
 * Contract for a platform SDK bridge. It receives forwarded activity lifecycle, intent, permission
 * and configuration callbacks, may wrap resources and the class loader, and handles login,
 * payment, role reporting, agreement and floating-view requests.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

public interface PlatformSDKListener {
    Resources wrapResources(Resources resources);
    void onCreate();
    void onStart();
    void onRestart();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onResume();
    void attachActivity(Activity activity, Bundle savedInstanceState);
    /**
     * When an SDK is present, isInitSuccessed in PlatformSDKNativeInterface returns this value.
     */
    boolean isReady(); // 是否初始化就绪
    void onDestroy();
    void onUpdateEnd();
    void onUserLeaveHint();
    void onLowMemory();
    void onSaveState();
    /**
     * showAgreement posts its message only when this returns true.
     */
    boolean hasAgreement();
    void onNewIntent(Intent intent);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onSwitchAccount();
    void setFloatVisible(boolean visible);
    boolean isSessionActive();
    void onLoginComplete();
    /**
     * A value of zero or less makes getGidPidMarker return null.
     */
    int getGid();
    void setExtensionEnabled(boolean enabled);
    void onActivityCreated(Activity activity, Bundle savedInstanceState);
    void onAgeIconClick();
    void bindActivity(Activity activity);
    void onIntentReceived(Intent intent);
    void onPurchaseSucceed();
    boolean canExit();
    void startExtension();
    void setUserData(String userData);
    void onSessionStart();
    Activity getActivity();
    /**
     * Gates showWebPage: when this is false, no message is posted and showWebPage returns false.
     */
    boolean isWebPageEnabled();
    int getPid();
    void refreshSession();
    ClassLoader wrapClassLoader(ClassLoader classLoader);
    void reportRole(PlatformSDKRoleReport reportInfo);
    void onBackPressed();
    void setAgreementState(boolean agreed);
    void pay(PlatformSDKPayParams payParams);
    void onExit();
    void onConfigurationChanged(Configuration configuration);
    void onPause();
    void onStop();
    void onWindowFocusChanged(boolean hasFocus);
    void startActivityForResult(Intent intent, int requestCode);
}
