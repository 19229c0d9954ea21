package app.adsdk;

/**
 * What the ad SDK's start-up hands back to the screen that asked for it.
 */
public final class AdSdkInitializer {

    /** Told once whether the SDK started. */
    public interface SplashCallback {
        void onInitResult(boolean success);
    }
}
