// Stand-in for the Lelink cast SDK's connection callback: a receiver connected, or disconnected / failed to connect.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    int WHAT_DISCONNECT = 1;
    int WHAT_CONNECT_FAILED = 2;

    void onConnect(LelinkServiceInfo info);

    void onDisconnect(LelinkServiceInfo info, int what);
}
