package oo0oOO0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** 实用集合工具类 */
public final class OooOOO_2 extends o00Ooo_2 {
    /**
     * Static facade: each method passes its arguments straight through to OooOOOO_2, OooOo00_2,
     * OooOo_2, o000oOoO_2 or o00Ooo_2 and returns the result unchanged.
     */
    public static List OooO0O0(Object element) {
        return OooOOOO_2.OooO0O0(element);
    }

    /**
     * Varargs: a call with no arguments passes an empty array, while an explicit null passes a
     * null array.
     */
    public static ArrayList OooO0OO(Object... args) {
        return OooOo00_2.OooO0OO(args);
    }

    public static List OooO0o0() {
        return OooOo00_2.OooO0o0();
    }

    public static List OooO0oO(Object... obj) {
        return OooOo00_2.OooO0oO(obj);
    }

    public static List OooO0oo(Object... obj) {
        return OooOo00_2.OooO0oo(obj);
    }

    public static void OooOO0() {
        OooOo00_2.OooOO0();
    }

    public static int OooOO0O(Iterable iterable, int i) {
        return OooOo_2.OooOO0O(iterable, i);
    }

    public static void OooOO0o(List list, Comparator comparator) {
        o000oOoO_2.OooOO0o(list, comparator);
    }

    public static boolean OooOOO(Iterable iterable, Object element) {
        return o00Ooo_2.OooOOO(iterable, element);
    }

    public static List OooOOOO(Iterable iterable, int size) {
        return o00Ooo_2.OooOOOO(iterable, size);
    }

    public static List OooOOo(Iterable iterable) {
        return o00Ooo_2.OooOOo(iterable);
    }

    public static Object OooOo0(List list) {
        return o00Ooo_2.OooOo0(list);
    }

    public static Object OooOo00(List list) {
        return o00Ooo_2.OooOo00(list);
    }

    /**
     * All nine parameters, including mask and obj, reach o00Ooo_2.OooOoO0 in the same order. No
     * defaults are filled in here, so callers supply each one.
     */
    public static String OooOoO0(
            Iterable iterable,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            o00O0o00.oo0o0Oo_2 transform,
            int mask,
            Object obj) {
        return o00Ooo_2.OooOoO0(iterable, separator, prefix, postfix, limit, truncated, transform, mask, obj);
    }

    public static Object OooOoOO(List list) {
        return o00Ooo_2.OooOoOO(list);
    }

    public static List OooOoo(Collection collection, Iterable elements) {
        return o00Ooo_2.OooOoo(collection, elements);
    }

    public static List OooOoo0(Iterable iterable, Iterable iterable2) {
        return o00Ooo_2.OooOoo0(iterable, iterable2);
    }

    public static List OooOooO(Collection collection, Object obj) {
        return o00Ooo_2.OooOooO(collection, obj);
    }

    public static Object OooOooo(Collection collection, o00O0o0O.OooOo00_2 predicate) {
        return o00Ooo_2.OooOooo(collection, predicate);
    }

    public static List Oooo0(Iterable iterable, Comparator comparator) {
        return o00Ooo_2.Oooo0(iterable, comparator);
    }

    public static Object Oooo000(Iterable list) {
        return o00Ooo_2.Oooo000(list);
    }

    public static List Oooo00o(List list, o00O0o0o.o00Oo0_2 transform) {
        return o00Ooo_2.Oooo00o(list, transform);
    }

    public static List Oooo0OO(Iterable iterable) {
        return o00Ooo_2.Oooo0OO(iterable);
    }

    public static List Oooo0o(Collection collection) {
        return o00Ooo_2.Oooo0o(collection);
    }

    public static Set Oooo0oO(Iterable iterable) {
        return o00Ooo_2.Oooo0oO(iterable);
    }

    public static Set Oooo0oo(Iterable iterable) {
        return o00Ooo_2.Oooo0oo(iterable);
    }
}
