package oo0oOO0;

import java.util.HashSet;
import java.util.List;

/** 数组工具类 */
public final class ArrayFunctions extends CommonArrayFunctions {

    /**
     * Every method here passes its arguments unchanged to the same-named static method of CommonArrayFunctions
     * or JvmArrayFunctions and returns that result as is.
     */
    public static char OooO(char[] c) {
        return CommonArrayFunctions.OooO(c);
    }

    public static List OooO00o(Object[] arr) {
        return JvmArrayFunctions.OooO00o(arr);
    }

    public static void OooO0O0(Object[] arr) {
        JvmArrayFunctions.OooO0O0(arr);
    }

    public static boolean OooO0Oo(Object[] arr, Object obj) {
        return CommonArrayFunctions.OooO0Oo(arr, obj);
    }

    public static int OooO0oO(int[] arr) {
        return CommonArrayFunctions.OooO0oO(arr);
    }

    public static Object OooOO0(Object[] arr) {
        return CommonArrayFunctions.OooOO0(arr);
    }

    public static HashSet OooOO0o(Object[] arr) {
        return CommonArrayFunctions.OooOO0o(arr);
    }

    public static List OooOOO0(Object[] arr) {
        return CommonArrayFunctions.OooOOO0(arr);
    }
}
