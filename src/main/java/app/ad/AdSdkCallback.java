/*
 * Receives the ad SDK's initialization result and, when a splash callback is set, posts a
 * SplashResultTask to the UI thread through UiHandler, flagged true on success and false on
 * failure; the error code and message are dropped.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.adsdk.AdSdkInitializer.SplashCallback;
import util.UiHandler;

public class AdSdkCallback implements TTAdSdk.Callback {
    public final SplashCallback callback;

    public AdSdkCallback(AdSdkManager manager, SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void fail(int code, String msg) {
        if (callback != null) {
            UiHandler.runOnUi(new SplashResultTask(this, callback, false));
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            UiHandler.runOnUi(new SplashResultTask(this, callback, true));
        }
    }
}
