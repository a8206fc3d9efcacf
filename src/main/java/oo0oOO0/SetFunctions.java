package oo0oOO0;

import java.util.HashSet;
import java.util.Set;

/** 实用集合工具类 */
public final class SetFunctions extends CommonSetFunctions {
    /**
     * Each method forwards to SetBuilders with the same arguments and returns its set unchanged.
     */
    public static Set emptySet() {
        return SetBuilders.emptySet();
    }

    public static HashSet hashSetOf(Object... args) {
        return SetBuilders.hashSetOf(args);
    }

    public static Set mutableSetOf(Object... args) {
        return SetBuilders.mutableSetOf(args);
    }

    public static Set setOf(Object... args) {
        return SetBuilders.setOf(args);
    }
}
