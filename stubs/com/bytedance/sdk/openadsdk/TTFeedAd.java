// Stand-in for the ad SDK's feed ad: a plain data object; registering views makes their clicks reach the listener,
// the dislike dialog lists the ad's dislike reasons.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

public class TTFeedAd implements TTNativeAd {
    public String title;
    public String description;
    public String source;
    public String buttonText;
    public TTImage icon;
    public int interactionType;
    public String[] dislikeReasons;
    public ComplianceInfo complianceInfo;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(dislikeReasons != null && dislikeReasons.length > 0);
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        // Choosing a reason only closes this dialog; nothing is reported.
        return () -> new AlertDialog.Builder(activity).setItems(dislikeReasons, null).show();
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, MediationViewBinder viewBinder) {
        // The container, directDownloadViews and viewBinder are ignored, and the listener hears
        // only clicks, never the SDK's onAdShow impression.
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, this);
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdCreativeClick(v, this);
            });
        }
    }
}
