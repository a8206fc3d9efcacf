package oo0oOO0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/** Array functions (Kotlin's ArraysKt___ArraysKt). */
class CommonArrayFunctions extends JvmArrayFunctions {
    /** single: the only char of the array. */
    static char single(char[] chars) {
        if (chars.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (chars.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    /** contains: whether the array holds an element equal to value. */
    static boolean contains(Object[] arr, Object value) {
        for (Object element : arr) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }

    /** first: the first int of the array. */
    static int first(int[] arr) {
        if (arr.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return arr[0];
    }

    /** singleOrNull: the only element, or null when there are none or several. */
    static Object singleOrNull(Object[] arr) {
        return arr.length == 1 ? arr[0] : null;
    }

    /** toHashSet: the array's distinct elements. */
    static HashSet toHashSet(Object[] arr) {
        HashSet set = new HashSet(JvmMapHelpers.mapCapacity(arr.length));
        set.addAll(Arrays.asList(arr));
        return set;
    }

    /** toList: a copy of the array as a list. */
    static List toList(Object[] arr) {
        if (arr.length == 0) {
            return ListBuilders.emptyList();
        }
        if (arr.length == 1) {
            return JvmListBuilders.listOf(arr[0]);
        }
        return new ArrayList(Arrays.asList(arr));
    }
}
