// Stand-in for the guava-style collect library's argument checks (collect.Checks).
package collect;

public final class Checks {
    private Checks() {
    }

    /** Returns value, or throws when it is negative. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
