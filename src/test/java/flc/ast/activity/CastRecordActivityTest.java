/*
 * Tests the collection screen against three records seeded into a fresh AudioCollectManager before
 * each test. The helpers click a tab, count the rows shown, and click the clear button. One test
 * opens a record from a tab with ACTION_VIEW. The other clears one tab, checks that the others
 * keep their records, and checks that clearing an empty tab shows the no-data toast.
 */
package flc.ast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.collect.AudioCollectManager;
import java.time.Duration;
import kwxx.sjtpzs.kng.R;
import model.AudioBean2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CastRecordActivityTest {
    private CastRecordActivity activity;

    @Before
    public void setUp() {
        // Drops the singleton so records from earlier tests do not carry over.
        AudioCollectManager.instance = null;
        // The three records differ in path, a content video URI, a jpg and an mp3, and only the
        // mp3 has a duration.
        AudioCollectManager.getInstance().add(new AudioBean2("content://media/external/video/media/4", "", false, ""));
        AudioCollectManager.getInstance().add(new AudioBean2("/sdcard/DCIM/a.jpg", "", false, ""));
        AudioCollectManager.getInstance().add(new AudioBean2("/sdcard/Music/b.mp3", "00:09", false, ""));
        activity = Robolectric.buildActivity(CastRecordActivity.class).setup().get();
    }

    /**
     * Clicks the i-th tab view, found under the first child of rvTab's first child.
     */
    private void tab(int i) {
        ((ViewGroup) ((ViewGroup) activity.mDataBinding.rvTab.getChildAt(0)).getChildAt(0)).getChildAt(i).performClick();
    }

    private int shown() {
        // A hidden list counts as no rows shown, whatever its adapter holds.
        if (activity.mDataBinding.rvList.getVisibility() != View.VISIBLE) {
            return 0;
        }
        return activity.mDataBinding.rvList.getAdapter().getItemCount();
    }

    private void clickClear() {
        // Runs a second of main-looper time first, so posted work is done before the clear button
        // is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.mDataBinding.ivClear.performClick();
    }

    @Test
    public void tabsListTheirRecordsAndOpenOne() {
        assertEquals(1, shown());
        tab(2);
        assertEquals(1, shown());
        // Clicking the first row's first child opens the record's path with ACTION_VIEW.
        View row = ((ViewGroup) activity.mDataBinding.rvList.getChildAt(0)).getChildAt(0);
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("/sdcard/Music/b.mp3", open.getData().getPath());
    }

    @Test
    public void clearingOneTabLeavesTheOthers() {
        tab(1);
        clickClear();
        // tvConfirm is the confirm button of the dialog that the clear opens.
        activity.findViewById(R.id.tvConfirm).performClick();
        assertEquals(activity.getString(R.string.clear_success_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.mDataBinding.tvNotData.getVisibility());
        // Only that tab's record is removed, so 3 records become 2.
        assertEquals(2, AudioCollectManager.getInstance().getCollectList().size());
        clickClear();
        // Clearing the now-empty tab shows the no-data toast.
        assertEquals(activity.getString(R.string.no_data_modify_tips), ShadowToast.getTextOfLatestToast());
        tab(0);
        assertEquals(1, shown());
    }
}
