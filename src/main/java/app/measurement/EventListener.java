/*
 * Declares one callback taking an origin, event name, Bundle of parameters and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener
{
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
