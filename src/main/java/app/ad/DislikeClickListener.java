/*
 * Opens an ad's dislike dialog when the bound view is clicked.
 */
package app.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeClickListener implements View.OnClickListener {
    /**
     * Obtained per ad in FeedAdBinder.bindAdView.
     */
    public final TTAdDislike dislike;

    public DislikeClickListener(TTAdDislike dislike) {
        this.dislike = dislike;
    }

    @Override
    public void onClick(View v) {
        dislike.showDislikeDialog();
    }
}
