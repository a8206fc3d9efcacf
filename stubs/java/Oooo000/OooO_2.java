package Oooo000;

// Stand-in for the attribution SDK (Adjust), not used here:
// its static facade under the obfuscated name the SDK calls. It has no attribution device id.

public class OooO_2 {
    /** Starts with a config. */
    public static void OooO0Oo(OooOO0O_2 adjustConfig) {
    }

    /** An activity resumed. */
    public static void OooO0o() {
    }

    /** An activity paused. */
    public static void OooO0o0() {
    }

    /** The attribution device id; none here. */
    public static String OooO00o() {
        return null;
    }
}
