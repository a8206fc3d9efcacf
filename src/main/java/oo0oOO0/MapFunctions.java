package oo0oOO0;

import java.util.HashMap;
import java.util.Map;

/** Map 工具类 */
public final class MapFunctions extends CommonMapFunctions {
    /**
     * Forwarders only: OooO00o and OooO0O0 go to JvmMapHelpers and the rest to MapBuilders, with
     * arguments and results passed through untouched.
     */
    public static int OooO00o(int expectedSize) {
        return JvmMapHelpers.OooO00o(expectedSize);
    }

    public static Map OooO0O0(o00O0Oo0.Pair pair) {
        return JvmMapHelpers.OooO0O0(pair);
    }

    public static Map OooO0o(o00O0Oo0.Pair... pairs) {
        return MapBuilders.OooO0o(pairs);
    }

    public static HashMap OooO0o0(o00O0Oo0.Pair... pairs) {
        return MapBuilders.OooO0o0(pairs);
    }

    public static Map OooOO0(Iterable pairs) {
        return MapBuilders.OooOO0(pairs);
    }

    public static Map OooOO0o(Map pairs) {
        return MapBuilders.OooOO0o(pairs);
    }

    public static Map OooOOO(Map pairs) {
        return MapBuilders.OooOOO(pairs);
    }
}
