package oo0oOO0;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Mutable-list functions of the JVM (Kotlin's CollectionsKt__MutableCollectionsJVMKt). */
class JvmMutableListFunctions extends IterableHelpers {
    /** sortWith: sorts the list in place by the comparator. */
    static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
