package oo0oOO0;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Mutable-list functions of the JVM (Kotlin's CollectionsKt__MutableCollectionsJVMKt). */
class o000oOoO_2 extends OooOo_2 {
    /** sortWith: sorts the list in place by the comparator. */
    static void OooOO0o(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
