package o00O0o0O;

/** A source of random numbers (Kotlin's Random), seeded by its creator. */
public class Random extends java.util.Random {
    public Random(long seed) {
        super(seed);
    }
}
