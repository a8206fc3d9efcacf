package oo0oOO0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set builders (Kotlin's SetsKt__SetsKt). */
class SetBuilders {
    /** emptySet. */
    static Set emptySet() {
        return Collections.emptySet();
    }

    /** hashSetOf: a new HashSet of the arguments. */
    static HashSet hashSetOf(Object... args) {
        HashSet set = new HashSet(JvmMapHelpers.mapCapacity(args.length));
        set.addAll(Arrays.asList(args));
        return set;
    }

    /** mutableSetOf: a new set of the arguments, in their order. */
    static Set mutableSetOf(Object... args) {
        return new LinkedHashSet(Arrays.asList(args));
    }

    /** setOf: a read-only set of the arguments, in their order. */
    static Set setOf(Object... args) {
        return args.length > 0 ? Collections.unmodifiableSet(mutableSetOf(args)) : emptySet();
    }
}
