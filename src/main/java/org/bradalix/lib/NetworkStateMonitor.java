/*
 * Tracks the connection type and signal level and pushes them as a pair to
 * EvtHelper.nativeNetworkStateChanged. The type is 0 for no connection, 1 for a non-Wi-Fi link and
 * 2 for Wi-Fi; the level normally runs from -100 up to 0. Construction registers a broadcast
 * receiver for Wi-Fi and connectivity changes, then starts a telephony signal listener, which
 * first pushes the current state. Each broadcast re-reads the active network in
 * updateNetworkState. The signal listener caches the mobile level in signalStrength and reports it
 * only when it changes while the active link is non-Wi-Fi.
 */
package org.bradalix.lib;

import android.app.NativeActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

class NetworkStateMonitor {

    private NativeActivity activity = null;
    private NetworkChangeReceiver networkReceiver = null;
    private TelephonyManager telephonyManager = null;
    private SignalStrengthListener signalListener = null;

    /**
     * Holds 0 until the listener first reports a value.
     */
    private int signalStrength = 0;   // 手机网络信号强度
    /**
     * Keeps start and stop from repeating work: the telephony listener is registered once until it
     * is stopped again.
     */
    private Boolean listening = false;

    public NetworkStateMonitor(NativeActivity activity) {
        this.activity = activity;

        registerListeners();
    }

    private void registerListeners() {
        try {
            telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            signalListener = new SignalStrengthListener();

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            networkReceiver = new NetworkChangeReceiver();
            activity.registerReceiver(networkReceiver, filter);

            // Runs last, after the receiver has been registered.
            startSignalListening();
        } catch (Error e) {
            Log.e("xgame-log", e.toString());
        }
    }

    private class SignalStrengthListener extends PhoneStateListener {

        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            // 处理手机网络信号强度
            if (getNetworkType() == 1) {
                // -20 is reported when the level cannot be read.
                int strength = -20;
                try {
                    // Maps levels 0 to 4 onto -100 to 0 in steps of 25. For example, level 3 gives
                    // 3*100/4-100 = -25.
                    strength = signalStrength.getLevel() * 100 / 4 - 100;
                } catch (Exception e) {
                    Log.d("xgame-log", e.toString());
                }
                // Only changes are forwarded, and only while the active link is non-Wi-Fi. While
                // on Wi-Fi, the cached value is not refreshed.
                if (strength != NetworkStateMonitor.this.signalStrength) {
                    NetworkStateMonitor.this.signalStrength = strength;

                    EvtHelper.nativeNetworkStateChanged(1, NetworkStateMonitor.this.signalStrength);
                }
            }
        }
    }

    public int getSignalLevel() {
        // Mobile links report the cached listener value; any other state, including no connection,
        // reports the current Wi-Fi level.
        if (getNetworkType() == 1) {
            return signalStrength;
        } else {
            return getWifiStrength();
        }
    }

    public int getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)(activity.getApplicationContext()).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                byte type;
                // Any connected type other than Wi-Fi, such as Ethernet, counts as 1 here.
                // updateNetworkState, by contrast, sends 0 for such a type.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = 2;
                } else {
                    type = 1;
                }

                return type;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.d("xgame-log", e.toString());
            // A failed query is reported as Wi-Fi.
            return 2;
        }
    }

    public void stopSignalListening() {
        try {
            if (listening) {
                if (telephonyManager != null && signalListener != null) {
                    // The flag is cleared before unregistering, and LISTEN_NONE detaches the
                    // listener.
                    listening = false;
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
                }
            }
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
    }

    public int getWifiStrength() {
        try {
            WifiManager wifiManager = (WifiManager)(activity.getApplicationContext()).getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // calculateSignalLevel with 101 levels yields 0 to 100, so the result spans -100
                // to 0. For example, level 70 gives -30.
                return -100 + WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100 + 1);
            }
        } catch (Exception e) {
            Log.i("xgame-log", "EvtNetwork.getWifiStrength Exception: " + e.toString());
        }

        // -20 is returned when there is no connection info or the query throws.
        return -20;
    }

    public void startSignalListening() {
        // The current state is pushed on every call, even when the listener is already registered.
        EvtHelper.nativeNetworkStateChanged(getNetworkType(), getSignalLevel());
        try {
            if (!listening) {
                if (signalListener != null && telephonyManager != null) {
                    listening = true;
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            }
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
    }

    public void updateNetworkState() {
        int netType = 0;
        // These defaults report no connection at -100 when nothing is connected or the type is
        // neither Wi-Fi nor mobile.
        int signalLevel = -100;
        try {
            Context ctx = activity.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) (ctx).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wm = (WifiManager) (ctx).getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wm.getConnectionInfo();
                    netType = 2;
                    signalLevel += WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100 + 1);
                } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = 1;
                    // Uses the cached listener value, which is 0 before the first report.
                    signalLevel = signalStrength;
                }
            }
            // If any query above throws, nothing is sent for this broadcast.
            EvtHelper.nativeNetworkStateChanged(netType, signalLevel);
        } catch (Exception ex) {
            Log.d("xgame-log", "EvtNetwork.updateNetworkState Exception: " + ex.toString());
        }
    }

    public void unregisterReceiver() {
        // Removes only the broadcast receiver; the signal listener stays registered until
        // stopSignalListening is called.
        activity.unregisterReceiver(networkReceiver);
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        public NetworkChangeReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every filtered action, RSSI changes included, triggers a full re-read of the network
            // state.
            updateNetworkState();
        }
    }
}
