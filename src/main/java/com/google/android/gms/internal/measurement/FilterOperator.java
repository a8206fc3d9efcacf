package com.google.android.gms.internal.measurement;

/**
 * The operator of a Filter, an enum kept as int: a constant is its position plus one, and 0 stands
 * for an unknown number. The schema strings are blank, so the project does not know the
 * operators' names; it takes the wire numbers 0 to COUNT - 1 as known.
 */
final class FilterOperator {
    static final int COUNT = 7;

    private FilterOperator() {
    }

    static int forNumber(int number) {
        return number >= 0 && number < COUNT ? number + 1 : 0;
    }
}
