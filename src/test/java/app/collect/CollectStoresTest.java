/*
 * Checks that CollectManager, AudioCollectManager and AppScreenStore keep their lists beyond the
 * singleton instance. One item is added to each, the instances are nulled, and the stores that
 * getInstance then builds must read back the same items with their fields.
 */
package app.collect;

import static org.junit.Assert.assertEquals;


import flc.ast.bean.AppScreenBean;

import java.util.List;

import model.AudioBean2;
import model.MediaFileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectStoresTest {

    @Test
    public void listsAreReadBackAfterTheStoresAreDropped() {
        // Clearing first makes the adds go to stores built by this test.
        CollectManager.instance = null;
        AudioCollectManager.instance = null;
        AppScreenStore.instance = null;
        CollectManager.getInstance().add(new MediaFileItem("/sdcard/a.jpg", "a.jpg", "", "", 1, 42L, false));
        AudioCollectManager.getInstance().add(new AudioBean2("/sdcard/b.mp3", "00:07", false, "2024-01-02"));
        AppScreenStore.getInstance().add(new AppScreenBean("com.example.game", 3));

        // Without dropping the instances, the reads below would see the in-memory lists and prove
        // nothing about storage.
        CollectManager.instance = null;
        AudioCollectManager.instance = null;
        AppScreenStore.instance = null;

        List<MediaFileItem> transfers = CollectManager.getInstance().getCollectList();
        assertEquals(1, transfers.size());
        assertEquals("/sdcard/a.jpg", transfers.get(0).path);
        assertEquals(42L, transfers.get(0).size);
        List<AudioBean2> casts = AudioCollectManager.getInstance().getCollectList();
        assertEquals("00:07", casts.get(0).duration);
        List<AppScreenBean> apps = AppScreenStore.getInstance().getCollectList();
        assertEquals("com.example.game", apps.get(0).getPackageName());
        assertEquals(3, apps.get(0).screenOrientation);
    }
}
