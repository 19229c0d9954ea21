/*
 * Base binding for the APK-info screen. It holds the back and search icons, the tab strip and the
 * view pager, which the implementation's constructor assigns once from the inflated layout.
 */
package com.valtaza.apkextract.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAeDefApkInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The implementation passes views found by id, and 0 for _localFieldCount, since this layout
     * observes no fields.
     */
    public ActivityAeDefApkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivSearch, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
