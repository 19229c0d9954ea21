// Stand-in for blankj's utilcode NetworkUtils: this device's IP address, read from its network interfaces
// (or the Wi-Fi connection). The system property "transfer.host" overrides both (tests and tries set
// 127.0.0.1).
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {
    public static final String HOST_PROPERTY = "transfer.host";

    public static String getIPAddress(boolean useIPv4) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null) {
            return host;
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String text = address.getHostAddress();
                    int zone = text.indexOf('%');
                    // Utilcode upper-cases an IPv6 result. Because it gathers addresses in reverse
                    // order, it also returns the last match, where this stub returns the first.
                    return zone < 0 ? text : text.substring(0, zone);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIpAddressByWifi() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null) {
            return host;
        }
        WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? "" : Formatter.formatIpAddress(wm.getDhcpInfo().ipAddress);
    }
}
