package o00O0Oo0;

/** A pair of values (Kotlin's Pair), as the map builders of oo0oOO0 take them. */
public final class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
