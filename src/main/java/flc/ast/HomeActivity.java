/*
 * Home screen that switches among five fragments. initView builds the fragments and their tab
 * views in matching order. It adds every fragment to the container hidden, in one transaction, and
 * wires each tab's click. Then it shows the first tab. showTab hides the current fragment, shows
 * the chosen one, recolours all tabs and records the new index. A tab click is mapped back to its
 * index by comparing views.
 */
package flc.ast;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.CastFragment;
import flc.ast.fragment.OrientationFragment;
import flc.ast.fragment.RecordScreenFragment;
import flc.ast.fragment.SameStepFragment;
import flc.ast.fragment.TimeFragment;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * The home screen: five tabs (cast, record, transfer, orientation, time), one shown at a time.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * Index i of mFragments belongs to index i of mTabs; both orders must change together or a tab
     * would show the wrong page.
     */
    private BaseNoModelFragment<?>[] mFragments;
    private TextView[] mTabs;
    /**
     * Index of the fragment on show; -1 until the first showTab, so that call has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mFragments = new BaseNoModelFragment<?>[]{new CastFragment(), new RecordScreenFragment(),
                new SameStepFragment(), new OrientationFragment(), new TimeFragment()};
        mTabs = new TextView[]{mDataBinding.tabCast, mDataBinding.tabRecord, mDataBinding.tabTransfer,
                mDataBinding.tabOrientation, mDataBinding.tabTime};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseNoModelFragment<?> fragment : mFragments) {
            // All fragments are added once and hidden, so switching tabs only shows and hides them
            // and each fragment keeps its state.
            transaction.add(R.id.flContainer, fragment).hide(fragment);
        }
        transaction.commit();
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Shows the cast tab first; mCurrent is still -1, so nothing is hidden.
        showTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // Compares view identity, so only the clicked tab view matches; a click on any other view
        // changes nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    /** Shows the tab whose fragment's page type is index + 1. */
    private void showTab(int index) {
        // Clicking the tab already shown does nothing, avoiding an empty transaction.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        transaction.show(mFragments[index]).commit();
        for (int i = 0; i < mTabs.length; i++) {
            // Every tab is recoloured on each switch, so exactly one tab has the selected colour.
            mTabs[i].setTextColor(getColor(i == index ? R.color.text_selected : R.color.text_unselected));
        }
        mCurrent = index;
    }
}
