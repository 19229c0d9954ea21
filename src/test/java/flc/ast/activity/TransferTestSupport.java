package flc.ast.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowSystemClock;

/** Test input for the transfer screens: media rows, contacts, clicks and waits. */
final class TransferTestSupport {
    /** Sender and receiver on loopback, at a port free now. */
    static void onLoopback() throws java.io.IOException {
        System.setProperty("transfer.host", "127.0.0.1");
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            System.setProperty("transfer.port", String.valueOf(free.getLocalPort()));
        }
    }

    static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's queue until done, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    static void addPicture(String name, byte[] bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.SIZE, bytes.length);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        v.clear(); // the fake media store takes the media type on update only
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        resolver.update(uri, v, null, null);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
    }

    /** The phone's contacts, read once: name and number pairs. */
    static void contacts(String... nameAndPhone) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        Object[][] rows = new Object[nameAndPhone.length / 2][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[]{nameAndPhone[2 * i], nameAndPhone[2 * i + 1]};
        }
        cursor.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, cursor);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** The item view at position i of a list laid out with span items a row. */
    static View item(RecyclerView list, int i, int span) {
        View row = ((ViewGroup) list.getChildAt(0)).getChildAt(i / span);
        return span == 1 ? row : ((ViewGroup) row).getChildAt(i % span);
    }

    /** The classify-count rows: each label followed by its count. */
    static void assertCounts(RecyclerView list, String... counts) {
        String[] labels = list.getResources().getStringArray(kwxx.sjtpzs.kng.R.array.classify_tab_arr);
        for (int i = 0; i < counts.length; i++) {
            org.junit.Assert.assertEquals(labels[i] + counts[i],
                    text(item(list, i, 1).findViewById(kwxx.sjtpzs.kng.R.id.countText)));
        }
    }
}
