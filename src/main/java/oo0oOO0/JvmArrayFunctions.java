package oo0oOO0;

import java.util.Arrays;
import java.util.List;

/** Array functions of the JVM (Kotlin's ArraysKt___ArraysJvmKt). */
class JvmArrayFunctions {
    /** asList: a fixed-size list view of the array. */
    static List asList(Object[] arr) {
        return ArraysUtilJVM.asList(arr);
    }

    /** sort: sorts the array in place by the elements' natural order. */
    static void sort(Object[] arr) {
        if (arr.length > 1) {
            Arrays.sort(arr);
        }
    }
}
