/*
 * Hosts tagged LifecycleCallback objects in a support fragment that is added to a FragmentActivity
 * without a view under the tag SupportLifecycleFragmentImpl. It forwards each lifecycle event,
 * activity result and dump to every callback. The state field records the last stage reached, so
 * addCallback can post a LifecycleDispatchTask that brings a late callback up to date. Saved state
 * is split by tag: onSaveInstanceState writes one bundle per callback, and onCreate or the replay
 * task reads it back. getOrCreate looks first in a weak cache, then in the fragment manager, and
 * adds a new fragment only when neither gives a live instance.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

import app.binder.CallbackHandler;
import android.util.ArrayMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * Weak keys and weak values, so the cache keeps neither an activity nor its fragment alive; a
     * cleared reference falls back to the fragment-manager lookup.
     */
    private static WeakHashMap<FragmentActivity, WeakReference<LifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
    /**
     * Keyed by tag; addCallback rejects a second entry for a tag that is already present.
     */
    private Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new ArrayMap<>());
    /**
     * 0 until onCreate runs; then 1 to 5 as each stage is reached. LifecycleDispatchTask relies on
     * these exact values.
     */
    int state = 0;
    /**
     * Kept so callbacks added after onCreate can still receive their saved bundle.
     */
    Bundle savedState;

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        super.dump(prefix, fileDescriptor, printWriter, args);

        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).dump(prefix, fileDescriptor, printWriter, args);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each stage handler sets state before calling the callbacks, so a callback added from
        // inside them gets a replay that covers the new stage.
        this.state = 3;
        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).onResume();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // A null bundle leaves nothing to write into, so the callbacks are not asked to save.
        if(savedInstanceState == null) {
            return;
        }

        Iterator it = this.callbacks.entrySet().iterator();
        while(it.hasNext()) {
            Entry entry = (Entry)it.next();
            // Each callback gets a fresh bundle stored under its own tag, the key onCreate and
            // LifecycleDispatchTask read back.
            Bundle bundle = new Bundle();
            ((LifecycleCallback)entry.getValue()).onSaveInstanceState(bundle);
            savedInstanceState.putBundle((String)entry.getKey(), bundle);
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).onStop();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).onStart();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator it = this.callbacks.values().iterator();
        while(it.hasNext()) {
            ((LifecycleCallback)it.next()).onDestroy();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        // Assigned before the loop; when there is no saved state, this field and every per-tag
        // value are null.
        this.savedState = savedInstanceState;
        Iterator it = this.callbacks.entrySet().iterator();
        while(it.hasNext()) {
            Entry entry = (Entry)it.next();
            LifecycleCallback callback = (LifecycleCallback)entry.getValue();
            Bundle value;
            if(savedInstanceState != null) {
                // Null when nothing was saved under this tag, so a callback added since the last
                // save starts as on a first launch.
                value = savedInstanceState.getBundle((String)entry.getKey());
            } else {
                value = null;
            }
            callback.onCreate(value);
        }

    }

    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        if(this.callbacks.containsKey(tag)) {
            // The two literal parts total 59 characters, so a tag "auth" sizes the builder to 63;
            // String.valueOf turns a null tag into "null".
            int capacity = String.valueOf(tag).length() + 59;
            StringBuilder message = new StringBuilder(capacity);
            message.append("LifecycleCallback with tag ").append(tag).append(" already added to this fragment.");
            throw new IllegalArgumentException(String.valueOf(message));
        } else {
            this.callbacks.put(tag, callback);
            // Before onCreate, the callback simply waits for the normal events. After it, the
            // catch-up is posted to the main looper, so it runs after addCallback returns rather
            // than inside it.
            if(this.state > 0) {
                Looper mainLooper = Looper.getMainLooper();
                CallbackHandler handler = new CallbackHandler(mainLooper);
                handler.post(new LifecycleDispatchTask(this, callback, tag));
            }

        }
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String tag, Class<T> clazz) {
        // Null for an unknown tag; a callback of another type makes cast throw ClassCastException.
        return clazz.cast(this.callbacks.get(tag));
    }

    public static LifecycleFragment getOrCreate(FragmentActivity activity) {
        WeakReference<LifecycleFragment> reference = fragmentsByActivity.get(activity);
        if(reference != null) {
            LifecycleFragment cached = reference.get();
            if(cached != null) {
                return cached;
            }
        }

        LifecycleFragment fragment;
        try {
            fragment = (LifecycleFragment)activity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }

        // A new fragment is also added when the found one reports true from isRemoving().
        if(fragment == null || fragment.isRemoving()) {
            fragment = new LifecycleFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. The commit is not run at once, so lifecycle events reach the new fragment
            // later.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
        }

        // Refreshed on every cache miss, replacing a cleared reference.
        fragmentsByActivity.put(activity, new WeakReference<>(fragment));
        return fragment;
    }
}
