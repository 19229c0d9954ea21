// Stand-in for the guava-style collect library's ImmutableCollection: its builders' rule for growing an array.
package collect;

public abstract class ImmutableCollection {
    private ImmutableCollection() {
    }

    public abstract static class Builder {
        private Builder() {
        }

        /** A new capacity of at least minCapacity: half as much again plus one, or minCapacity if that is more. */
        public static int expandedCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
            }
            long grown = (long) oldCapacity + (oldCapacity >> 1) + 1;
            return (int) Math.min(Integer.MAX_VALUE, Math.max(grown, minCapacity));
        }
    }
}
