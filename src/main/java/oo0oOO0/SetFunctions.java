package oo0oOO0;

import java.util.HashSet;
import java.util.Set;

/** 实用集合工具类 */
public final class SetFunctions extends CommonSetFunctions {
    /**
     * Each method forwards to SetBuilders with the same arguments and returns its set unchanged.
     */
    public static Set OooO0O0() {
        return SetBuilders.OooO0O0();
    }

    public static HashSet OooO0OO(Object... args) {
        return SetBuilders.OooO0OO(args);
    }

    public static Set OooO0Oo(Object... args) {
        return SetBuilders.OooO0Oo(args);
    }

    public static Set OooO0o(Object... args) {
        return SetBuilders.OooO0o(args);
    }
}
