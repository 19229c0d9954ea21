/*
 * Checks TimedValueQueue by adding strings at rising timestamps and reading back which one is in
 * force at a given time, while the constructor's consumer collects each value that gets replaced.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedValueQueueTest {

    @Test
    public void valuesInForceByTimestamp() {
        List<String> replaced = new ArrayList<>();
        // Every value the queue replaces is handed to this consumer, so the list records
        // replacements in order.
        TimedValueQueue<String> queue = new TimedValueQueue<>(replaced::add);
        queue.add(10, "a");
        queue.add(20, "b");
        // A second add at the same timestamp 20 replaces "b", which is why the replaced list holds
        // exactly "b".
        queue.add(20, "c");
        queue.add(30, "d");

        assertEquals(List.of("b"), replaced);
        assertEquals("c", queue.get(25));
        // A time before the first entry, 5, still answers the first value "a", and 19 gets the
        // value in force since 10.
        assertEquals("a", queue.get(5));
        assertEquals("a", queue.get(19));
        assertEquals("d", queue.get(99));
        assertEquals("c", queue.get(20));
        assertEquals("d", queue.last());
    }

    @Test
    public void earlierTimestampIsRefused() {
        TimedValueQueue<String> queue = new TimedValueQueue<>(v -> { });
        queue.add(10, "a");
        // Adding timestamp 9 after 10 throws, and the queue keeps "a" as its last value.
        assertThrows(IllegalArgumentException.class, () -> queue.add(9, "b"));
        assertEquals("a", queue.last());
    }
}
