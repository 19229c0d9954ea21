/*
 * Shows per-app usage totals for a chosen period and lets the user switch periods, refresh, or
 * open a chart screen. Each resume checks the usage-stats app op. When it is granted, the tab
 * strip resets to position 0 and that period loads; otherwise the no-data view appears, and
 * tapping it retries or offers the settings screen. Tab taps and refreshes go through
 * getCurrentData, which sets the label and calls getData(int). The tab adapter's selectedPosition
 * ties the tab strip, refresh and chart launch to one period.
 */
package flc.ast.fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import flc.ast.activity.UseStateActivity;
import flc.ast.adapter.ScreenAppUseAdapter;
import flc.ast.adapter.ScreenTabAdapter;
import flc.ast.databinding.FragmentTimeBinding;

import util.DateUtil;

import java.util.Arrays;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import usage.UsageStatsLoader;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class TimeFragment extends BaseNoModelFragment<FragmentTimeBinding> {

	/**
	 * Its selectedPosition is read by refresh and the chart button, so it must always match the
	 * period last loaded.
	 */
	private ScreenTabAdapter mScreenTabAdapter;
	private ScreenAppUseAdapter mScreenAppUseAdapter;

	/**
	 * Positions 0 and 1 use fixed string resources, while 2 and 3 format the current time as month
	 * and year; any other value changes nothing.
	 */
	private void getCurrentData(int period) {
		switch (period) {
			case 0:
				mDataBinding.tvCurrentLabel.setText(R.string.today_text);
				getData(0);
				break;
			case 1:
				mDataBinding.tvCurrentLabel.setText(R.string.bz_text);
				getData(1);
				break;
			case 2:
				mDataBinding.tvCurrentLabel.setText(DateUtil.format(System.currentTimeMillis(), "MM月"));
				getData(2);
				break;
			case 3:
				mDataBinding.tvCurrentLabel.setText(DateUtil.format(System.currentTimeMillis(), "yyyy年"));
				getData(3);
				break;
		}
	}

	/**
	 * A new loader is built on every call and its list and total go straight to the views, so
	 * nothing is cached between periods.
	 */
	private void getData(int period) {
		UsageStatsLoader usageStatsLoader = new UsageStatsLoader(mContext, period);
		List usageStats = usageStatsLoader.list;
		mScreenAppUseAdapter.setList(usageStats);
		long totalTime = usageStatsLoader.totalTime;
		// Divided by 1000 because formatElapsedTime takes seconds, e.g. 3,723,000 becomes 3723 s
		// and shows as 1:02:03.
		mDataBinding.tvTotalTime.setText(DateUtils.formatElapsedTime(totalTime / 1000));
		// An empty result is only logged; the adapter has already received it, so the list just
		// shows no rows.
		if (usageStats == null || usageStats.isEmpty()) {
			Log.e("AppUsage", "No usage stats available");
		}
	}

	/**
	 * Runs on every resume, so access granted in system settings takes effect on return; the
	 * previous tab is forgotten and position 0 is loaded.
	 */
	private void getData() {
		AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
				mContext.getPackageName());
		// Any mode other than MODE_ALLOWED, including the default mode, is treated as not granted.
		if (mode == AppOpsManager.MODE_ALLOWED) {
			mScreenTabAdapter.selectedPosition = 0;
			mScreenTabAdapter.notifyDataSetChanged();
			mDataBinding.tvCurrentLabel.setText(R.string.today_text);
			getData(0);
			mDataBinding.tvNotData.setVisibility(View.GONE);
		} else {
			mDataBinding.tvNotData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getPageType() {
		return 5;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlEv1Container);
		EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlEv5Container);

		mDataBinding.flRefresh.setOnClickListener(this);
		//app使用情况列表
		mScreenAppUseAdapter = new ScreenAppUseAdapter();
		mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
		mDataBinding.rvList.setAdapter(mScreenAppUseAdapter);
		mScreenAppUseAdapter.setOnItemClickListener(this);

		//切换开机时长时间模式
		mScreenTabAdapter = new ScreenTabAdapter();
		// The entries of screen_use_arr fill four columns, and their order must match positions 0
		// to 3 in getCurrentData.
		mDataBinding.rvTab.setLayoutManager(new GridLayoutManager(mContext, 4));
		mDataBinding.rvTab.setAdapter(mScreenTabAdapter);
		mScreenTabAdapter.setOnItemClickListener(this);
		String[] screenUseArr = getResources().getStringArray(R.array.screen_use_arr);
		mScreenTabAdapter.setList(Arrays.asList(screenUseArr));

		mDataBinding.flChart.setOnClickListener(this);
		mDataBinding.tvNotData.setOnClickListener(this);
	}

	@Override
	public void onClickCallback(View view) {
		int id = view.getId();
		if (id == R.id.flChart) {
			// Passes the selected tab so the chart screen opens on the same period.
			UseStateActivity.start(mContext, mScreenTabAdapter.selectedPosition);
		} else if (id == R.id.flRefresh) {
			AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
			int mode =
					appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mContext.getPackageName());
			// Unlike the resume path, refresh reloads the currently selected period instead of
			// resetting to position 0.
			if (mode == AppOpsManager.MODE_ALLOWED) {
				getCurrentData(mScreenTabAdapter.selectedPosition);
				ToastUtils.showShort(R.string.refresh_success_tips);
			} else {
				new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(false)
						.asConfirm(getString(R.string.tp_tip), getString(R.string.pmsy_tips), new OnConfirmListener() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
								startActivity(intent);
							}
						}).show();
			}
		} else if (id == R.id.tvNotData) {
			AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
			int mode =
					appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mContext.getPackageName());
			// Same steps as getData(), except that denial offers the settings dialog rather than
			// leaving the no-data view as it is.
			if (mode == AppOpsManager.MODE_ALLOWED) {
				mScreenTabAdapter.selectedPosition = 0;
				mScreenTabAdapter.notifyDataSetChanged();
				mDataBinding.tvCurrentLabel.setText(R.string.today_text);
				getData(0);
				mDataBinding.tvNotData.setVisibility(View.GONE);
			} else {
				new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(false)
						.asConfirm(getString(R.string.tp_tip), getString(R.string.pmsy_tips), new OnConfirmListener() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
								startActivity(intent);
							}
						}).show();
			}
		}
	}

	@Override
	public int onCreate() {
		return R.layout.fragment_time;
	}

	@Override
	public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		// Only tab taps act here; taps on the usage list also reach this callback but fall
		// through.
		if (adapter instanceof ScreenTabAdapter) {
			mScreenTabAdapter.selectedPosition = position;
			mScreenTabAdapter.notifyDataSetChanged();
			getCurrentData(position);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getData();
	}

}
