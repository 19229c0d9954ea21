/*
 * Checks the transfer tab, which reads records from CollectManager's singleton. The tab shows a
 * count for each kind, and tapping a kind's row opens TransferRecordActivity listing only that
 * kind's records. The singleton is cleared in setUp and filled before showTab, so the counts are
 * present when the tab first draws. Once camera, media and contact permissions are granted, the
 * send and receive icons open their screens.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.collect.CollectManager;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.activity.TransferRecordActivity;

import kwxx.sjtpzs.kng.R;
import model.MediaFileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SameStepFragmentTest {
    private FragmentActivity host;

    @Before
    public void setUp() {
        // Reset so that records from one test never show up in another.
        CollectManager.instance = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private SameStepFragment showTab() {
        SameStepFragment tab = new SameStepFragment();
        // The tab is added only when a test calls this, so records can be collected first.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        return tab;
    }

    @Test
    public void emptyRecordsShowZeroForEveryKind() {
        SameStepFragment tab = showTab();
        // With no records, the count labels read a plain 0, unlike the bracketed counts in the
        // rows.
        assertEquals("0", tab.mDataBinding.tvPicCount.getText().toString());
        assertEquals("0", tab.mDataBinding.tvAppCount.getText().toString());
    }

    @Test
    public void eachKindShowsItsCountAndOpensAListOfItsRecords() {
        // Index 0 is unused so that perType[type] lines up with types 1 to 5; for example, type 3
        // gets three records.
        int[] perType = {0, 2, 1, 3, 4, 5}; // records of type 1 picture, 2 video, 3 contact, 4 audio, 5 app
        for (int type = 1; type <= 5; type++) {
            for (int i = 0; i < perType[type]; i++) {
                // Contacts use the constructor with two text fields; other kinds use a path under
                // /none/ built from type and index, for example /none/4_0.
                CollectManager.getInstance().add(type == 3 ? new MediaFileItem("n" + i, "1" + i, 3, false)
                        : new MediaFileItem("/none/" + type + "_" + i, type, false));
            }
        }
        SameStepFragment tab = showTab();
        LinearLayout[] rows = {tab.mDataBinding.llPic, tab.mDataBinding.llVideo, tab.mDataBinding.llContact,
                tab.mDataBinding.llAudio, tab.mDataBinding.llApp};
        for (int type = 1; type <= 5; type++) {
            LinearLayout row = rows[type - 1];
            // Each row's second child shows its count in brackets, for example (4) for audio.
            assertEquals("(" + perType[type] + ")", ((TextView) row.getChildAt(1)).getText().toString());
            row.performClick();
            Intent open = shadowOf(host).getNextStartedActivity();
            // Building the activity from the captured intent shows the list it would open for that
            // kind.
            TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class, open).setup().get();
            assertEquals(perType[type], records.mDataBinding.rvList.getAdapter().getItemCount());
            // tvNoData stays hidden because every kind has at least one record.
            assertEquals(View.GONE, records.mDataBinding.tvNoData.getVisibility());
        }
    }

    @Test
    public void sendAndReceiveOpenTheirScreensOncePermitted() {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS);
        SameStepFragment tab = showTab();
        tab.mDataBinding.ivSendFile.performClick();
        assertEquals(SendFileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tab.mDataBinding.ivReceiverService.performClick();
        assertEquals(FileScanQrActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
