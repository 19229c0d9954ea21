/*
 * Yields the ints of a progression from first toward last by step, returning last as the final
 * value and then reporting that no values remain.
 */
package app.range;

import java.util.NoSuchElementException;

import collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean inRange;
    /**
     * Value returned by the next call to nextInt.
     */
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // Empty when the bounds run against the step direction
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.inRange = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching end clears inRange, so end is returned exactly once; 1..5 with step 2 yields 1,
        // 3, 5. An empty iterator starts at end with inRange false, so nextInt throws at once.
        if (value == this.end) {
            if (!this.inRange) {
                throw new NoSuchElementException();
            }
            this.inRange = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.inRange;
    }
}
