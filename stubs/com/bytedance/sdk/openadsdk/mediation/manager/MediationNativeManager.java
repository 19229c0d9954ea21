// Stand-in for the ad SDK's mediation side of a native ad: whether it offers a dislike option.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    private final boolean hasDislike;

    public MediationNativeManager(boolean hasDislike) {
        this.hasDislike = hasDislike;
    }

    public boolean hasDislike() {
        return hasDislike;
    }
}
