package o00O0o00;

/** A function of one argument (Kotlin's Function1). */
public interface Function1<P, R> {
    R invoke(P value);
}
