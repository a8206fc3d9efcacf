/*
 * Wraps an array as a fixed-size List view backed by that same array.
 */
package oo0oOO0;

import java.util.Arrays;
import java.util.List;

class ArraysUtilJVM {
    static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }
}
