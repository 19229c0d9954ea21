package flc.ast.activity;

import static flc.ast.activity.TransferTestSupport.addPicture;
import static flc.ast.activity.TransferTestSupport.await;
import static flc.ast.activity.TransferTestSupport.click;
import static flc.ast.activity.TransferTestSupport.item;
import static flc.ast.activity.TransferTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import app.collect.CollectManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableSendManager;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kwxx.sjtpzs.kng.R;
import model.MediaFileItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stark.common.basic.utils.StkPermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class FileSendTest {
    /**
     * The Robolectric application, used to grant or deny permissions, reach the shadow package
     * manager and hold the cache directory for the fake apk.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Sets the transfer.host and transfer.port properties before any screen opens; tearDown
        // clears both.
        TransferTestSupport.onLoopback();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.QUERY_ALL_PACKAGES);
        // Every Schedulers.io() subscription now runs synchronously on the calling thread, so
        // media and contact loading finishes inside setup() and idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Drops the static singleton so a choice from an earlier test is not seen here.
        CollectManager.instance = null;
        // Seeds Ann 111 and Bob 222, which is why the contacts counter starts at 0/2.
        TransferTestSupport.contacts("Ann", "111", "Bob", "222");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The send manager is a process-wide singleton; clearing it keeps files queued by this
        // test out of the next one.
        TransferableSendManager.getInstance().clear();
        System.clearProperty("transfer.host");
        System.clearProperty("transfer.port");
    }

    private SendFileActivity openSendScreen() {
        // setup() runs create, start, resume and visible, and idle then drains work posted to the
        // main looper, such as list refreshes.
        SendFileActivity send = Robolectric.buildActivity(SendFileActivity.class).setup().get();
        TransferTestSupport.idle();
        return send;
    }

    /**
     * Registers a fake installed package whose sourceDir points at the given apk file and whose
     * label is the given label. Sending later reads the apk's bytes from that file.
     */
    private void installApp(String pkg, String label, File apk) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // A Main activity with a MAIN/LAUNCHER filter gives the package a launcher entry.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Copies the bitmap's ARGB pixels row by row with stride w, turns them into luminance,
     * binarizes them with HybridBinarizer and decodes them with ZXing. decode throws if no code is
     * found, which fails the test.
     */
    private static String readQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /**
     * Parses the FileInfo's URI string and opens its path directly, so this reads only items with
     * a file-path URI. The cast fails for contact items.
     */
    private static String content(Transferable file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(Uri.parse(((FileInfo) file).getUriStr()).getPath())));
    }

    @Test
    public void sendsChosenPicturesContactsAndAppToAReceiverOnLoopback() throws Exception {
        addPicture("a.jpg", "PIC".getBytes());
        File apk = new File(app.getCacheDir(), "demo.apk");
        Files.write(apk.toPath(), "APK".getBytes());
        installApp("com.demo", "Demo", apk);

        SendFileActivity send = openSendScreen();
        // Counters read selected/total: one picture is in the fake media store and two contacts
        // are seeded.
        assertEquals("0/1", text(send.mDataBinding.tvPicNum));
        assertEquals("0/2", text(send.mDataBinding.tvMailNum));
        click(send.mDataBinding.ivPicSelectAll);
        click(send.mDataBinding.ivMailSelectAll);
        click(send.mDataBinding.rlApp);
        // Pops the picker's intent; the same intent is handed to receiveResult below so the result
        // matches the request.
        Intent pickApps = shadowOf(send).getNextStartedActivity();
        AppActivity apps = Robolectric.buildActivity(AppActivity.class, pickApps).setup().get();
        // The picker exposes its items through this static list, which is filled once setup() has
        // run.
        List<MediaFileItem> appItems = AppActivity.mSendResourcesList;
        // The first tap must select every item; the second tap clears them again, so only the
        // single tap below remains chosen.
        click(apps.findViewById(R.id.tvSelectAll));
        assertTrue(appItems.stream().allMatch(i -> i.selected));
        click(apps.findViewById(R.id.tvSelectAll));
        // Finds the position of com.demo in the list; the loop relies on that package being
        // listed.
        int demo = 0;
        while (!"com.demo".equals(appItems.get(demo).path)) {
            demo++;
        }
        // With four items per row, position demo is row demo/4, column demo%4; for example, 5 is
        // row 1, column 1.
        click(item(apps.mDataBinding.rvList, demo, 4));
        click(apps.mDataBinding.ivConfirm);
        assertTrue(apps.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so RESULT_OK is fed back to
        // make the send screen recount.
        shadowOf(send).receiveResult(pickApps, Activity.RESULT_OK, new Intent());
        assertEquals("1/" + appItems.size(), text(send.mDataBinding.tvAppNum));

        click(send.mDataBinding.ivSend);
        RxJavaPlugins.reset(); // the QR screen waits for a connection on an I/O thread
        ActivityController<FileSendShowQrActivity> qrScreen =
                Robolectric.buildActivity(FileSendShowQrActivity.class, shadowOf(send).getNextStartedActivity()).setup();
        FileSendShowQrActivity qr = qrScreen.get();
        // The QR text is the address a receiver dials; with transfer.host set it is the loopback
        // address.
        String address = readQr(((BitmapDrawable) qr.mDataBinding.ivQrCode.getDrawable()).getBitmap());
        assertEquals("127.0.0.1", address);

        // Receiver callbacks arrive on another thread, so a copy-on-write list keeps the test
        // thread's reads consistent.
        List<Transferable> received = new CopyOnWriteArrayList<>();
        TransferableReceiveManager.getInstance().setListener(new TransferableReceiveManager.IReceiveListener() {
            public void onGetTotalReceiveCount(int count) {
            }

            public void onReceivedTransferable(Transferable transferable) {
                received.add(transferable);
            }

            public void onCompleteCount(int totalCount, int completeCount) {
            }
        });
        // Opens a real connection to the sender on the port chosen by onLoopback; the QR screen
        // then starts the progress screen.
        TransferableReceiveManager.getInstance().connectSender(address);
        // Idling the main looper inside await lets the QR screen's posted callback start the next
        // activity.
        await(() -> shadowOf(qr).peekNextStartedActivity() != null);
        FileSendProgressActivity progress = Robolectric.buildActivity(FileSendProgressActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup().get();
        // The title switches to fscg_text when sending has finished.
        await(() -> progress.getString(R.string.fscg_text).equals(text(progress.mDataBinding.tvTitle)));
        // Each row must read its classify_tab_arr label followed by these counts, in order.
        TransferTestSupport.assertCounts(progress.mDataBinding.rvList, "0", "0", "1", "2", "1");
        // Three items arrive; the indexes below expect the picture first, then the app, then the
        // contacts.
        await(() -> received.size() == 3);
        assertEquals("PIC", content(received.get(0)));
        // The apk is sent under the app's label plus .apk, not under the file name demo.apk.
        assertEquals("Demo.apk", ((FileInfo) received.get(1)).getName());
        assertEquals("APK", content(received.get(1)));
        // Both contacts travel together as one item.
        assertEquals(2, ((TfContactInfo) received.get(2)).getContactInfoList().size());

        // Back on the progress screen must finish the whole chain of send screens.
        progress.mDataBinding.ivBack.performClick();
        assertTrue(progress.isFinishing() && qr.isFinishing() && send.isFinishing());
        // Ends the QR screen's lifecycle within the test.
        qrScreen.destroy();
    }

    @Test
    public void pickedPicturesComeBackAndEnableSendAndTheNextPickerStartsFromItsOwnList() throws Exception {
        addPicture("a.jpg", "A".getBytes());
        addPicture("b.jpg", "B".getBytes());
        SendFileActivity send = openSendScreen();
        // Two taps select all and then clear, leaving nothing chosen, so Send must be disabled.
        click(send.mDataBinding.ivPicSelectAll);
        click(send.mDataBinding.ivPicSelectAll);
        assertFalse(send.mDataBinding.ivSend.isEnabled());
        click(send.mDataBinding.rlPic);
        Intent pickPictures = shadowOf(send).getNextStartedActivity();
        SendResourceActivity pictures = Robolectric.buildActivity(SendResourceActivity.class, pickPictures).setup().get();
        // Once every item is selected, the label flips to cancel_select_all.
        click(pictures.mDataBinding.selectAllText);
        assertTrue(SendResourceActivity.mSendResourcesList.stream().allMatch(i -> i.selected));
        assertEquals(pictures.getString(R.string.cancel_select_all), text(pictures.mDataBinding.selectAllText));
        click(pictures.mDataBinding.selectAllText);
        // Position 1 in a four-per-row grid is row 0, column 1: the second picture.
        click(item(pictures.mDataBinding.list, 1, 4));
        click(pictures.mDataBinding.confirmImage);
        shadowOf(send).receiveResult(pickPictures, Activity.RESULT_OK, new Intent());
        assertEquals("1/2", text(send.mDataBinding.tvPicNum));
        assertTrue(send.mDataBinding.ivSend.isEnabled()); // a disabled Send would take no tap

        click(send.mDataBinding.rlContact);
        // With the inline scheduler the contacts are already loaded when setup() returns.
        Robolectric.buildActivity(ContactActivity.class, shadowOf(send).getNextStartedActivity()).setup();
        // The list holds the two seeded contacts in seed order, not the pictures.
        assertEquals(2, ContactActivity.mSendResourcesList.size());
        assertEquals("Ann", ContactActivity.mSendResourcesList.get(0).name);
    }

    @Test
    public void grantingContactsFromTheirRowOpensTheContactPickerOnceTheyHaveLoaded() throws Exception {
        // Denied before the send screen opens, so its first load finds no contacts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        SendFileActivity send = openSendScreen();
        TransferTestSupport.contacts("Ann", "111", "Bob", "222"); // a fresh cursor for the reload
        RxJavaPlugins.reset(); // the reload after the grant runs on an I/O thread, as on a device
        click(send.mDataBinding.rlContact);
        // The permission helper is started from the application context, which is why it is read
        // from shadowOf(app) and not from the send screen.
        StkPermissionHelper.PermissionActivity ask = Robolectric.buildActivity(
                StkPermissionHelper.PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Delivers request code 1 with a granted result straight to the helper, as the dialog's
        // answer would arrive.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits for either outcome, so a failure shows up as a toast instead of a timeout.
        await(() -> shadowOf(send).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(ContactActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        // The reload updates the counter to 0/2.
        assertEquals("0/2", text(send.mDataBinding.tvMailNum));
    }

    @Test
    public void emptyChoicesAreRefusedEvenAfterAnEarlierScreenChoseSome() throws Exception {
        addPicture("a.jpg", "A".getBytes());
        SendFileActivity first = openSendScreen();
        click(first.mDataBinding.ivSend);
        assertEquals(first.getString(R.string.choose_send_hint), ShadowToast.getTextOfLatestToast());
        // No videos were added, so the video row toasts video_no_data instead of opening a picker.
        click(first.mDataBinding.rlVideo);
        assertEquals(first.getString(R.string.video_no_data), ShadowToast.getTextOfLatestToast());
        // Chooses the picture on the first screen before finishing it, so the second screen would
        // see it if the choice outlived the screen.
        click(first.mDataBinding.ivPicSelectAll);
        first.finish();

        // Clears toasts so the assertion below cannot match the first screen's hint.
        ShadowToast.reset();
        SendFileActivity second = openSendScreen();
        click(second.mDataBinding.ivSend);
        assertEquals(second.getString(R.string.choose_send_hint), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refusal stopped the send.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
