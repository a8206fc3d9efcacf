package oo0oOO0;

import java.util.HashSet;
import java.util.Set;

/** 实用集合工具类 */
public final class o000000O_2 extends o00000O_2 {
    /**
     * Each method forwards to o00000O0_2 with the same arguments and returns its set unchanged.
     */
    public static Set OooO0O0() {
        return o00000O0_2.OooO0O0();
    }

    public static HashSet OooO0OO(Object... args) {
        return o00000O0_2.OooO0OO(args);
    }

    public static Set OooO0Oo(Object... args) {
        return o00000O0_2.OooO0Oo(args);
    }

    public static Set OooO0o(Object... args) {
        return o00000O0_2.OooO0o(args);
    }
}
