/*
 * Checks HomeActivity's five tab fragments. They must sit in the fragment manager in page order
 * with page types 1 to 5. Only the first tab's view is visible at start. Tapping a tab shows only
 * that tab's fragment and switches the tab text colours.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stark.common.basic.base.BaseNoModelFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void fiveTabsInPageOrderAndATapShowsOnlyThatTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The fragment manager's order is the order the fragments were added.
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        for (int i = 0; i < 5; i++) {
            // Page types run from 1, so index i holds page type i + 1.
            assertEquals(i + 1, ((BaseNoModelFragment<?>) tabs.get(i)).getPageType());
        }
        assertShown(tabs, 0);
        assertTrue(home.findViewById(R.id.llLocalImg).isShown());

        // tabTime shows the fifth fragment and tabTransfer the third.
        home.findViewById(R.id.tabTime).performClick();
        assertShown(tabs, 4);
        home.findViewById(R.id.tabTransfer).performClick();
        assertShown(tabs, 2);
        assertEquals(home.getColor(R.color.text_selected), home.mDataBinding.tabTransfer.getCurrentTextColor());
        assertEquals(home.getColor(R.color.text_unselected), home.mDataBinding.tabTime.getCurrentTextColor());
    }

    private static void assertShown(List<Fragment> tabs, int shown) {
        for (int i = 0; i < tabs.size(); i++) {
            // The fragment at the shown index is VISIBLE and every other one is GONE rather than
            // INVISIBLE.
            assertEquals("tab " + i, i == shown ? View.VISIBLE : View.GONE, tabs.get(i).getView().getVisibility());
        }
    }
}
