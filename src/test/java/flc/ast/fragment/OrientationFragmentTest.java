/*
 * Exercises the orientation tab. Picking a row in its list sets the host activity's requested
 * orientation and marks that row. Four switches each flip a boolean in PreferenceHelper's shared
 * preferences and change a label. A toast after a pick appears only once the toast switch is on,
 * and removing the fragment must leave no systemReqSuccess receiver registered.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import flc.ast.activity.ScreenAppActivity;
import kwxx.sjtpzs.kng.R;
import util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrientationFragmentTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceHelper.getInstance().sharedPreferences;
        // The helper's preferences are shared across tests, so they are cleared first; commit()
        // writes synchronously, so every switch starts off.
        prefs.edit().clear().commit();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        // A generated id gives the fragment a container to be added into.
        box.setId(View.generateViewId());
        activity.setContentView(box);
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), new OrientationFragment()).commit();
    }

    private void pick(int position) {
        // The rows sit inside the list's first child, and position indexes them from the top.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvOrientation)).getChildAt(0);
        rows.getChildAt(position).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingAnOrientationAppliesItAndToastsOnlyWhenTheToastSwitchIsOn() {
        // Row 5 maps to SCREEN_ORIENTATION_BEHIND; rows 0 and 2 below map to unspecified and
        // landscape.
        pick(5);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_BEHIND, activity.getRequestedOrientation());
        // No toast appears yet, because toastKey starts false.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The first tap on the toast switch turns toasts on.
        activity.findViewById(R.id.ivToastSwitch).performClick();
        assertTrue(prefs.getBoolean("toastKey", false));
        assertEquals(activity.getString(R.string.show_toast_tips), text(R.id.tvToast1));
        // With the toast switch on, the same kind of pick now shows set_success_tips.
        pick(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.set_success_tips), ShadowToast.getTextOfLatestToast());

        pick(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvOrientation)).getChildAt(0);
        // Only the picked row shows its mark; the others use INVISIBLE.
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.selectImage).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.selectImage).getVisibility());

        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the fragment synchronously, so its teardown has run before the
        // receiver check.
        fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
        assertTrue(shadowOf(activity.getApplication())
                .getReceiversForIntent(new Intent("jason.broadcast.systemReqSuccess")).isEmpty());
    }

    @Test
    public void switchesTogglePersistAndRelabel() {
        View lock = activity.findViewById(R.id.ivLockSwitch);
        lock.performClick();
        assertTrue(lock.isSelected());
        assertTrue(prefs.getBoolean("lockKey", false));
        assertEquals(activity.getString(R.string.lock_on_tips), text(R.id.tvLockTips));
        lock.performClick();
        // Reading with default true proves that false was written, not merely left absent.
        assertFalse(prefs.getBoolean("lockKey", true));
        assertEquals(activity.getString(R.string.lock_off_tips), text(R.id.tvLockTips));

        activity.findViewById(R.id.ivOrientationSwitch).performClick();
        assertTrue(prefs.getBoolean("appOrientationKey", false));
        assertEquals(activity.getString(R.string.fx_on_tips), text(R.id.tvOrientationTips));
        activity.findViewById(R.id.ivExtendSwitch).performClick();
        assertTrue(prefs.getBoolean("extendsKey", false));

        // tvSet opens ScreenAppActivity regardless of any switch state.
        activity.findViewById(R.id.tvSet).performClick();
        assertEquals(ScreenAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
