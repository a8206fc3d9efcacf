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

import o00O0Oo0.Pair;
import o00O0o0o.IntRange;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectionFunctionsTest {

    @Test
    public void arrayFunctions() {
        String[] names = {"b", "a", "c"};
        assertTrue(ArrayFunctions.OooO0Oo(names, "a"));
        assertEquals(Arrays.asList("b", "a", "c"), ArrayFunctions.OooOOO0(names));
        ArrayFunctions.OooO0O0(names);
        assertEquals(Arrays.asList("a", "b", "c"), ArrayFunctions.OooO00o(names));
        assertEquals('x', ArrayFunctions.OooO(new char[] {'x'}));
        assertNull(ArrayFunctions.OooOO0(names));
        try {
            ArrayFunctions.OooO0oO(new int[0]);
            fail("an empty array has no first element");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void listFunctions() {
        List<Object> list = CollectionFunctions.OooO0oO(1, null, 3, 4);
        assertEquals("1, null, 3, 4", CollectionFunctions.OooOoO0(list, null, null, null, 0, null, null, 63, null));
        assertEquals("<1|null|...>", CollectionFunctions.OooOoO0(list, "|", "<", ">", 2, null, null, 16, null));
        assertEquals(Arrays.asList(1, 3, 4), CollectionFunctions.OooOOo(list));
        assertEquals(Arrays.asList(3, 4), CollectionFunctions.OooOOOO(list, 2));
        assertEquals(Arrays.asList(null, 3), CollectionFunctions.Oooo00o(list, new IntRange(1, 2)));
        assertEquals(Arrays.asList(1, 3, 4, 5), CollectionFunctions.OooOooO(CollectionFunctions.OooOoo0(list, Arrays.asList((Object) null)), 5));
        assertEquals(4, CollectionFunctions.OooOoOO(list));
        assertEquals(4, CollectionFunctions.OooOO0O(list, 10));
    }

    @Test
    public void setFunctions() {
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(SetFunctions.OooO0o("b", "a", "b").toArray()));
        assertTrue(SetFunctions.OooO0O0().isEmpty());
        assertTrue(SetFunctions.OooO0OO("x").contains("x"));
    }

    @Test
    public void mapFunctions() {
        assertEquals(5, MapFunctions.OooO00o(3));
        assertEquals(2, MapFunctions.OooO00o(1));
        Map<Object, Object> map = MapFunctions.OooO0o(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3));
        Map<Object, Object> expected = new LinkedHashMap<>();
        expected.put("a", 3);
        expected.put("b", 2);
        assertEquals(expected, map);
        assertEquals(1, MapFunctions.OooO0O0(new Pair<>("k", 1)).size());
        assertFalse(MapFunctions.OooOO0o(map).isEmpty());
    }
}
