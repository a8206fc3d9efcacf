package oo0oOO0;

/** Map functions (Kotlin's MapsKt___MapsKt): the builders it extends serve the callers. */
class o000000_2 extends o000OOo_2 {
}
