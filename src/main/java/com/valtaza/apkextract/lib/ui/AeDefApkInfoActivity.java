/*
 * Hosts three tabs over a ViewPager: installed non-system apps, collected apps and exported APKs.
 * The installed list loads in the background behind a loading dialog and is pushed into its
 * fragment when ready. The collected tab starts from AeCollectManager's list. It stays current
 * because this activity is registered as a CollectListener from initData until onDestroy. A search
 * button opens AeSearchActivity.
 */
package com.valtaza.apkextract.lib.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valtaza.apkextract.lib.databinding.ActivityAeDefApkInfoBinding;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class AeDefApkInfoActivity extends BaseNoModelActivity<ActivityAeDefApkInfoBinding> implements AeCollectManager.CollectListener {

    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    private AeAppListFragment mCollectedAppFragment;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_ae_def_apk_info;
    }

    public class ApkInfoPagerAdapter extends FragmentPagerAdapter {

        public ApkInfoPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is moved to the resumed state; the other pages stay at most
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * The fragment can receive its list before or after its view exists, since setPackageNames
     * handles both. The emitted list can be null, because getNoSystemInstalledPackageNames passes
     * null through.
     */
    private void loadInstalledApkData(AeAppListFragment installedAppFragment) {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> packageNames) {
                dismissDialog();
                installedAppFragment.setPackageNames(packageNames);
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }
        });
    }

    @Override
    public void initData() {
        AeCollectManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();

        AeAppListFragment installedAppFragment = new AeAppListFragment();
        // Loading starts before the fragment is added to the pager.
        loadInstalledApkData(installedAppFragment);
        mFragmentList.add(installedAppFragment);
        mTitles.add(getString(R.string.installed));

        mCollectedAppFragment = new AeAppListFragment();
        // The fragment gets the manager's own list object, not a copy.
        mCollectedAppFragment.setPackageNames(AeCollectManager.getInstance().getCollectPackageNames());
        mFragmentList.add(mCollectedAppFragment);
        mTitles.add(getString(R.string.collected));

        AeExportedFragment exportedFragment = new AeExportedFragment();
        mFragmentList.add(exportedFragment);
        mTitles.add(getString(R.string.exported));

        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivSearch.setOnClickListener(v -> startActivity(AeSearchActivity.class));

        mDataBinding.viewPager.setAdapter(new ApkInfoPagerAdapter(getSupportFragmentManager()));
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
        mDataBinding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onAdd(@NonNull String packageName) {
        // An addition resets the whole collected list, while a deletion below removes only the one
        // name.
        mCollectedAppFragment.setPackageNames(AeCollectManager.getInstance().getCollectPackageNames());
    }

    @Override
    public void onDel(@NonNull String packageName) {
        mCollectedAppFragment.delPackageName(packageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the manager singleton, which outlives this activity, from
        // calling back into a destroyed screen and holding a reference to it.
        AeCollectManager.getInstance().delListener(this);
    }
}
