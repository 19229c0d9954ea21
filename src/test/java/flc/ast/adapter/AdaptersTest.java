/*
 * Checks under Robolectric how five list adapters bind their rows. Each test builds a bare
 * activity whose only content is one RecyclerView, attaches a layout manager and an adapter, and
 * feeds data with setList. It then reads the laid-out child views back through row(). The audio
 * test also swaps a second adapter into the same list, so row() then reads that adapter's rows.
 */
package flc.ast.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kwxx.sjtpzs.kng.R;
import model.AudioBean2;
import model.MediaFileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Created fresh for every test in setUp.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup() moves the activity through create, start and resume, so views attached
        // afterwards get measured and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        // Attaching the list to the window lets setList produce laid-out rows that row() can read
        // at once.
        activity.setContentView(list);
    }

    /** Item i of the list (the list's rows are laid out inside its content view). */
    private View row(int i) {
        // Throws NullPointerException when nothing is laid out yet, so call this only after
        // setList.
        ViewGroup content = (ViewGroup) list.getChildAt(0);
        return content.getChildAt(i);
    }

    @Test
    public void classifyCountRowsShowLabelAndCount() {
        ClassifyCountAdapter adapter = new ClassifyCountAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The three counts pair with the first three labels of classify_tab_arr, so that array
        // needs at least three entries.
        adapter.setList(Arrays.asList("3", "0", "7"));
        String[] labels = activity.getResources().getStringArray(R.array.classify_tab_arr);
        for (int i = 0; i < 3; i++) {
            TextView count = row(i).findViewById(R.id.countText);
            // Label and count are joined with no separator, so row 0 must read the first label
            // directly followed by "3".
            assertEquals(labels[i] + adapter.getItem(i), count.getText().toString());
        }
    }

    @Test
    public void itemClickMovesTheSelectedColour() {
        TextAdapter adapter = new TextAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList("480P", "720P", "1080P"));
        // The listener stores the tapped position and rebinds every row, so the row that was
        // selected before loses the colour.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
        // The click on the third row (index 2) goes through the adapter's item click handling to
        // the listener above.
        row(2).performClick();
        int selected = activity.getColor(R.color.text_selected);
        assertEquals(selected, ((TextView) row(2).findViewById(R.id.titleText)).getCurrentTextColor());
        // Only row 0 is compared with the selected colour, and it must differ now that selection
        // sits on row 2.
        assertNotEquals(selected, ((TextView) row(0).findViewById(R.id.titleText)).getCurrentTextColor());
    }

    @Test
    public void selectionMarksFollowTheItemsUnlessDisabled() {
        SendAlbumAdapter adapter = new SendAlbumAdapter();
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        List<MediaFileItem> items = new ArrayList<>();
        // With four columns, items 0 to 3 fill the first row and item 4 starts a second; the
        // boolean is true only for index 1.
        for (int i = 0; i < 5; i++) {
            items.add(new MediaFileItem("/sdcard/p" + i + ".jpg", 1, i == 1));
        }
        adapter.setList(items);
        ViewGroup firstRow = (ViewGroup) row(0);
        // Four columns means the first row holds four item views.
        assertEquals(4, firstRow.getChildCount());
        assertEquals(View.VISIBLE, firstRow.getChildAt(1).findViewById(R.id.ivSelect).getVisibility());
        // Unmarked items hide the mark with INVISIBLE, keeping its space, while disabled selection
        // below uses GONE.
        assertEquals(View.INVISIBLE, firstRow.getChildAt(0).findViewById(R.id.ivSelect).getVisibility());
        // every fourth item closes its row without a gap
        assertEquals(View.GONE, firstRow.getChildAt(3).findViewById(R.id.vInterval).getVisibility());

        // The flag is read on bind, so notifyDataSetChanged is needed; without it the rows keep
        // their old binding.
        adapter.selectionDisabled = true;
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, ((ViewGroup) row(0)).getChildAt(1).findViewById(R.id.ivSelect).getVisibility());
    }

    @Test
    public void audioRowsShowSelectionAndFileNames() throws Exception {
        SelAudioAdapter audio = new SelAudioAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(audio);
        MediaFileItem song = new MediaFileItem("/sdcard/a.mp3", "song a", "00:10", "", 4, 10L, true);
        audio.setList(Arrays.asList(song));
        assertEquals("song a", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
        // Captured before selection is disabled; the assertion below needs the rebound row to show
        // a different background.
        Object selectedBg = row(0).findViewById(R.id.llBg).getBackground().getConstantState();
        audio.selectionDisabled = true;
        audio.notifyDataSetChanged();
        assertNotEquals(selectedBg, row(0).findViewById(R.id.llBg).getBackground().getConstantState());

        // The file holds 2048 zero bytes, giving the record row a known size: 2048 / 1000 rounded
        // to two places is the 2.05 kB expected below.
        File file = new File(activity.getFilesDir(), "rec.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        AudioRecordAdapter records = new AudioRecordAdapter();
        // Replacing the adapter reuses the same RecyclerView, so row(0) now reads the record
        // adapter's first row.
        list.setAdapter(records);
        records.setList(Arrays.asList(new AudioBean2(file.getPath(), "00:05", false, "")));
        assertEquals("rec.mp3", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
        String details = ((TextView) row(0).findViewById(R.id.tvDuration)).getText().toString();
        // Only the suffix is fixed, so any text before the five spaces passes; the message
        // argument prints the actual text on failure.
        assertTrue(details, details.endsWith("     2.05 kB"));
    }
}
