package oo0oOO0;

import java.util.Collections;
import java.util.List;

/** List builders of the JVM (Kotlin's CollectionsKt__CollectionsJVMKt). */
class JvmListBuilders {
    /** listOf: an immutable list of one element. */
    static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
