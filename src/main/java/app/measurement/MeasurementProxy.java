/*
 * Declares the measurement operations a caller can invoke: generating event ids, reading the app
 * instance id, GMP app id and current screen, reading, setting and clearing conditional user
 * properties, reading user properties, beginning a session, logging events in two forms, and
 * adding or removing EventListener instances.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy
{
    long generateEventId();

    String getAppInstanceId();

    List<Bundle> getConditionalUserProperties(String origin, String propertyPrefix);

    Map<String, Object> getUserProperties(String prefix, String propertyPattern, boolean getInternalUserProperties);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    int getMaxUserProperties(String origin);

    String getGmpAppId();

    void setConditionalUserProperty(Bundle bundle);

    void beginSession(String origin);

    void clearConditionalUserProperties(String origin);

    void registerOnMeasurementEventListener(EventListener eventListener);

    void unregisterOnMeasurementEventListener(EventListener eventListener);

    void logEventInternal(String origin, String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);
}
