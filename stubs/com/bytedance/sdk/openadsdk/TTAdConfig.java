// Stand-in for the ad SDK's start-up settings: the app's privacy controller.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    /**
     * Of the SDK's settings (appId and more), only this is kept.
     */
    public final TTCustomController customController;

    private TTAdConfig(TTCustomController customController) {
        this.customController = customController;
    }

    public static class Builder {
        private TTCustomController customController;

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(customController);
        }
    }
}
