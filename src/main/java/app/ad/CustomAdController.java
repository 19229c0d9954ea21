/*
 * Supplies the ad SDK's privacy switches: the alist check and every device-access permission query
 * overridden here return appConfigManager.a(), so one app setting grants or denies them all
 * together, while the mediation privacy config keeps the superclass default.
 */
package app.ad;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import stark.common.core.appconfig.AppConfigManager;

public class CustomAdController extends TTCustomController {
    /**
     * Queried afresh by every override rather than cached, so each SDK check sees the current
     * result.
     */
    public final AppConfigManager appConfigManager;

    public CustomAdController(AdSdkManager manager, AppConfigManager appConfigManager) {
        this.appConfigManager = appConfigManager;
    }

    @Override
    public boolean alist() {
        return appConfigManager.a();
    }

    @Nullable
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return super.getMediationPrivacyConfig();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return appConfigManager.a();
    }

    @Override
    public boolean isCanUseLocation() {
        return appConfigManager.a();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return appConfigManager.a();
    }

    @Override
    public boolean isCanUseWifiState() {
        return appConfigManager.a();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return appConfigManager.a();
    }
}
