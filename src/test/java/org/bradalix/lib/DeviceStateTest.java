/*
 * Checks the device-state reports the app sends to the engine, read back with last. They are the
 * insets without a notch, the network type and signal, the battery level and plug state, and the
 * orientation from an accelerometer and a magnetometer. Each monitor is started through EvtHelper,
 * and its work is run on the main looper before the check.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.bradalix.lib.Views.last;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Test
    public void withoutANotchTheEngineGetsZeroSafeAreaInsets() {
        AppHost.start();
        EvtHelper.capiStartNotchScreenMonitor();
        AppHost.run(10);

        assertFalse(EvtHelper.hasNotch());
        // All six insets are zero.
        assertEquals(Arrays.<Object>asList(0, 0, 0, 0, 0, 0), last("nativeNotifySafeAreaInsets"));
    }

    @Test
    public void networkMonitorReportsTheNetworkTypeAndSignal() {
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is reported as type 1 with signal 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        EvtHelper.capiStartNetworkMonitor();
        AppHost.run(10);
        assertEquals(Arrays.<Object>asList(1, 0), last("nativeNetworkStateChanged"));

        // On to Wi-Fi: the change reaches the engine with the Wi-Fi signal level.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-70);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast makes the monitor read the new network state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(10);
        // calculateSignalLevel with 101 levels gives 0 to 100, so the expected value, level minus
        // 100, lies between -100 and 0.
        assertEquals(Arrays.<Object>asList(2, -100 + WifiManager.calculateSignalLevel(-70, 101)),
                last("nativeNetworkStateChanged"));
    }

    @Test
    public void batteryChangesReachTheEngineOnce() {
        AppHost.start();
        // Level 37 of scale 100 is sent as the fraction 0.37, together with the plug state.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        AppHost.run(10);
        assertEquals(Arrays.<Object>asList(0.37f, BatteryManager.BATTERY_PLUGGED_USB), last("nativeBatteryPowerChanged2"));

        // Repeating the same broadcast must not add a call, so unchanged battery state is not sent
        // again.
        int sent = calls("nativeBatteryPowerChanged2").size();
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        AppHost.run(10);
        assertEquals(sent, calls("nativeBatteryPowerChanged2").size());
    }

    @Test
    public void orientationSensorSendsYawPitchRollUntilStopped() {
        AppHost.start();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnetometer);

        EvtHelper.startOrientationSensor(1);
        AppHost.run(10);
        // A single listener is registered for both sensors.
        assertEquals(1, shadow.getListeners().size());

        // Lying flat, its top to magnetic north: no yaw, pitch or roll.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        assertTrue(calls("nativeSetOrientationSensorValues").isEmpty());
        // A field with a positive y and a negative, downward z component points the device's top
        // to magnetic north. Yaw, pitch and roll therefore come out near zero, within 1e-4.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0f, 22f, -40f}).build());
        List<Object> values = last("nativeSetOrientationSensorValues");
        for (Object v : values)
            assertEquals(0f, (Float) v, 1e-4f);

        EvtHelper.stopOrientationSensor();
        AppHost.run(10);
        // Stopping unregisters the listener.
        assertTrue(shadow.getListeners().isEmpty());
    }
}
