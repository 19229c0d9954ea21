package app.media;

import android.util.SparseArray;

import util.Assertions;
import util.Consumer;

/**
 * A queue of values keyed by non-decreasing integer timestamps.
 *
 * @param <V> The type of value.
 */
public final class TimedValueQueue<V> {

    public final Consumer<V> consumer;
    public final SparseArray<V> values;
    /**
     * A value of -1 marks a queue that has never been used. After that, index caches the last
     * position found by get, so nearby lookups move only a few steps.
     */
    public int index;

    public TimedValueQueue(Consumer<V> consumer) {
        values = new SparseArray<>();
        this.consumer = consumer;
        index = -1;
    }

    /**
     * Adds a value to the queue. If the last value has the same timestamp, that value is
     * passed to the consumer before being replaced.
     *
     * @param timestamp The timestamp of the value.
     * @param value The value to add.
     */
    public void add(int timestamp, V value) {
        if (index == -1) {
            Assertions.checkState(values.size() == 0);
            index = 0;
        }

        if (values.size() > 0) {
            int largestTimestamp = values.keyAt(values.size() - 1);
            // Timestamps must be non-decreasing. When a timestamp equals the last key, append
            // replaces that entry like put, after the old value has gone to the consumer.
            Assertions.checkArgument(timestamp >= largestTimestamp);
            if (largestTimestamp == timestamp) {
                consumer.accept(values.valueAt(values.size() - 1));
            }
        }

        values.append(timestamp, value);

    }

    /**
     * Returns the value with the greatest timestamp not above {@code timestamp}, or the first
     * value if every timestamp is above it.
     *
     * @param timestamp The timestamp for which the value should be retrieved.
     * @return The value for the given timestamp.
     */
    public V get(int timestamp) {
        if (index == -1) {
            index = 0;
        }

        // The cursor walks backward, then forward, from its previous position. For example, with
        // keys 10, 20 and 30, get(25) returns the value at 20 and get(5) returns the value at 10.
        while (index > 0 && timestamp < values.keyAt(index)) {
            index--;
        }
        while (index < values.size() - 1 && timestamp >= values.keyAt(index + 1)) {
            index++;
        }
        return values.valueAt(index);
    }

    /**
     * @return The last value in the queue.
     */
    public V last() {
        // This requires a non-empty queue.
        return values.valueAt(values.size() - 1);
    }
}
