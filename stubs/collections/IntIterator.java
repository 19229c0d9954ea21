// Stand-in for the Kotlin-style primitive iterator (collections.IntIterator): an Iterator<Integer>
// whose elements come from nextInt().
package collections;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
