// Stand-in for the TLS library's platform base class; the subclasses here call none of its members.
package base;

public class PlatformBase {
}
