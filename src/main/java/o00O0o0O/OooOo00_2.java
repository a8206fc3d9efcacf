package o00O0o0O;

/** A source of random numbers (Kotlin's Random), seeded by its creator. */
public class OooOo00_2 extends java.util.Random {
    public OooOo00_2(long seed) {
        super(seed);
    }
}
