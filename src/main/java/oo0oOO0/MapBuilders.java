package oo0oOO0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Map builders (Kotlin's MapsKt__MapsKt). */
class MapBuilders extends JvmMapHelpers {
    /** mapOf: a read-only map of the pairs, in their order; a later pair wins a key. */
    static Map mapOf(o00O0Oo0.Pair... pairs) {
        return pairs.length > 0 ? toMap(Arrays.asList(pairs)) : Collections.emptyMap();
    }

    /** hashMapOf: a new HashMap of the pairs. */
    static HashMap hashMapOf(o00O0Oo0.Pair... pairs) {
        HashMap map = new HashMap(mapCapacity(pairs.length));
        putAll(map, Arrays.asList(pairs));
        return map;
    }

    /** toMap: a map of the pairs, in their order. */
    static Map toMap(Iterable pairs) {
        return putAll(new LinkedHashMap(), pairs);
    }

    /** toMap: a read-only copy of the map. */
    static Map toMap(Map pairs) {
        return pairs.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(toMutableMap(pairs));
    }

    /** toMutableMap: a mutable copy of the map, in its order. */
    static Map toMutableMap(Map pairs) {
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
