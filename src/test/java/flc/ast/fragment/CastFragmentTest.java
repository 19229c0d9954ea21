/*
 * Drives the cast tab under Robolectric. Its search icon opens a dialog that lists the TVs named,
 * comma-separated, in the cast.devices system property. Tapping a listed TV connects to it, and
 * tapping the connected TV disconnects. setUp clears the static manager and device name so that no
 * connection carries over between tests. Search and connect results only appear after the main
 * looper is idled, so every tap that changes state is followed by idle().
 */
package flc.ast.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import castscreen.CastScreenManager;
import flc.ast.activity.CastRecordActivity;
import flc.ast.activity.FuncActivity;
import flc.ast.fragment.cast.CastScreenFragment;
import kwxx.sjtpzs.kng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {
    private FragmentActivity host;
    private CastFragment tab;

    @Before
    public void setUp() {
        // Both statics outlive a test, so they are reset before the tab is created.
        CastScreenManager.instance = null;
        CastScreenFragment.mDeviceName = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new CastFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
    }

    @After
    public void tearDown() {
        // Cleared after each test; noTvShowsNotFound relies on the property being unset so that
        // the search finds no TV.
        System.clearProperty("cast.devices");
    }

    /** The found TVs' rows, read again after each change (the list rebuilds them). */
    private static ViewGroup rows(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.rvCastScreen)).getChildAt(0);
    }

    @Test
    public void searchIconFindsConnectsAndDisconnectsATv() {
        // Two names give two rows in this order, so row 1 is the bedroom.
        System.setProperty("cast.devices", "Living room,Bedroom");
        tab.mDataBinding.ivSearch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The searching panel is visible before the looper runs, so results arrive only after
        // idle().
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llCastSearching).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, rows(dialog).getChildCount());
        assertEquals("Bedroom", ((TextView) rows(dialog).getChildAt(1).findViewById(R.id.nameText)).getText().toString());

        // A tap on a TV that is not connected connects it; idle lets the connection finish before
        // the check.
        rows(dialog).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        CastScreenManager manager = CastScreenManager.getInstance();
        assertEquals("Bedroom", manager.connectedInfo.getName());

        // A tap on the TV that is already connected disconnects it.
        rows(dialog).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(manager.isConnected());

        // the living-room TV goes away: connecting to it fails, and the next tap tries to connect again
        System.setProperty("cast.devices", "Bedroom");
        // Row 0 is the living room, which is no longer in the property, so connecting fails and
        // the stored device name stays null.
        rows(dialog).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(manager.isConnected());
        assertNull(CastScreenFragment.mDeviceName);

        // The again button restarts the search, which now finds only the one remaining TV.
        dialog.findViewById(R.id.ivCastScreenSuccessAgain).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llCastSearching).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows(dialog).getChildCount());
        rows(dialog).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Bedroom", manager.connectedInfo.getName());
    }

    @Test
    public void noTvShowsNotFound() {
        tab.mDataBinding.ivSearch.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llNotData).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rvCastScreen).getVisibility());

        dialog.findViewById(R.id.llClose).performClick();
        shadowOf(getMainLooper()).idle();
        // An empty receiver list for the disconnect action shows that closing the dialog
        // unregistered the receiver.
        assertTrue(shadowOf(host.getApplication())
                .getReceiversForIntent(new Intent("jason.broadcast.castDialogDisconnect")).isEmpty());
    }

    @Test
    public void tilesOpenThePickersAndTheRecords() {
        // With these permissions already granted, each tile starts its activity at once instead of
        // asking.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        View[] tiles = {tab.mDataBinding.llLocalImg, tab.mDataBinding.llLocalVideo, tab.mDataBinding.llLocalAudio};
        // Tile index type - 1 pairs the image, video and audio tiles with type extras 1, 2 and 3.
        for (int type = 1; type <= 3; type++) {
            tiles[type - 1].performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // its own tile's start.
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(FuncActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(type, started.getIntExtra("type", 0));
        }
        tab.mDataBinding.llCastRecord.performClick();
        assertEquals(CastRecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
