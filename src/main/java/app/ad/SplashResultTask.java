/*
 * Delivers a splash initialization result on the UI thread; run requires the callback to be a
 * SplashActivityCallback, since it casts before calling onInitResult.
 */
package app.ad;

import app.adsdk.AdSdkInitializer.SplashCallback;
import flc.ast.SplashActivityCallback;

public class SplashResultTask implements Runnable {
    public final SplashCallback callback;
    public final boolean success;

    public SplashResultTask(AdSdkCallback sdkCallback, SplashCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        ((SplashActivityCallback) callback).onInitResult(success);
    }
}
