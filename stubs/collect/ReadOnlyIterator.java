// Stand-in for the guava-style collect library's unmodifiable iterator (collect.ReadOnlyIterator).
package collect;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
