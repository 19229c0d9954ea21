/*
 * Tests receiving files through a QR scan over loopback. A sender serves an image, an audio file
 * and a contact. The camera frame is replaced by a PNG whose path is set in the scan.image
 * property. The scan screen decodes the QR code and starts the progress screen with the host,
 * which receives everything and records it in CollectManager. A frame with no code instead calls
 * onScanResultFailure and starts nothing.
 */
package flc.ast.activity;

import static flc.ast.activity.TransferTestSupport.await;
import static flc.ast.activity.TransferTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.collect.CollectManager;
import app.qrcode.QrCodeGenerator;

import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.TransferableSendManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kwxx.sjtpzs.kng.R;
import model.MediaFileItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

import util.StatusBarTestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileReceiveTest {
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Sets up the loopback transfer. tearDown later clears its transfer.host and transfer.port
        // properties.
        TransferTestSupport.onLoopback();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Drops the CollectManager singleton, so only this test's received items are recorded.
        CollectManager.instance = null;
    }

    @After
    public void tearDown() {
        // Clears the sender singleton's transferables, so the next test starts with none.
        TransferableSendManager.getInstance().clear();
        System.clearProperty("transfer.host");
        System.clearProperty("transfer.port");
        System.clearProperty("scan.image");
    }

    /** The camera's frame: a PNG of the given picture. */
    private void cameraSees(Bitmap frame) throws Exception {
        File png = new File(dir, "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scanner reads the PNG at this path as the camera's frame.
        System.setProperty("scan.image", png.getPath());
    }

    @Test
    public void scannedQrReceivesEachKindAndRecordsIt() throws Exception {
        File pic = new File(dir, "p.jpg");
        Files.write(pic.toPath(), "PIC".getBytes());
        File song = new File(dir, "s.mp3");
        Files.write(song.toPath(), "SONG".getBytes());
        ContactInfo ann = new ContactInfo();
        ann.setName("Ann");
        ann.setPhone("111");
        TransferableSendManager sender = TransferableSendManager.getInstance();
        // The audio is given as a file URI and the image as a plain path, so both forms of
        // location are received.
        sender.setTransferables(Arrays.asList(new FileInfo("p.jpg", pic.getPath(), FileType.IMAGE, 3),
                new FileInfo("s.mp3", Uri.fromFile(song).toString(), FileType.AUDIO, 4),
                new TfContactInfo(Collections.singletonList(ann))));
        // The server socket is opened before scanning, so the receiver has something to connect to
        // once the code is read.
        sender.createServerSocket(null);
        cameraSees(QrCodeGenerator.createQrBitmap("127.0.0.1", 300));

        FileScanQrActivity scan = Robolectric.buildActivity(FileScanQrActivity.class).setup().get();
        assertNull(scan.getActionBar()); // its own back button is not covered
        // The back button's top sits no higher than the bottom of the status bar.
        assertTrue(StatusBarTestSupport.topUnderStatusBar(scan, scan.findViewById(R.id.ivBack)) >= StatusBarTestSupport.STATUS_BAR);
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent receive = shadowOf(scan).getNextStartedActivity();
        // The decoded QR text reaches the progress screen as the content extra.
        assertEquals("127.0.0.1", receive.getStringExtra("content"));
        FileReceiveProgressActivity progress = Robolectric.buildActivity(FileReceiveProgressActivity.class, receive).setup().get();
        // Waits for the title to show the success text, which ends the transfer.
        await(() -> progress.getString(R.string.jscg_text).equals(text(progress.mDataBinding.tvTitle)));

        TransferTestSupport.assertCounts(progress.mDataBinding.rvList, "0", "1", "1", "1", "0"); // videos, audio, pictures, contacts, apps
        List<MediaFileItem> records = CollectManager.getInstance().getCollectList();
        assertEquals(3, records.size());
        // Records come in sending order: image as type 1, audio as type 4 and contact as type 3,
        // with each file's bytes copied.
        assertEquals(1, records.get(0).type);
        assertEquals("PIC", new String(Files.readAllBytes(new File(records.get(0).path).toPath())));
        assertEquals(4, records.get(1).type);
        assertEquals("SONG", new String(Files.readAllBytes(new File(records.get(1).path).toPath())));
        assertEquals(new File(records.get(1).path).getName(), records.get(1).name);
        assertEquals(3, records.get(2).type);
        assertEquals("Ann", records.get(2).name);
        assertEquals("111", records.get(2).phone);
    }

    /** The scan screen, noting a frame it could not read. */
    public static class ProbeScan extends FileScanQrActivity {
        /**
         * Volatile so that await's polling sees the write made in the failure callback.
         */
        volatile boolean failed;

        @Override
        public void onScanResultFailure() {
            super.onScanResultFailure();
            failed = true;
        }
    }

    @Test
    public void frameWithoutQrCodeIsAFailureAndStartsNothing() throws Exception {
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A plain white frame holds no code to decode.
        blank.eraseColor(0xffffffff);
        cameraSees(blank);
        ProbeScan scan = Robolectric.buildActivity(ProbeScan.class).setup().get();
        await(() -> scan.failed);
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
