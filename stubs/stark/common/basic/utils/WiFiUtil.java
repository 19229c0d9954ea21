// Stand-in for the maker's WiFiUtil: the hotspot the transfer may open. The app's sending runs over the
// network the phones already share and opens none, so closing has nothing to stop.
package stark.common.basic.utils;

public class WiFiUtil {
    public static void closeHotSpot() {
    }
}
