// Stand-in for the language runtime's null checks: the NullPointerException thrown where a value must not be null.
package checks;

public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }
}
