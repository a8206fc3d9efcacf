package oo0oOO0;

import java.util.HashMap;
import java.util.Map;

/** Map 工具类 */
public final class MapFunctions extends CommonMapFunctions {
    /**
     * Forwarders only: mapCapacity and mapOf(Pair) go to JvmMapHelpers and the rest to MapBuilders, with
     * arguments and results passed through untouched.
     */
    public static int mapCapacity(int expectedSize) {
        return JvmMapHelpers.mapCapacity(expectedSize);
    }

    public static Map mapOf(o00O0Oo0.Pair pair) {
        return JvmMapHelpers.mapOf(pair);
    }

    public static Map mapOf(o00O0Oo0.Pair... pairs) {
        return MapBuilders.mapOf(pairs);
    }

    public static HashMap hashMapOf(o00O0Oo0.Pair... pairs) {
        return MapBuilders.hashMapOf(pairs);
    }

    public static Map toMap(Iterable pairs) {
        return MapBuilders.toMap(pairs);
    }

    public static Map toMap(Map pairs) {
        return MapBuilders.toMap(pairs);
    }

    public static Map toMutableMap(Map pairs) {
        return MapBuilders.toMutableMap(pairs);
    }
}
