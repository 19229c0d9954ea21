package castscreen;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The app's cast session: finds receivers, keeps the one it is connected to, and pushes media to it.
 * Browse and connection results go to {@link #listener}.
 */
public class CastScreenManager {

    public static CastScreenManager instance;

    public final LelinkSourceSDK lelinkHelper = new LelinkSourceSDK();
    public final LelinkPlayer lelinkPlayer = new LelinkPlayer(lelinkHelper);
    public LelinkServiceInfo connectedInfo;
    public Listener listener;
    private boolean mInited;

    public static CastScreenManager getInstance() {
        if (instance == null) {
            synchronized (CastScreenManager.class) {
                if (instance == null) {
                    instance = new CastScreenManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        if (mInited) {
            return;
        }
        mInited = true;
        lelinkHelper.setBrowseResultListener(list -> {
            if (listener != null) {
                listener.onBrowse(list);
            }
        });
        lelinkHelper.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo info) {
                connectedInfo = info;
                if (listener != null) {
                    listener.onConnect(info);
                }
            }

            @Override
            public void onDisconnect(LelinkServiceInfo info, int what) {
                if (info.equals(connectedInfo)) {
                    connectedInfo = null;
                }
                if (listener != null) {
                    listener.onDisconnect(info);
                }
            }
        });
    }

    public boolean isConnected() {
        return connectedInfo != null;
    }

    public interface Listener {
        /** The receivers one search found; empty when none. */
        void onBrowse(List<LelinkServiceInfo> list);

        void onConnect(LelinkServiceInfo info);

        /** The receiver was disconnected, or connecting to it failed. */
        void onDisconnect(LelinkServiceInfo info);
    }
}
