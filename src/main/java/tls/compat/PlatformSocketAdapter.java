/*
 * Declares a subclass of PlatformBase that adds no members of its own.
 */
package tls.compat;

import base.PlatformBase;

public class PlatformSocketAdapter extends PlatformBase {
}
