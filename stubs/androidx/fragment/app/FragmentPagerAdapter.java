// Stand-in for androidx.fragment's FragmentPagerAdapter: a PagerAdapter whose pages are fragments,
// added to the ViewPager through the given manager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager mFragmentManager;

    /**
     * behavior is ignored. setPrimaryItem always resumes only the current page and pauses the
     * others, much as BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT does.
     */
    public FragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        mFragmentManager = fm;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!mFragmentManager.mAdded.contains(fragment)) {
            mFragmentManager.beginTransaction().add(container.getId(), fragment).commit();
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position) {
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            View view = fragment.getView();
            if (view != null) {
                view.setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
            if (i == position && mFragmentManager.hostResumed()) {
                fragment.performResume();
            } else if (i != position) {
                fragment.performPause();
            }
        }
    }
}
