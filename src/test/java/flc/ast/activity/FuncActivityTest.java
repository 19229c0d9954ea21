/*
 * Robolectric tests for the casting screens. A FuncActivity opened with type 1, 2 or 3 shows a
 * picker for pictures, video or audio. Its cast button opens a device search dialog when nothing
 * is connected; once a device is connected, it pushes the media through CastScreenManager's player
 * and starts a result screen. A content provider registered under the "media" authority serves
 * MediaStore rows built from ROWS. setUp clears the static singletons and the device name and runs
 * RxJava I/O work inline, and the tests check the player's type and URI, the collect list and the
 * result screens' controls.
 */
package flc.ast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import castscreen.CastScreenManager;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import flc.ast.fragment.cast.CastScreenFragment;
import app.collect.AudioCollectManager;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kwxx.sjtpzs.kng.R;
import stark.common.basic.base.BaseNoModelFragment;
import util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FuncActivityTest {
    /** MediaStore rows as "type:name" (1 image, 2 audio, 3 video); a row's id is its index + 1. */
    static final List<String> ROWS = new ArrayList<>();

    /**
     * Answers every query from ROWS. Audio URIs take type 2; other URIs take the type from the
     * first selection argument. Each matching row gets id index + 1, the name after the "type:"
     * prefix and a duration of 65000 ms. For example, ROWS ["3:a.mp4","3:b.mp4"] with args[0] "3"
     * yields ids 1 and 2.
     */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String sort) {
            // args[0] is read only for non-audio URIs, so those queries must pass a selection
            // argument.
            String type = uri.getPath().contains("/audio/") ? "2" : args[0];
            MatrixCursor cursor = new MatrixCursor(cols);
            for (int i = 0; i < ROWS.size(); i++) {
                if (ROWS.get(i).startsWith(type + ":")) {
                    // substring(2) drops the one-digit type and its colon.
                    cursor.newRow().add("_id", i + 1).add("_display_name", ROWS.get(i).substring(2)).add("duration", 65000)
                            .add("mime_type", type.equals("1") ? "image/jpeg" : "video/mp4");
                }
            }
            return cursor;
        }

        /**
         * Read-only provider: writes are accepted and ignored.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taken fresh in each setUp, after the static instance is cleared.
     */
    private CastScreenManager manager;

    @Before
    public void setUp() {
        ROWS.clear();
        // Clears static state so that a connection, a device name or collected items from an
        // earlier test are not visible.
        CastScreenManager.instance = null;
        CastScreenFragment.mDeviceName = null;
        AudioCollectManager.instance = null;
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.buildContentProvider(Media.class).create("media");
        manager = CastScreenManager.getInstance();
        // Set for each test and cleared again in tearDown.
        System.setProperty("cast.devices", "TV");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty("cast.devices");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Connects the device named TV directly, skipping the search dialog, then drains the callbacks
     * it posts.
     */
    private void connectTv() {
        manager.init();
        manager.lelinkHelper.connect(new LelinkServiceInfo("TV"));
        idle();
    }

    /**
     * The type extra selects the picker: 1 for pictures, 2 for video and 3 for audio, as the tests
     * use it.
     */
    private static FuncActivity open(int type) {
        FuncActivity activity = Robolectric.buildActivity(FuncActivity.class, new Intent().putExtra("type", type)).setup().get();
        idle();
        return activity;
    }

    /**
     * The first fragment holds the picker; its binding is reached through BaseNoModelFragment
     * whatever the concrete type.
     */
    private static ViewDataBinding picker(FuncActivity activity) {
        return ((BaseNoModelFragment<?>) activity.getSupportFragmentManager().getFragments().get(0)).mDataBinding;
    }

    /** Item i of a picker's list (the album grid has four items a row). */
    private static View item(FuncActivity activity, int i, int perRow) {
        // The list's first child holds the rows. Item i is in row i/perRow, column i%perRow; with
        // perRow 4, item 6 is row 1, column 2. With perRow 1 the row is the item.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker(activity).getRoot().findViewById(R.id.rvList)).getChildAt(0);
        View row = rows.getChildAt(i / perRow);
        return perRow == 1 ? row : ((ViewGroup) row).getChildAt(i % perRow);
    }

    private static void cast(FuncActivity activity) {
        // The cast button is in the picker fragment's layout, not in the activity's.
        picker(activity).getRoot().findViewById(R.id.ivCast).performClick();
    }

    @Test
    public void picturesCastAfterConnectingAndEachTapIsPushed() {
        for (int i = 0; i < 3; i++) {
            ROWS.add("1:p" + i + ".jpg");
        }
        FuncActivity activity = open(1);
        // Chooses pictures 0 and 2, whose ids are 1 and 3.
        item(activity, 0, 4).performClick();
        item(activity, 2, 4).performClick();
        cast(activity);
        // no TV yet: the search dialog opens; tapping the TV connects it
        idle();
        // The dialog's device list; its first entry is the TV.
        ViewGroup tvs = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rvCastScreen)).getChildAt(0);
        tvs.getChildAt(0).performClick();
        idle();
        cast(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultPictureActivity.class.getName(), started.getComponent().getClassName());
        // Casting starts with the first chosen picture, id 1.
        assertEquals("content://media/external/images/media/1", manager.lelinkPlayer.getPlayingInfo().getLocalUri().toString());

        ResultPictureActivity result = Robolectric.buildActivity(ResultPictureActivity.class, started).setup().get();
        ((ViewGroup) result.mDataBinding.list.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second result item pushes id 3; 103 is the type seen for pictures, as 102 is
        // for video and 101 for audio below.
        LelinkPlayerInfo playing = manager.lelinkPlayer.getPlayingInfo();
        assertEquals(103, playing.getType());
        assertEquals("content://media/external/images/media/3", playing.getLocalUri().toString());
        // Both cast pictures were added to the collect list.
        assertEquals(2, AudioCollectManager.getInstance().getCollectList().size());
    }

    @Test
    public void deselectedPictureIsDroppedAndTwentyIsTheLimit() {
        for (int i = 0; i < 21; i++) {
            ROWS.add("1:p" + i + ".jpg");
        }
        FuncActivity activity = open(1);
        // The second tap undoes the first, so the cast below finds no selection and toasts.
        item(activity, 0, 4).performClick();
        item(activity, 0, 4).performClick();
        cast(activity);
        assertEquals(activity.getString(R.string.no_select_pic_cast_tips), ShadowToast.getTextOfLatestToast());

        // Taps all 21; picture 0 is selected again, and the 21st tap is refused with
        // max_sel_20_pic_tips while its mark stays invisible.
        for (int i = 0; i < 21; i++) {
            item(activity, i, 4).performClick();
        }
        assertEquals(activity.getString(R.string.max_sel_20_pic_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, item(activity, 20, 4).findViewById(R.id.ivSelect).getVisibility());
        connectTv();
        cast(activity);
        // The result list holds exactly the 20 accepted pictures.
        assertEquals(20, ResultPictureActivity.resultPictureLists.size());
    }

    @Test
    public void oneVideoCastsAndPlaysOnThePhone() {
        ROWS.add("3:a.mp4");
        ROWS.add("3:b.mp4");
        connectTv();
        FuncActivity activity = open(2);
        cast(activity);
        assertEquals(activity.getString(R.string.no_select_cast_video_tips), ShadowToast.getTextOfLatestToast());
        item(activity, 0, 4).performClick();
        // Choosing the second video must clear the first.
        item(activity, 1, 4).performClick();
        assertFalse(item(activity, 0, 4).findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE);
        cast(activity);
        assertEquals(102, manager.lelinkPlayer.getPlayingInfo().getType());
        Intent started = shadowOf(activity).getNextStartedActivity();
        ResultVideoActivity result = Robolectric.buildActivity(ResultVideoActivity.class, started).setup().get();
        // Id 2 is b.mp4, the video left chosen.
        assertEquals("content://media/external/video/media/2", AudioCollectManager.getInstance().getCollectList().get(0).path);

        ViewGroup player = result.mDataBinding.videoPlayer;
        // Tapping the player's third child starts the VideoView with the cast URI.
        player.getChildAt(2).performClick();
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals("content://media/external/video/media/2", shadowOf(video).getVideoURIString());
        // A simulated playback error must show spjxsb_tips.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(result.getString(R.string.spjxsb_tips), ShadowToast.getTextOfLatestToast());

        // Lets one second of delayed main-thread work run before leaving.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.mDataBinding.backImage.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void audioCastsPlaysPausesAndShowsItsTimes() {
        ROWS.add("2:song.mp3");
        FuncActivity activity = open(3);
        item(activity, 0, 1).performClick();
        cast(activity);
        // With no device connected, the cast button opens the search dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        connectTv();
        cast(activity);
        assertEquals(101, manager.lelinkPlayer.getPlayingInfo().getType());
        Intent started = shadowOf(activity).getNextStartedActivity();

        Uri song = Uri.parse("content://media/external/audio/media/1");
        // Gives the shadow player a 65000 ms duration for the song URI, so the screen can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ActivityController<ResultAudioActivity> screen = Robolectric.buildActivity(ResultAudioActivity.class, started).setup();
        ResultAudioActivity result = screen.get();
        // Two seconds of looper time let playback start and progress updates run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(result.mDataBinding.ivPlay.isSelected());
        // 65000 ms shown as mm:ss is 01:05.
        assertEquals("01:05", result.mDataBinding.tvTotalTime.getText().toString());
        // After two seconds the position must lie strictly inside the track.
        int position = result.mDataBinding.seekBar.getProgress();
        assertTrue(position > 0 && position < 65000);
        assertEquals(DateUtil.formatTime(position, "mm:ss"), result.mDataBinding.tvCurrentTime.getText().toString());
        assertEquals(65000, result.mDataBinding.seekBar.getMax());
        assertEquals(song.toString(), AudioCollectManager.getInstance().getCollectList().get(0).path);

        // Tapping while playing pauses and clears the selected state.
        result.mDataBinding.ivPlay.performClick();
        assertFalse(result.mDataBinding.ivPlay.isSelected());

        // Leaving the screen stops the sound and the spinning cover.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.mDataBinding.ivPlay.performClick();
        assertTrue(result.mDataBinding.ivPlay.isSelected());
        screen.pause().stop().destroy();
        // Progress and cover angle are read after destroy; two more seconds must change neither.
        int left = result.mDataBinding.seekBar.getProgress();
        float angle = result.mDataBinding.ivCover.getRotation();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, result.mDataBinding.seekBar.getProgress());
        assertEquals(angle, result.mDataBinding.ivCover.getRotation(), 0f);
    }
}
