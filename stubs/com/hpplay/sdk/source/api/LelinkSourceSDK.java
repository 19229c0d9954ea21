// Stand-in for the Lelink cast SDK's browse and connect side. There is no real receiver here: browsing "finds"
// the receivers named in the system property "cast.devices" (comma-separated names; unset or empty finds none).
// Results reach the listeners on the main thread, after the call returns, as the SDK's worker delivers them.
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    public static final String DEVICES_PROPERTY = "cast.devices";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private LelinkServiceInfo connected;

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    private static List<LelinkServiceInfo> available() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        for (String name : System.getProperty(DEVICES_PROPERTY, "").split(",")) {
            if (!name.trim().isEmpty()) {
                list.add(new LelinkServiceInfo(name.trim()));
            }
        }
        return list;
    }

    public void startBrowse() {
        List<LelinkServiceInfo> found = available();
        handler.post(() -> {
            if (browseListener != null) {
                browseListener.onBrowse(found);
            }
        });
    }

    /** Connects to a receiver that is still there; one that is gone reports a failed connection. */
    public void connect(LelinkServiceInfo info) {
        boolean present = available().contains(info);
        if (present) {
            connected = info;
        }
        handler.post(() -> {
            if (connectListener == null) {
                return;
            }
            if (present) {
                connectListener.onConnect(info);
            } else {
                connectListener.onDisconnect(info, IConnectListener.WHAT_CONNECT_FAILED);
            }
        });
    }

    public void disconnect(LelinkServiceInfo info) {
        if (info.equals(connected)) {
            connected = null;
        }
        handler.post(() -> {
            if (connectListener != null) {
                connectListener.onDisconnect(info, IConnectListener.WHAT_DISCONNECT);
            }
        });
    }

    LelinkServiceInfo getConnected() {
        return connected;
    }
}
