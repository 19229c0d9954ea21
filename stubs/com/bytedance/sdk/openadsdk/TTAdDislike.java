// Stand-in for the ad SDK's dislike dialog of one ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void showDislikeDialog();
}
