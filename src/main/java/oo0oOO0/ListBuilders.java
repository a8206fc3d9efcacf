package oo0oOO0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List builders (Kotlin's CollectionsKt__CollectionsKt). */
class ListBuilders extends JvmListBuilders {
    /** arrayListOf: a new ArrayList of the arguments. */
    static ArrayList arrayListOf(Object... args) {
        return new ArrayList(Arrays.asList(args));
    }

    /** emptyList. */
    static List emptyList() {
        return Collections.emptyList();
    }

    /** listOf: a read-only list of the arguments. */
    static List listOf(Object... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : emptyList();
    }

    /** mutableListOf: a new mutable list of the arguments. */
    static List mutableListOf(Object... elements) {
        return arrayListOf(elements);
    }

    /** throwIndexOverflow: an index passed Integer.MAX_VALUE. */
    static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
