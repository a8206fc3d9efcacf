/*
 * Checks that taking a sub-range of an immutable list gives a read-only view over the parent's own
 * backing array, offset by the range start. Ranges of a view are taken relative to that view. A
 * range spanning the whole list returns the list itself, and an empty range returns the shared
 * empty list.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImmutableListTest {

    /** A list over a whole array, as a regular immutable list keeps its elements. */
    private static final class ArrayList5 extends ImmutableList<String> {
        private final Object[] elements = {"a", "b", "c", "d", "e"};

        @Override public int size() { return elements.length; }
        @Override public String get(int index) { return (String) elements[index]; }
        @Override int internalArrayStart() { return 0; }
        @Override Object[] internalArray() { return elements; }
    }

    @Test
    public void subListsAreReadOnlyWindowsOverTheSameArray() {
        ImmutableList<String> list = new ArrayList5();
        ImmutableList<String> window = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), window);
        // Relative to the window, indices 1 to 3 are parent indices 2 to 4, so the result is c and
        // d.
        assertEquals(Arrays.asList("c", "d"), window.subList(1, 3));
        assertSame(list.internalArray(), window.internalArray());
        assertEquals(1, window.internalArrayStart());
        assertSame(list, list.subList(0, 5));
        assertTrue(list.subList(2, 2).isEmpty());
        assertSame(ImmutableList.of(), list.subList(2, 2));

        try {
            // The window holds three elements, so index 3 is out of range even though the shared
            // array has an element there.
            window.get(3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            window.add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
