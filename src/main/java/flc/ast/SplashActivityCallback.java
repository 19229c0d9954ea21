package flc.ast;

import android.app.Activity;
import android.content.Intent;

import app.adsdk.AdSdkInitializer.SplashCallback;

/**
 * Hands the splash over to the home screen once the ad SDK has answered, whatever the answer.
 */
public class SplashActivityCallback implements SplashCallback {
    private final Activity activity;

    public SplashActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
