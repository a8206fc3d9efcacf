/*
 * Callback that receives a Context and an Intent.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler
{
    void onReceive(Context context, Intent intent);
}
