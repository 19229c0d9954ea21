// Stand-in for androidx.viewpager's PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PagerAdapter {
    public abstract int getCount();

    @NonNull
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);

    /**
     * The library's setPrimaryItem also takes the page object; it is dropped here.
     */
    public void setPrimaryItem(@NonNull ViewGroup container, int position) {
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
