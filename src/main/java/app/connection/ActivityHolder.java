/*
 * Wraps a non-null Activity so callers can test whether it is a FragmentActivity before casting;
 * getFragmentActivity throws ClassCastException unless isFragmentActivity returned true.
 */
package app.connection;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.binder.Preconditions;

public class ActivityHolder {
    private final Object activity;

    public ActivityHolder(Activity activity) {
        // A null activity is rejected here with the given message.
        this.activity = Preconditions.checkNotNull(activity, "Activity must not be null");
    }

    public boolean isFragmentActivity() {
        return this.activity instanceof FragmentActivity;
    }

    public Activity getActivity() {
        return (Activity) this.activity;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }

    public FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.activity;
    }
}
