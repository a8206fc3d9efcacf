package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.OooO0OO_2;
import com.google.android.gms.measurement.internal.m;
import com.google.android.gms.measurement.internal.oo000o_2;
import com.google.android.gms.measurement.internal.w;

import java.util.List;

/**
 * Measurement Binder interface. The stub maps each transaction code to one of these methods and
 * reads arguments in parameter order.
 */
public interface MeasurementService extends IInterface
{
    void addConditionalUserProperty(OooO0OO_2 conditionalProperty, w appInfo);
    void beginSession(w appInfo);
    void clearConditionalUserProperty(OooO0OO_2 conditionalProperty);
    byte[] exportEventsAsBytes(oo000o_2 event, String s);
    List<m> getAllUserProperties(w appInfo, boolean v);
    List<OooO0OO_2> getConditionalUserProperties(String s, String s1, String v);
    List<OooO0OO_2> getConditionalUserPropertiesForApp(String s, String s1, w appInfo);
    String getAppInstanceId(w appInfo);
    List<m> getUserProperties(String s, String s1, boolean v, w appInfo);
    List<m> getUserPropertiesForApp(String s, String s1, String s2, boolean v);
    void logEvent(oo000o_2 event, w appInfo);
    void logEventForApp(oo000o_2 event, String s, String s1);
    /**
     * The long argument travels first on the wire, ahead of the three strings.
     */
    void recordTimedEvent(long v, String s, String s1, String s2);
    void handleAppInfo(w appInfo);
    void resetAnalyticsData(w appInfo);
    void setDefaultConsent(Bundle bundle, w appInfo);
    void setUserProperty(m m, w appInfo);
    void unregisterListener(w appInfo);
}
