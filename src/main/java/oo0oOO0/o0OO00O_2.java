package oo0oOO0;

import java.util.HashMap;
import java.util.Map;

/** Map 工具类 */
public final class o0OO00O_2 extends o000000_2 {
    /**
     * Forwarders only: OooO00o and OooO0O0 go to o0O0O00_2 and the rest to o000OOo_2, with
     * arguments and results passed through untouched.
     */
    public static int OooO00o(int expectedSize) {
        return o0O0O00_2.OooO00o(expectedSize);
    }

    public static Map OooO0O0(o00O0Oo0.OooOo_2 pair) {
        return o0O0O00_2.OooO0O0(pair);
    }

    public static Map OooO0o(o00O0Oo0.OooOo_2... pairs) {
        return o000OOo_2.OooO0o(pairs);
    }

    public static HashMap OooO0o0(o00O0Oo0.OooOo_2... pairs) {
        return o000OOo_2.OooO0o0(pairs);
    }

    public static Map OooOO0(Iterable pairs) {
        return o000OOo_2.OooOO0(pairs);
    }

    public static Map OooOO0o(Map pairs) {
        return o000OOo_2.OooOO0o(pairs);
    }

    public static Map OooOOO(Map pairs) {
        return o000OOo_2.OooOOO(pairs);
    }
}
