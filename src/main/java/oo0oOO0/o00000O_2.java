package oo0oOO0;

/** Set functions (Kotlin's SetsKt___SetsKt): the builders it extends serve the callers. */
class o00000O_2 extends o00000O0_2 {
}
