package oo0oOO0;

import java.util.HashSet;
import java.util.List;

/** 数组工具类 */
public final class OooO0O0_2 extends OooOO0_2 {

    /**
     * Every method here passes its arguments unchanged to the same-named static method of OooOO0_2
     * or OooO_2 and returns that result as is.
     */
    public static char OooO(char[] c) {
        return OooOO0_2.OooO(c);
    }

    public static List OooO00o(Object[] arr) {
        return OooO_2.OooO00o(arr);
    }

    public static void OooO0O0(Object[] arr) {
        OooO_2.OooO0O0(arr);
    }

    public static boolean OooO0Oo(Object[] arr, Object obj) {
        return OooOO0_2.OooO0Oo(arr, obj);
    }

    public static int OooO0oO(int[] arr) {
        return OooOO0_2.OooO0oO(arr);
    }

    public static Object OooOO0(Object[] arr) {
        return OooOO0_2.OooOO0(arr);
    }

    public static HashSet OooOO0o(Object[] arr) {
        return OooOO0_2.OooOO0o(arr);
    }

    public static List OooOOO0(Object[] arr) {
        return OooOO0_2.OooOOO0(arr);
    }
}
