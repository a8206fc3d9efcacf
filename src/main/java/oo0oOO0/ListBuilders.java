package oo0oOO0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List builders (Kotlin's CollectionsKt__CollectionsKt). */
class ListBuilders extends JvmListBuilders {
    /** arrayListOf: a new ArrayList of the arguments. */
    static ArrayList OooO0OO(Object... args) {
        return new ArrayList(Arrays.asList(args));
    }

    /** emptyList. */
    static List OooO0o0() {
        return Collections.emptyList();
    }

    /** listOf: a read-only list of the arguments. */
    static List OooO0oO(Object... obj) {
        return obj.length > 0 ? Arrays.asList(obj) : OooO0o0();
    }

    /** mutableListOf: a new mutable list of the arguments. */
    static List OooO0oo(Object... obj) {
        return OooO0OO(obj);
    }

    /** throwIndexOverflow: an index passed Integer.MAX_VALUE. */
    static void OooOO0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
