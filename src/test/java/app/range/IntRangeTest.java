/*
 * Tests IntRange and IntRangeIterator: a range iterates inclusively from first to last and prints
 * as "first..last", a range whose first exceeds its last equals EMPTY, and the iterator moves by a
 * signed step until it passes its bound, throwing once it is exhausted.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void rangeIteratesFromFirstToLast() {
        List<Integer> seen = new ArrayList<>();
        // Both ends are inclusive, so 1..4 yields four values.
        for (int i : new IntRange(1, 4)) {
            seen.add(i);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), seen);
        assertEquals("1..4", new IntRange(1, 4).toString());
    }

    @Test
    public void emptyRangesAreEqualToEmpty() {
        // A first bound greater than the last makes the range empty.
        IntRange empty = new IntRange(1, 0);
        assertTrue(empty.isEmpty());
        assertFalse(empty.iterator().hasNext());
        assertEquals(IntRange.EMPTY, empty);
        assertEquals(IntRange.EMPTY, new IntRange(5, 2));
        // The empty range from 1 to 0 hashes to -1, the same as its equality with EMPTY needs.
        assertEquals(-1, empty.hashCode());
        assertNotEquals(new IntRange(1, 4), new IntRange(1, 5));
        assertEquals(new IntRange(1, 4).hashCode(), new IntRange(1, 4).hashCode());
    }

    @Test(expected = NoSuchElementException.class)
    public void iteratorPastTheEndThrows() {
        // An iterator from 3 to 3 gives 3 once; the second nextInt has no element and must throw.
        IntRangeIterator it = new IntRangeIterator(3, 3, 1);
        assertEquals(3, it.nextInt());
        it.nextInt();
    }

    @Test
    public void descendingStepCountsDown() {
        List<Integer> seen = new ArrayList<>();
        // Step -1 walks down from 3 and still includes the end value 1.
        IntRangeIterator it = new IntRangeIterator(3, 1, -1);
        while (it.hasNext()) {
            seen.add(it.nextInt());
        }
        assertEquals(Arrays.asList(3, 2, 1), seen);
    }
}
