package oo0oOO0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Map builders (Kotlin's MapsKt__MapsKt). */
class MapBuilders extends JvmMapHelpers {
    /** mapOf: a read-only map of the pairs, in their order; a later pair wins a key. */
    static Map OooO0o(o00O0Oo0.Pair... pairs) {
        return pairs.length > 0 ? OooOO0(Arrays.asList(pairs)) : Collections.emptyMap();
    }

    /** hashMapOf: a new HashMap of the pairs. */
    static HashMap OooO0o0(o00O0Oo0.Pair... pairs) {
        HashMap map = new HashMap(OooO00o(pairs.length));
        putAll(map, Arrays.asList(pairs));
        return map;
    }

    /** toMap: a map of the pairs, in their order. */
    static Map OooOO0(Iterable pairs) {
        return putAll(new LinkedHashMap(), pairs);
    }

    /** toMap: a read-only copy of the map. */
    static Map OooOO0o(Map pairs) {
        return pairs.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(OooOOO(pairs));
    }

    /** toMutableMap: a mutable copy of the map, in its order. */
    static Map OooOOO(Map pairs) {
        return new LinkedHashMap(pairs);
    }

    private static Map putAll(Map map, Iterable pairs) {
        for (Object item : pairs) {
            o00O0Oo0.Pair pair = (o00O0Oo0.Pair) item;
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
