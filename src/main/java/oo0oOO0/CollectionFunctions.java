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
    public static List OooO0O0(Object element) {
        return JvmListBuilders.OooO0O0(element);
    }

    /**
     * Varargs: a call with no arguments passes an empty array, while an explicit null passes a
     * null array.
     */
    public static ArrayList OooO0OO(Object... args) {
        return ListBuilders.OooO0OO(args);
    }

    public static List OooO0o0() {
        return ListBuilders.OooO0o0();
    }

    public static List OooO0oO(Object... obj) {
        return ListBuilders.OooO0oO(obj);
    }

    public static List OooO0oo(Object... obj) {
        return ListBuilders.OooO0oo(obj);
    }

    public static void OooOO0() {
        ListBuilders.OooOO0();
    }

    public static int OooOO0O(Iterable iterable, int i) {
        return IterableHelpers.OooOO0O(iterable, i);
    }

    public static void OooOO0o(List list, Comparator comparator) {
        JvmMutableListFunctions.OooOO0o(list, comparator);
    }

    public static boolean OooOOO(Iterable iterable, Object element) {
        return IterableFunctions.OooOOO(iterable, element);
    }

    public static List OooOOOO(Iterable iterable, int size) {
        return IterableFunctions.OooOOOO(iterable, size);
    }

    public static List OooOOo(Iterable iterable) {
        return IterableFunctions.OooOOo(iterable);
    }

    public static Object OooOo0(List list) {
        return IterableFunctions.OooOo0(list);
    }

    public static Object OooOo00(List list) {
        return IterableFunctions.OooOo00(list);
    }

    /**
     * All nine parameters, including mask and obj, reach IterableFunctions.OooOoO0 in the same order. No
     * defaults are filled in here, so callers supply each one.
     */
    public static String OooOoO0(
            Iterable iterable,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            o00O0o00.Function1 transform,
            int mask,
            Object obj) {
        return IterableFunctions.OooOoO0(iterable, separator, prefix, postfix, limit, truncated, transform, mask, obj);
    }

    public static Object OooOoOO(List list) {
        return IterableFunctions.OooOoOO(list);
    }

    public static List OooOoo(Collection collection, Iterable elements) {
        return IterableFunctions.OooOoo(collection, elements);
    }

    public static List OooOoo0(Iterable iterable, Iterable iterable2) {
        return IterableFunctions.OooOoo0(iterable, iterable2);
    }

    public static List OooOooO(Collection collection, Object obj) {
        return IterableFunctions.OooOooO(collection, obj);
    }

    public static Object OooOooo(Collection collection, o00O0o0O.Random predicate) {
        return IterableFunctions.OooOooo(collection, predicate);
    }

    public static List Oooo0(Iterable iterable, Comparator comparator) {
        return IterableFunctions.Oooo0(iterable, comparator);
    }

    public static Object Oooo000(Iterable list) {
        return IterableFunctions.Oooo000(list);
    }

    public static List Oooo00o(List list, o00O0o0o.IntRange transform) {
        return IterableFunctions.Oooo00o(list, transform);
    }

    public static List Oooo0OO(Iterable iterable) {
        return IterableFunctions.Oooo0OO(iterable);
    }

    public static List Oooo0o(Collection collection) {
        return IterableFunctions.Oooo0o(collection);
    }

    public static Set Oooo0oO(Iterable iterable) {
        return IterableFunctions.Oooo0oO(iterable);
    }

    public static Set Oooo0oo(Iterable iterable) {
        return IterableFunctions.Oooo0oo(iterable);
    }
}
