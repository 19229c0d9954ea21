package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.adsdk.AdSdkInitializer.SplashCallback;
import stark.common.core.appconfig.AppConfigManager;

/**
 * Starts the ad SDK with the app's privacy switches and reports the outcome to the splash.
 */
public class AdSdkManager {

    public void init(Context context, SplashCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .customController(new CustomAdController(this, AppConfigManager.getInstance()))
                .build();
        TTAdSdk.init(context, config);
        TTAdSdk.start(new AdSdkCallback(this, callback));
    }
}
