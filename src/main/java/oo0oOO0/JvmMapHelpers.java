package oo0oOO0;

import java.util.Collections;
import java.util.Map;

/** Map helpers of the JVM (Kotlin's MapsKt__MapsJVMKt). */
class JvmMapHelpers {
    /** mapCapacity: the initial capacity that holds expectedSize entries without rehashing. */
    static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** mapOf: an immutable map of one pair. */
    static Map mapOf(o00O0Oo0.Pair pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }
}
