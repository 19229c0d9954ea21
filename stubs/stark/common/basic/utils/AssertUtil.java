// Stand-in for the maker's AssertUtil: fails with the message when a required object is missing.
package stark.common.basic.utils;

public class AssertUtil {
    public static void assertForNull(Object object, String message) {
        if (object == null) {
            throw new IllegalStateException(message);
        }
    }
}
