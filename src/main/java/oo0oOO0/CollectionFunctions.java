/*
 * Exposes the package-private helpers of the oo0oOO0 chain as public static methods, so callers
 * outside the package reach them through this class alone. It holds no state, and each method is a
 * single call that adds no checks of its own. Two listOf overloads exist: a single Object goes to
 * the one-element builder, while more than one argument, or an array, goes to the varargs builder.
 */
package oo0oOO0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** 实用集合工具类 */
public final class CollectionFunctions extends IterableFunctions {
    /**
     * Static facade: each method passes its arguments straight through to JvmListBuilders, ListBuilders,
     * IterableHelpers, JvmMutableListFunctions or IterableFunctions and returns the result unchanged.
     */
    public static List listOf(Object element) {
        // The result is Collections.singletonList, which is immutable and keeps a null element as
        // given.
        return JvmListBuilders.listOf(element);
    }

    /**
     * Varargs: a call with no arguments passes an empty array, while an explicit null passes a
     * null array.
     */
    public static ArrayList arrayListOf(Object... args) {
        return ListBuilders.arrayListOf(args);
    }

    public static List emptyList() {
        return ListBuilders.emptyList();
    }

    public static List listOf(Object... elements) {
        // A non-empty result is an Arrays.asList view backed by the passed array, so later writes
        // to that array show in the list. No arguments gives the shared empty list.
        return ListBuilders.listOf(elements);
    }

    public static List mutableListOf(Object... elements) {
        // Unlike listOf, this copies the arguments into a new ArrayList that can grow.
        return ListBuilders.mutableListOf(elements);
    }

    public static void throwIndexOverflow() {
        // This always throws ArithmeticException and never returns normally.
        ListBuilders.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // For example, a Set of 3 gives 3, while an Iterable that is not a Collection gives
        // defaultSize.
        return IterableHelpers.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static void sortWith(List list, Comparator comparator) {
        JvmMutableListFunctions.sortWith(list, comparator);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return IterableFunctions.contains(iterable, element);
    }

    public static List drop(Iterable iterable, int size) {
        // A negative size throws IllegalArgumentException. For example, dropping 1 from [a, b, c]
        // gives [b, c], and a size past the end gives an empty list.
        return IterableFunctions.drop(iterable, size);
    }

    public static List filterNotNull(Iterable iterable) {
        return IterableFunctions.filterNotNull(iterable);
    }

    public static Object firstOrNull(List list) {
        return IterableFunctions.firstOrNull(list);
    }

    public static Object first(List list) {
        return IterableFunctions.first(list);
    }

    /**
     * All nine parameters, including mask and obj, reach IterableFunctions.joinToString in the same order. No
     * defaults are filled in here, so callers supply each one.
     */
    public static String joinToString(
            Iterable iterable,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            o00O0o00.Function1 transform,
            int mask,
            Object obj) {
        // Example with [1, 2, 3], limit 2 and mask 55 (every default except limit): "1" is
        // appended, then ", 2". The third item appends ", " and then "..." in place of the item,
        // giving "1, 2, ...".
        return IterableFunctions.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask, obj);
    }

    public static Object last(List list) {
        return IterableFunctions.last(list);
    }

    public static List plus(Collection collection, Iterable elements) {
        return IterableFunctions.plus(collection, elements);
    }

    public static List minus(Iterable iterable, Iterable elements) {
        // The removed set is a HashSet, so matching relies on equals and hashCode. Each copy of a
        // matching element is dropped from the first iterable.
        return IterableFunctions.minus(iterable, elements);
    }

    public static List plus(Collection collection, Object element) {
        return IterableFunctions.plus(collection, element);
    }

    public static Object random(Collection collection, o00O0o0O.Random predicate) {
        // An empty collection throws NoSuchElementException. Otherwise the iterator is walked up
        // to the drawn index, so the cost grows with size.
        return IterableFunctions.random(collection, predicate);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return IterableFunctions.sortedWith(iterable, comparator);
    }

    public static Object single(Iterable iterable) {
        return IterableFunctions.single(iterable);
    }

    public static List slice(List list, o00O0o0o.IntRange transform) {
        // A range with last below first gives an empty list. Otherwise subList(first, last + 1) is
        // copied, so range 1..2 of [a, b, c, d] gives [b, c], and indices outside the list throw
        // from subList.
        return IterableFunctions.slice(list, transform);
    }

    public static List toList(Iterable iterable) {
        return IterableFunctions.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return IterableFunctions.toMutableList(collection);
    }

    public static Set toMutableSet(Iterable iterable) {
        // The LinkedHashSet keeps the first occurrence of each element, in iteration order.
        return IterableFunctions.toMutableSet(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return IterableFunctions.toSet(iterable);
    }
}
