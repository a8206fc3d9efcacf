// Stand-in for the native game engine's receiving side: a Robolectric shadow
// of org.bradalix.lib.EvtHelper's native methods. It records, in order, everything Java sends to the
// engine: each notify call with its arguments, and each framed message (nativeBeginPostMsg, the
// nativePostMsg* fields, nativeEndPostMsg) decoded into its tag (the first int) and fields.
// A run reads the record through the static methods below and clears it with reset() before it
// starts the app.
package org.bradalix.engine;

import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.bradalix.lib.EvtHelper")
public class ShadowEvtHelper {

    /** A framed message: its tag and the fields that followed it, in order. */
    public static final class Frame {
        public final int tag;
        public final List<Object> fields;

        Frame(int tag, List<Object> fields) {
            this.tag = tag;
            this.fields = Collections.unmodifiableList(fields);
        }

        @Override
        public String toString() {
            return "message " + tag + " " + fields;
        }
    }

    /** A call of any other native method, with its arguments. */
    public static final class Call {
        public final String name;
        public final List<Object> args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public String toString() {
            return name + args;
        }
    }

    private static final List<Object> record = new ArrayList<>();
    private static List<Object> open;

    /** Everything sent, in order: Frame and Call objects. */
    public static synchronized List<Object> record() {
        return new ArrayList<>(record);
    }

    public static synchronized List<Frame> frames(int tag) {
        List<Frame> out = new ArrayList<>();
        for (Object o : record) {
            if (o instanceof Frame && ((Frame) o).tag == tag)
                out.add((Frame) o);
        }
        return out;
    }

    public static synchronized List<Call> calls(String name) {
        List<Call> out = new ArrayList<>();
        for (Object o : record) {
            if (o instanceof Call && ((Call) o).name.equals(name))
                out.add((Call) o);
        }
        return out;
    }

    private static synchronized void call(String name, Object... args) {
        record.add(new Call(name, args));
    }

    private static synchronized void field(Object value) {
        if (open == null)
            throw new IllegalStateException("nativePostMsg outside nativeBeginPostMsg/nativeEndPostMsg: " + value);
        open.add(value);
    }

    @Implementation
    protected static synchronized void nativeBeginPostMsg() {
        if (open != null)
            throw new IllegalStateException("nativeBeginPostMsg inside an open message " + open);
        open = new ArrayList<>();
    }

    @Implementation
    protected static synchronized void nativeEndPostMsg() {
        if (open == null || open.isEmpty() || !(open.get(0) instanceof Integer))
            throw new IllegalStateException("message without an int tag: " + open);
        int tag = (Integer) open.remove(0);
        record.add(new Frame(tag, open));
        open = null;
    }

    @Implementation
    protected static void nativePostMsgString(String str) {
        field(str);
    }

    @Implementation
    protected static void nativePostMsgInt(int value) {
        field(value);
    }

    @Implementation
    protected static void nativeSetUIThreadAffinityMask() {
        call("nativeSetUIThreadAffinityMask");
    }

    @Implementation
    protected static void nativeSetEditTextDialogResult(int requestCode, byte[] result, int state) {
        call("nativeSetEditTextDialogResult", requestCode, new String(result, java.nio.charset.StandardCharsets.UTF_8), state);
    }

    @Implementation
    protected static void nativeNotifyPermissionsResult(int requestCode, int reqMask, int grantedMask) {
        call("nativeNotifyPermissionsResult", requestCode, reqMask, grantedMask);
    }

    @Implementation
    protected static void nativeNotifyDebugConfirmResult() {
        call("nativeNotifyDebugConfirmResult");
    }

    @Implementation
    protected static void nativeNotifySafeAreaInsets(int left, int top, int right, int bottom, int renderTop, int renderBottom) {
        call("nativeNotifySafeAreaInsets", left, top, right, bottom, renderTop, renderBottom);
    }

    @Implementation
    protected static void nativeNotifyImeHeight(int height) {
        call("nativeNotifyImeHeight", height);
    }

    @Implementation
    protected static void nativeBatteryPowerChanged2(float level, int status) {
        call("nativeBatteryPowerChanged2", level, status);
    }

    @Implementation
    protected static void nativeNetworkStateChanged(int networkType, int changed) {
        call("nativeNetworkStateChanged", networkType, changed);
    }

    @Implementation
    protected static void nativeSetOrientationSensorValues(float x, float y, float z) {
        call("nativeSetOrientationSensorValues", x, y, z);
    }

    @Implementation
    protected static void nativeNotifyInitedAndroidPaths() {
        call("nativeNotifyInitedAndroidPaths");
    }

    /** The engine draws nothing here, so it has no screen to print. */
    @Implementation
    protected static Bitmap nativePrintScreenToBitmap(int bitmap) {
        call("nativePrintScreenToBitmap", bitmap);
        return null;
    }

    @Implementation
    protected static void nativeNotifyDeviceUUID(String uuid) {
        call("nativeNotifyDeviceUUID", uuid);
    }

    /**
     * The engine is running: it takes the exit request and later ends its render thread, which a
     * run reports as the engine would, through EvtHelper.capiOnRenderThreadEnd().
     */
    @Implementation
    protected static int nativeNotifyExitApp() {
        call("nativeNotifyExitApp");
        return 1;
    }

    @Implementation
    protected static void nativeNotifyExitFinish() {
        call("nativeNotifyExitFinish");
    }

    @Implementation
    protected static void nativeNotifyActivityUIInited() {
        call("nativeNotifyActivityUIInited");
    }

    @Implementation
    protected static void nativeNotifyFmodState(int value) {
        call("nativeNotifyFmodState", value);
    }

    /**
     * Clears the record, and the shell's process-wide state (EvtHelper's, the open input and web
     * dialogs), which a device starts afresh with each process and a run with each start of the app.
     */
    public static synchronized void reset() {
        record.clear();
        open = null;
        try {
            Class<?> helper = Class.forName("org.bradalix.lib.EvtHelper");
            for (String name : new String[]{"activity", "platformSDK", "launchBundle", "networkStateMonitor",
                    "currentDialog", "windowState"}) {
                set(helper, name, null);
            }
            for (String name : new String[]{"platformSDKInited", "psdkInitFinal", "activityUiInited",
                    "uiThreadReady", "gameStarted", "ignoreBackPress", "notchCheckFailed", "notchFound"}) {
                set(helper, name, false);
            }
            set(helper, "activated", true);
            set(Class.forName("org.bradalix.lib.InputDialog"), "sInstance", null);
            set(Class.forName("org.bradalix.lib.FullscreenWebDialog"), "currentInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
