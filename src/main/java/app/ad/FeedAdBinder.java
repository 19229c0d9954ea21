/*
 * Renders ad SDK feed ads into list item views. inflateAdView builds or reuses an item from the
 * large-video layout, caching its child views in a VideoHolder stored as the view's tag, together
 * with a MediationViewBinder that maps the same layout ids for the SDK. bindAdView then wires the
 * dislike button, registers the item's views with the ad for interaction, fills title,
 * description, source and icon, and labels the call-to-action button by interaction type. The
 * holder subclasses decide which media views join the registered list.
 */
package app.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

public class FeedAdBinder {
    /**
     * Caches one inflated item's child views so a recycled view is bound without repeated lookups;
     * binder is the mediation id map built for the same layout.
     */
    public static class AdViewHolder {
        public MediationViewBinder binder = null;
        public ImageView iconView = null;
        public ImageView dislikeView = null;
        public Button creativeButton = null;
        public TextView titleView = null;
        public TextView descriptionView = null;
        public TextView sourceView = null;
        public LinearLayout appInfoLayout = null;
    }

    /**
     * The only holder inflateAdView creates; videoContainer is the media view named in its binder.
     */
    public static class VideoHolder extends AdViewHolder {
        public FrameLayout videoContainer = null;
    }

    /**
     * The picture holders are never built in this class, but bindAdView adds their image views to
     * the registered list when given one.
     */
    public static class SmallPicHolder extends AdViewHolder {
        public ImageView imageView = null;
    }

    public static class GroupPicHolder extends AdViewHolder {
        public ImageView imageView = null;
    }

    public static class VerticalPicHolder extends AdViewHolder {
        public ImageView imageView = null;
    }

    public static class TriplePicHolder extends AdViewHolder {
        public ImageView firstImageView = null;
        public ImageView secondImageView = null;
        public ImageView thirdImageView = null;
    }

    /**
     * 适配渲染
     *
     * @param convertView tag中包含了通过convertView构建的viewHolder
     * @param nativeAd    模版广告对象数据
     * @return 将相应数据渲染在convertView中并返回
     */
    public static View inflateAdView(ViewGroup parent, View convertView, final TTFeedAd nativeAd,
                                     Activity activity, TTNativeAd.AdInteractionListener listener) {
        AdViewHolder viewHolder = null;
        // A null convertView means a fresh item: inflate the video layout unattached, look up its
        // children and build the binder once.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mediation_listitem_ad_large_video, null, false);

            VideoHolder videoHolder = new VideoHolder();
            videoHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            videoHolder.descriptionView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            videoHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
            videoHolder.videoContainer = (FrameLayout) convertView.findViewById(R.id.iv_listitem_video);
            videoHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            videoHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
            videoHolder.creativeButton = convertView.findViewById(R.id.btn_listitem_creative);

            RelativeLayout logoLayout = convertView.findViewById(R.id.tt_ad_logo);
            videoHolder.appInfoLayout = convertView.findViewById(R.id.app_info);
            //app信息样式
            TextView appName = convertView.findViewById(R.id.app_name);
            TextView authorName = convertView.findViewById(R.id.author_name);
            TextView packageSizeView = (TextView) convertView.findViewById(R.id.package_size);
            TextView permissionsUrlView = (TextView) convertView.findViewById(R.id.permissions_url);
            TextView permissionsContentView = convertView.findViewById(R.id.permissions_content);
            TextView privacyAgreement = convertView.findViewById(R.id.privacy_agreement);
            TextView versionName = convertView.findViewById(R.id.version_name);

            // These ids must match the inflated layout, since the SDK uses them to find the title,
            // source, description, media, call-to-action, logo and icon views.
            MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            videoHolder.binder = mediationViewBinder;

            // Storing the holder as the tag is what lets a later call reuse this view.
            convertView.setTag(videoHolder);
            viewHolder = videoHolder;
        } else {
            // A reused view must have come from this method, because its tag is cast to
            // VideoHolder.
            viewHolder = ((VideoHolder) convertView.getTag());
        }

        // Binding runs for both new and reused items, so every call refreshes the content for
        // nativeAd.
        bindAdView(convertView, viewHolder, nativeAd, viewHolder.binder, activity, listener);
        return convertView;
    }

    /**
     * Works with any AdViewHolder; title, description, source, icon, creative button and app-info
     * views are used without null checks, so the holder must have them set.
     */
    public static void bindAdView(View adView, AdViewHolder viewHolder, final TTFeedAd nativeAd, MediationViewBinder addViewBinder,
                                  Activity activity, TTNativeAd.AdInteractionListener listener) {
        //不喜欢这个广告点击事件
        if (nativeAd.getMediationManager().hasDislike()) {
            // The dialog is created against the activity and opened by DislikeClickListener on
            // tap.
            TTAdDislike ttAdDislike = nativeAd.getDislikeDialog(activity);
            viewHolder.dislikeView.setVisibility(View.VISIBLE);
            viewHolder.dislikeView.setOnClickListener(new DislikeClickListener(ttAdDislike));
        } else {
            // Without dislike support the button is hidden, so an item reused from a
            // dislike-capable ad doesn't keep it.
            if (viewHolder.dislikeView != null) {
                viewHolder.dislikeView.setVisibility(View.GONE);
            }
        }

        //获取广告合规信息
        nativeAd.getComplianceInfo();
        // Hidden on every bind, whatever the ad.
        viewHolder.appInfoLayout.setVisibility(View.GONE);
        // For the VideoHolder from inflateAdView this list holds six views: root, source, title,
        // description, icon and video container.
        List<View> images = new ArrayList<>();
        images.add(adView);
        images.add(viewHolder.sourceView);
        images.add(viewHolder.titleView);
        images.add(viewHolder.descriptionView);
        images.add(viewHolder.iconView);
        // The holder subclasses are siblings, so at most one branch matches and their order
        // doesn't matter.
        if (viewHolder instanceof SmallPicHolder) {
            images.add(((SmallPicHolder) viewHolder).imageView);
        } else if (viewHolder instanceof GroupPicHolder) {
            images.add(((GroupPicHolder) viewHolder).imageView);
        } else if (viewHolder instanceof VerticalPicHolder) {
            images.add(((VerticalPicHolder) viewHolder).imageView);
        } else if (viewHolder instanceof VideoHolder) {
            images.add(((VideoHolder) viewHolder).videoContainer);
        } else if (viewHolder instanceof TriplePicHolder) {
            TriplePicHolder triplePicHolder = (TriplePicHolder) viewHolder;
            images.add(triplePicHolder.firstImageView);
            images.add(triplePicHolder.secondImageView);
            images.add(triplePicHolder.thirdImageView);
        }
        // Only the call-to-action button goes in the second list.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(viewHolder.creativeButton);
        //广告区域可点击，点击后预留了点击回调，监听广告点击
        nativeAd.registerViewForInteraction(activity, (ViewGroup) adView, images, clickViews, null, listener, addViewBinder);

        //标题
        viewHolder.titleView.setText(nativeAd.getTitle());
        //描述
        viewHolder.descriptionView.setText(nativeAd.getDescription());
        //广告来源，一些平台没有此字段则显示空白
        viewHolder.sourceView.setText(TextUtils.isEmpty(nativeAd.getSource()) ? "" : nativeAd.getSource());
        //图标
        String iconUrl = null;
        // The icon is optional; a null icon or empty URL skips loading and leaves the icon view
        // untouched.
        if (nativeAd.getIcon() != null) {
            iconUrl = nativeAd.getIcon().getImageUrl();
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            // Glide.with(activity) ties the load to the activity's lifecycle.
            Glide.with(activity).load(iconUrl).into(viewHolder.iconView);
        }
        //交互类型
        Button creativeButton = viewHolder.creativeButton;
        // Cases 4, 2 and 3 prefer the ad's own button text and fall back to a fixed label when it
        // is empty; case 5 always uses a fixed label.
        switch (nativeAd.getInteractionType()) {
            case 4:
                //如果广告是下载类型
                creativeButton.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(nativeAd.getButtonText())) {
                    creativeButton.setText("立即下载");
                } else {
                    creativeButton.setText(nativeAd.getButtonText());
                }
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(nativeAd.getButtonText())) {
                    creativeButton.setText("查看详情");
                } else {
                    creativeButton.setText(nativeAd.getButtonText());
                }
                break;
            // Any other type hides the button and shows a short toast, so no label is displayed.
            default:
                creativeButton.setVisibility(View.GONE);
                Toast.makeText(activity, "交互类型异常", Toast.LENGTH_SHORT).show();
        }
    }
}
