package com.google.android.gms.internal.measurement;

/**
 * The kind of a Value, an enum kept as int: a constant is its position plus one, and 0 stands for
 * an unknown number. The schema strings are blank, so the project does not know the kinds' names;
 * it takes the wire numbers 0 to COUNT - 1 as known.
 */
final class ValueKind {
    static final int COUNT = 5;

    private ValueKind() {
    }

    static int forNumber(int number) {
        return number >= 0 && number < COUNT ? number + 1 : 0;
    }
}
