/*
 * Hosts a search box above an AeAppListFragment. Each change of the query text goes to the
 * AeAppSearcher singleton, whose callback hands the matching package names to the fragment. The
 * searcher is released when the activity is destroyed.
 */
package com.valtaza.apkextract.lib.ui;

import androidx.appcompat.widget.SearchView;

import com.valtaza.apkextract.lib.databinding.ActivityAeSearchBinding;
import com.valtaza.apkextract.lib.model.AeAppSearcher;

import util.FragmentUtil;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.StatusBarUtils;

public class AeSearchActivity extends BaseNoModelActivity<ActivityAeSearchBinding> {
    public AeAppListFragment mAppListFragment;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_ae_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());

        // Deferred with post so the box is expanded only after the view has been set up, which
        // opens it ready for typing.
        mDataBinding.searchView.post(() -> expandSearch());
        mDataBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the default handling. Results already
                // follow every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches on every change, including when the text is cleared to an empty string.
                AeSearchActivity.this.search(newText);
                return false;
            }
        });

        mAppListFragment = new AeAppListFragment();
        // The fragment is placed in flContainer and later receives the search results.
        FragmentUtil.add(getSupportFragmentManager(), mAppListFragment, R.id.flContainer);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared searcher so its state does not outlive this screen.
        AeAppSearcher.getInstance().release();
    }

    private void expandSearch() {
        mDataBinding.searchView.setIconified(false);
    }

    private void search(String key) {
        AeAppSearcher.getInstance().search(key, new AeAppSearcher.SearchCallback() {
            @Override
            public void onResult(List<String> packageNames) {
                mAppListFragment.setPackageNames(packageNames);
            }
        });
    }
}
