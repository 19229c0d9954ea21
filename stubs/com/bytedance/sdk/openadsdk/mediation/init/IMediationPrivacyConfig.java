// Stand-in for the ad SDK's mediation privacy settings (no member is called).
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
