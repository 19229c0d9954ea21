// Stand-in for the guava-style collect library's Ordering: a comparator.
package collect;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {
}
