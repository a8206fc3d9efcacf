package oo0oOO0;

/** Map functions (Kotlin's MapsKt___MapsKt): the builders it extends serve the callers. */
class CommonMapFunctions extends MapBuilders {
}
