// Stand-in for the guava-style collect library's ImmutableList: an unmodifiable list over an array.
package collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.NoSuchElementException;

public final class ImmutableList<E> extends AbstractList<E> {
    public static final ReadOnlyIterator<Object> EMPTY_ITERATOR = new ReadOnlyIterator<Object>() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };

    private final Object[] elements;

    private ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    /** The first length entries of elements, copied. */
    public static <E> ImmutableList<E> asImmutableList(Object[] elements, int length) {
        return new ImmutableList<>(Arrays.copyOf(elements, length));
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
