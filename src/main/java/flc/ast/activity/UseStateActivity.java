/*
 * Shows one period's screen usage. initView reads the period and sets the title from
 * screen_use_arr. initData builds a usage loader for that period and fills the list from it. It
 * shows the loader's total as elapsed time.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.BaseAc;
import flc.ast.adapter.ScreenAppUseAdapter;
import flc.ast.databinding.ActivityUseStateBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.IntentUtil;

import usage.UsageStatsLoader;

/**
 * One period's usage (0 today, 1 this week, 2 this month, 3 this year): the total and each app's time.
 */
public class UseStateActivity extends BaseAc<ActivityUseStateBinding> {

    /**
     * An index from 0 to 3 into screen_use_arr, also passed to the loader.
     */
    private int mPeriod;

    @Override
    public int onCreate() {
        return R.layout.activity_use_state;
    }

    @Override
    public void initView() {
        // Without the extra, the period defaults to 0, today.
        mPeriod = getIntent().getIntExtra("period", 0);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvTitle.setText(getResources().getStringArray(R.array.screen_use_arr)[mPeriod]);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        UsageStatsLoader usageStatsLoader = new UsageStatsLoader(mContext, mPeriod);
        ScreenAppUseAdapter adapter = new ScreenAppUseAdapter();
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setList(usageStatsLoader.list);
        // The total is divided by 1000 because formatElapsedTime takes seconds; for example
        // 3,723,000 gives 3723 seconds, shown as "1:02:03".
        mDataBinding.tvTotalTime.setText(DateUtils.formatElapsedTime(usageStatsLoader.totalTime / 1000));
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * The extra key "period" must match the one read in initView.
     */
    public static void start(Context context, int period) {
        Intent intent = IntentUtil.getIntent(context, UseStateActivity.class);
        intent.putExtra("period", period);
        context.startActivity(intent);
    }
}
