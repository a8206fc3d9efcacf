/*
 * Checks helper functions for arrays, lists, sets and maps, each on a few small inputs with the
 * expected results spelled out. Cases include empty arrays, null elements, duplicate set members
 * and duplicate map keys. The list test runs its functions on one four-element list that contains
 * a null, so the results show how each function treats that null.
 */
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
        // toList is called before sort, so it still shows the original order; sort then changes
        // the array in place, as asList shows.
        assertTrue(ArrayFunctions.contains(names, "a"));
        assertEquals(Arrays.asList("b", "a", "c"), ArrayFunctions.toList(names));
        ArrayFunctions.sort(names);
        assertEquals(Arrays.asList("a", "b", "c"), ArrayFunctions.asList(names));
        assertEquals('x', ArrayFunctions.single(new char[] {'x'}));
        // singleOrNull returns null for the three-element array instead of throwing, whereas
        // single on the one-element array returns 'x'.
        assertNull(ArrayFunctions.singleOrNull(names));
        try {
            // first on an empty array throws NoSuchElementException instead of returning a
            // default.
            ArrayFunctions.first(new int[0]);
            fail("an empty array has no first element");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void listFunctions() {
        List<Object> list = CollectionFunctions.listOf(1, null, 3, 4);
        // With null separator, prefix and postfix, the result is ", " between items with nothing
        // around them, and the null element prints as "null".
        assertEquals("1, null, 3, 4", CollectionFunctions.joinToString(list, null, null, null, 0, null, null, 63, null));
        // With a limit of 2, only 1 and null are written, then "..." marks the rest, inside the
        // given "<" and ">".
        assertEquals("<1|null|...>", CollectionFunctions.joinToString(list, "|", "<", ">", 2, null, null, 16, null));
        assertEquals(Arrays.asList(1, 3, 4), CollectionFunctions.filterNotNull(list));
        assertEquals(Arrays.asList(3, 4), CollectionFunctions.drop(list, 2));
        // The range 1..2 includes both ends, so slice picks index 1 (null) and index 2 (3).
        assertEquals(Arrays.asList(null, 3), CollectionFunctions.slice(list, new IntRange(1, 2)));
        // Removing the null first gives [1, 3, 4], then adding 5 gives [1, 3, 4, 5].
        assertEquals(Arrays.asList(1, 3, 4, 5), CollectionFunctions.plus(CollectionFunctions.minus(list, Arrays.asList((Object) null)), 5));
        assertEquals(4, CollectionFunctions.last(list));
        // The list is a collection, so its real size 4 is returned and the default 10 is not used.
        assertEquals(4, CollectionFunctions.collectionSizeOrDefault(list, 10));
    }

    @Test
    public void setFunctions() {
        // The repeated "b" is dropped, and the remaining members keep the order they were first
        // given in.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(SetFunctions.setOf("b", "a", "b").toArray()));
        assertTrue(SetFunctions.emptySet().isEmpty());
        assertTrue(SetFunctions.hashSetOf("x").contains("x"));
    }

    @Test
    public void mapFunctions() {
        // A capacity of 5 is expected for 3 entries and 2 for 1 entry.
        assertEquals(5, MapFunctions.mapCapacity(3));
        assertEquals(2, MapFunctions.mapCapacity(1));
        // The key "a" appears twice, and the later value 3 replaces 1, so the map has two entries.
        Map<Object, Object> map = MapFunctions.mapOf(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3));
        Map<Object, Object> expected = new LinkedHashMap<>();
        expected.put("a", 3);
        expected.put("b", 2);
        assertEquals(expected, map);
        assertEquals(1, MapFunctions.mapOf(new Pair<>("k", 1)).size());
        assertFalse(MapFunctions.toMap(map).isEmpty());
    }
}
