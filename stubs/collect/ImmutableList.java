// Stand-in for the guava-style collect library's ImmutableList: an unmodifiable list over an array.
package collect;

import java.util.AbstractList;
import java.util.Arrays;

public final class ImmutableList<E> extends AbstractList<E> {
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
