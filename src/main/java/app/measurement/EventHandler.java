/*
 * Declares one callback taking an app id, event type, Bundle payload and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventHandler
{
    public void onEvent(String appId, String eventType, Bundle payload, long timestamp);
}
