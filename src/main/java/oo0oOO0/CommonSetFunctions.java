package oo0oOO0;

/** Set functions (Kotlin's SetsKt___SetsKt): the builders it extends serve the callers. */
class CommonSetFunctions extends SetBuilders {
}
