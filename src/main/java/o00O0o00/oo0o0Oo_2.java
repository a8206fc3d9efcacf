package o00O0o00;

/** A function of one argument (Kotlin's Function1). */
public interface oo0o0Oo_2<P, R> {
    R invoke(P value);
}
