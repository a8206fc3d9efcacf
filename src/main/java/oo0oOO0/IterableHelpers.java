package oo0oOO0;

import java.util.Collection;

/** Iterable helpers (Kotlin's CollectionsKt__IterablesKt). */
class IterableHelpers extends ListBuilders {
    /** collectionSizeOrDefault: the size of a collection, or the default for other iterables. */
    static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
