package o000000o;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// LoginManager under the obfuscated name the SDK calls. With no Facebook app a login answers
// onCancel through the registered callback, unless a test's own call set nextResult.

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class o00000OO_2 {
    private static final o00000OO_2 instance = new o00000OO_2();
    /** The answer of the next login; set by a test, used once. */
    public static o0000_2 nextResult;

    private FacebookCallback<o0000_2> callback;

    /** The login manager. */
    public static o00000OO_2 OooOOO0() {
        return instance;
    }

    /** Logs out. */
    public void OooOOo0() {
    }

    /** Logs in with read permissions. */
    public void OooOOOo(Activity activity, Collection<String> permissions) {
        if (callback == null) return;
        o0000_2 result = nextResult;
        nextResult = null;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onCancel();
        }
    }

    /** Registers the login callback. */
    public void OooOo0(CallbackManager callbackManager, FacebookCallback<o0000_2> callback) {
        this.callback = callback;
    }
}
