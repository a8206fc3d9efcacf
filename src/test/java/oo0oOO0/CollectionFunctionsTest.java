package oo0oOO0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import o00O0Oo0.OooOo_2;
import o00O0o0o.o00Oo0_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectionFunctionsTest {

    @Test
    public void arrayFunctions() {
        String[] names = {"b", "a", "c"};
        assertTrue(OooO0O0_2.OooO0Oo(names, "a"));
        assertEquals(Arrays.asList("b", "a", "c"), OooO0O0_2.OooOOO0(names));
        OooO0O0_2.OooO0O0(names);
        assertEquals(Arrays.asList("a", "b", "c"), OooO0O0_2.OooO00o(names));
        assertEquals('x', OooO0O0_2.OooO(new char[] {'x'}));
        assertNull(OooO0O0_2.OooOO0(names));
        try {
            OooO0O0_2.OooO0oO(new int[0]);
            fail("an empty array has no first element");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void listFunctions() {
        List<Object> list = OooOOO_2.OooO0oO(1, null, 3, 4);
        assertEquals("1, null, 3, 4", OooOOO_2.OooOoO0(list, null, null, null, 0, null, null, 63, null));
        assertEquals("<1|null|...>", OooOOO_2.OooOoO0(list, "|", "<", ">", 2, null, null, 16, null));
        assertEquals(Arrays.asList(1, 3, 4), OooOOO_2.OooOOo(list));
        assertEquals(Arrays.asList(3, 4), OooOOO_2.OooOOOO(list, 2));
        assertEquals(Arrays.asList(null, 3), OooOOO_2.Oooo00o(list, new o00Oo0_2(1, 2)));
        assertEquals(Arrays.asList(1, 3, 4, 5), OooOOO_2.OooOooO(OooOOO_2.OooOoo0(list, Arrays.asList((Object) null)), 5));
        assertEquals(4, OooOOO_2.OooOoOO(list));
        assertEquals(4, OooOOO_2.OooOO0O(list, 10));
    }

    @Test
    public void setFunctions() {
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(o000000O_2.OooO0o("b", "a", "b").toArray()));
        assertTrue(o000000O_2.OooO0O0().isEmpty());
        assertTrue(o000000O_2.OooO0OO("x").contains("x"));
    }

    @Test
    public void mapFunctions() {
        assertEquals(5, o0OO00O_2.OooO00o(3));
        assertEquals(2, o0OO00O_2.OooO00o(1));
        Map<Object, Object> map = o0OO00O_2.OooO0o(new OooOo_2<>("a", 1), new OooOo_2<>("b", 2), new OooOo_2<>("a", 3));
        Map<Object, Object> expected = new LinkedHashMap<>();
        expected.put("a", 3);
        expected.put("b", 2);
        assertEquals(expected, map);
        assertEquals(1, o0OO00O_2.OooO0O0(new OooOo_2<>("k", 1)).size());
        assertFalse(o0OO00O_2.OooOO0o(map).isEmpty());
    }
}
