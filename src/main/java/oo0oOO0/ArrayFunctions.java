package oo0oOO0;

import java.util.HashSet;
import java.util.List;

/** 数组工具类 */
public final class ArrayFunctions extends CommonArrayFunctions {

    /**
     * Every method here passes its arguments unchanged to the same-named static method of CommonArrayFunctions
     * or JvmArrayFunctions and returns that result as is.
     */
    public static char single(char[] chars) {
        return CommonArrayFunctions.single(chars);
    }

    public static List asList(Object[] arr) {
        return JvmArrayFunctions.asList(arr);
    }

    public static void sort(Object[] arr) {
        JvmArrayFunctions.sort(arr);
    }

    public static boolean contains(Object[] arr, Object value) {
        return CommonArrayFunctions.contains(arr, value);
    }

    public static int first(int[] arr) {
        return CommonArrayFunctions.first(arr);
    }

    public static Object singleOrNull(Object[] arr) {
        return CommonArrayFunctions.singleOrNull(arr);
    }

    public static HashSet toHashSet(Object[] arr) {
        return CommonArrayFunctions.toHashSet(arr);
    }

    public static List toList(Object[] arr) {
        return CommonArrayFunctions.toList(arr);
    }
}
