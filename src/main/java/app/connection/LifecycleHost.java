/*
 * Lets callers register tagged lifecycle callbacks, fetch them by type, and start activities for
 * results through one host.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    void addCallback(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallback(String tag, Class<T> clazz);

    void startActivityForResult(Intent intent, int requestCode);

    Activity getActivity();
}
