/*
 * Robolectric tests drive FeedAdBinder.inflateAdView with ads built by the ad helper and check the
 * item view it returns. They cover the layout recorded on the item's tag, its texts, icon and
 * visibilities, the creative button label for each interaction type, the dislike dialog, and which
 * listener callback each click reaches. Passing an earlier item as the second argument must return
 * that same view bound to the new ad, so every field the first ad set has to be overwritten. A
 * last test checks that six CustomAdController switches all follow a stored privacy flag.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;
import stark.common.core.appconfig.AppConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Rebuilt before each test and used as the Context for inflating items, showing dialogs,
     * writing the cache file and reading shared preferences.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() moves the activity through create, start and resume, so it can host the dislike
        // dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The title embeds the interaction type, e.g. ad(4, "") gets "Title 4", so an assertion can
     * tell which ad an item shows; source, icon and dislike reasons stay unset unless a test fills
     * them.
     */
    private static TTFeedAd ad(int interactionType, String buttonText) {
        TTFeedAd ad = new TTFeedAd();
        ad.title = "Title " + interactionType;
        ad.description = "Description";
        ad.interactionType = interactionType;
        ad.buttonText = buttonText;
        return ad;
    }

    /**
     * Casts to TextView, so the id must name a text view in the item layout.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void feedAdFillsItsItemAndLabelsTheButtonPerInteractionType() throws Exception {
        // A real 8x8 PNG in the cache dir gives TTImage a decodable path, which the icon assertion
        // below needs in order to find a drawable.
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TTFeedAd first = ad(4, "");
        first.source = "Source";
        first.icon = new TTImage(icon.getPath());
        // A null second argument means there is no view to reuse, so a fresh item is inflated; its
        // tag carries the AdViewHolder whose binder holds the layout chosen for this type-4 ad.
        View item = FeedAdBinder.inflateAdView(null, null, first, activity, null);
        assertEquals(R.layout.mediation_listitem_ad_large_video,
                ((FeedAdBinder.AdViewHolder) item.getTag()).binder.layoutId);

        assertEquals("Title 4", text(item, R.id.tv_listitem_ad_title));
        assertEquals("Description", text(item, R.id.tv_listitem_ad_desc));
        assertEquals("Source", text(item, R.id.tv_listitem_ad_source));
        assertNotNull(((ImageView) item.findViewById(R.id.iv_listitem_icon)).getDrawable());
        assertEquals(View.GONE, item.findViewById(R.id.app_info).getVisibility());
        // Type 4 with empty button text falls back to a fixed download label.
        assertEquals("立即下载", text(item, R.id.btn_listitem_creative));

        // Each row is {interaction type, the ad's button text, expected label}: types 4 and 3 show
        // the ad's own text, while types 5 and 2 show fixed labels whether the text is given
        // ("Call") or null.
        Object[][] cases = {{4, "Install", "Install"}, {5, "Call", "立即拨打"}, {2, null, "查看详情"},
                {3, "Open", "Open"}};
        for (Object[] c : cases) {
            View again = FeedAdBinder.inflateAdView(null, item, ad((Integer) c[0], (String) c[1]), activity, null);
            assertSame(item, again);
            // Helper ads have no source, so rebinding must clear the "Source" left by the first ad
            // to an empty string.
            assertEquals("", text(item, R.id.tv_listitem_ad_source));
            assertEquals(c[2], text(item, R.id.btn_listitem_creative));
            // The button stays visible for all four handled types.
            assertEquals(View.VISIBLE, item.findViewById(R.id.btn_listitem_creative).getVisibility());
        }

        // Type 1 is not among the handled types, so the button is hidden and an error toast is
        // shown.
        FeedAdBinder.inflateAdView(null, item, ad(1, "Go"), activity, null);
        assertEquals(View.GONE, item.findViewById(R.id.btn_listitem_creative).getVisibility());
        assertEquals("交互类型异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dislikeViewShowsOnlyWhenTheAdHasOneAndOpensTheDialog() {
        TTFeedAd withDislike = ad(3, "");
        // Only an ad with dislike reasons gets a visible dislike view.
        withDislike.dislikeReasons = new String[]{"Not interested"};
        View item = FeedAdBinder.inflateAdView(null, null, withDislike, activity, null);
        View dislike = item.findViewById(R.id.iv_listitem_dislike);
        assertEquals(View.VISIBLE, dislike.getVisibility());

        // Clicking it shows an AlertDialog whose list adapter holds the reasons in order.
        dislike.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not interested", dialog.getListView().getAdapter().getItem(0));

        // Rebinding the same item with an ad that has no reasons must hide the very view found
        // earlier, since a reused item keeps its view objects.
        FeedAdBinder.inflateAdView(null, item, ad(3, ""), activity, null);
        assertEquals(View.GONE, dislike.getVisibility());
    }

    @Test
    public void onlyTheButtonCountsAsACreativeClick() {
        // Each entry is the callback kind plus the clicked view's id, in click order.
        List<String> clicks = new ArrayList<>();
        TTNativeAd.AdInteractionListener listener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                clicks.add("ad " + view.getId());
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                clicks.add("creative " + view.getId());
            }
        };
        View item = FeedAdBinder.inflateAdView(null, null, ad(4, ""), activity, listener);

        // Only the creative button reports onAdCreativeClick; the title and the video view report
        // onAdClicked, and the list comparison also checks the order.
        item.findViewById(R.id.btn_listitem_creative).performClick();
        item.findViewById(R.id.tv_listitem_ad_title).performClick();
        item.findViewById(R.id.iv_listitem_video).performClick();
        assertEquals(List.of("creative " + R.id.btn_listitem_creative, "ad " + R.id.tv_listitem_ad_title,
                "ad " + R.id.iv_listitem_video), clicks);
    }

    @Test
    public void everyPrivacySwitchFollowsThePrivacyAgreement() {
        // Built with a new AdSdkManager and the shared AppConfigManager instance.
        CustomAdController controller = new CustomAdController(new AdSdkManager(), AppConfigManager.getInstance());
        // Checks the denied case and then the granted case on the same controller, so each answer
        // must come from the preference at call time rather than be fixed at construction.
        for (boolean agreed : new boolean[]{false, true}) {
            // commit() writes synchronously, so the flag under "privacy_agreed" in "app_config" is
            // in place before the switches are read.
            activity.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                    .putBoolean("privacy_agreed", agreed).commit();
            boolean[] switches = {controller.alist(), controller.isCanUseAndroidId(), controller.isCanUseLocation(),
                    controller.isCanUsePhoneState(), controller.isCanUseWifiState(), controller.isCanUseWriteExternal()};
            // All six switches must match the flag: all false before agreement and all true after
            // it.
            for (boolean answer : switches) {
                assertEquals(agreed, answer);
            }
        }
    }
}
