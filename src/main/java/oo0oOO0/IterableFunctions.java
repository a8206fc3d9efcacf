package oo0oOO0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/** Iterable and list functions (Kotlin's CollectionsKt___CollectionsKt). */
class IterableFunctions extends JvmMutableListFunctions {
    /** contains: whether an element equals the given one. */
    static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }

    /** drop: all but the first size elements. */
    static List drop(Iterable iterable, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Requested element count " + size + " is less than zero.");
        }
        List list = new ArrayList();
        int index = 0;
        for (Object item : iterable) {
            if (index++ >= size) {
                list.add(item);
            }
        }
        return list;
    }

    /** filterNotNull: the elements that are not null. */
    static List filterNotNull(Iterable iterable) {
        List list = new ArrayList();
        for (Object item : iterable) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** first: the first element of the list. */
    static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** firstOrNull: the first element, or null for an empty list. */
    static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * joinToString with defaults: a bit set in mask means that argument was not given (1 separator
     * ", ", 2 prefix "", 4 postfix "", 8 limit -1 (none), 16 truncated "...", 32 transform none).
     */
    static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, o00O0o00.Function1 transform, int mask, Object obj) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;
        for (Object item : iterable) {
            if (++count > 1) {
                builder.append(separator);
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
                break;
            }
            builder.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        return builder.append(postfix).toString();
    }

    /** last: the last element of the list. */
    static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** plus: the collection followed by the elements. */
    static List plus(Collection collection, Iterable elements) {
        List list = new ArrayList(collection);
        for (Object item : elements) {
            list.add(item);
        }
        return list;
    }

    /** minus: the elements of the first that are not in the second. */
    static List minus(Iterable iterable, Iterable elements) {
        Set removed = new HashSet(plus(Collections.emptyList(), elements));
        List list = new ArrayList();
        for (Object item : iterable) {
            if (!removed.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** plus: the collection followed by one element. */
    static List plus(Collection collection, Object element) {
        List list = new ArrayList(collection);
        list.add(element);
        return list;
    }

    /** random: an element chosen by the random source. */
    static Object random(Collection collection, o00O0o0O.Random random) {
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = random.nextInt(collection.size());
        Iterator iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /** sortedWith: a sorted copy. */
    static List sortedWith(Iterable iterable, Comparator comparator) {
        List list = toList(iterable);
        list.sort(comparator);
        return list;
    }

    /** single: the only element. */
    static Object single(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object single = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }

    /** slice: the elements at the indices of the range. */
    static List slice(List list, o00O0o0o.IntRange indices) {
        if (indices.getLast() < indices.getFirst()) {
            return new ArrayList();
        }
        return new ArrayList(list.subList(indices.getFirst(), indices.getLast() + 1));
    }

    /** toList: a copy as a list. */
    static List toList(Iterable iterable) {
        return plus(Collections.emptyList(), iterable);
    }

    /** toMutableList: a mutable copy. */
    static List toMutableList(Collection collection) {
        return new ArrayList(collection);
    }

    /** toMutableSet: the distinct elements in their order. */
    static Set toMutableSet(Iterable iterable) {
        return new LinkedHashSet(toList(iterable));
    }

    /** toSet: the distinct elements in their order, read-only. */
    static Set toSet(Iterable iterable) {
        return Collections.unmodifiableSet(toMutableSet(iterable));
    }
}
