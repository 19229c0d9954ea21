/*
 * Screen-orientation settings page. A horizontal strip of nine icons picks an orientation for the
 * hosting activity, and four switches toggle boolean preferences. A tapped icon becomes the
 * adapter's selected position, and clickScreenOrientation then maps its index to
 * setRequestedOrientation plus, for some indexes, a toast that depends on the "toastKey"
 * preference. Each switch reads, inverts and writes back one key through PreferenceHelper. A
 * receiver registered on the activity for the view's lifetime reacts to a result broadcast.
 */
package flc.ast.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.ScreenAppActivity;
import flc.ast.adapter.OrientationAdapter;
import flc.ast.databinding.FragmentOrientationBinding;

import util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class OrientationFragment extends BaseNoModelFragment<FragmentOrientationBinding> {
    /**
     * Created in initView and used afterwards by the item click handler; it is null until the view
     * is set up.
     */
    private OrientationAdapter mOrientationAdapter;


    @Override
    public int onCreate() {
        return R.layout.fragment_orientation;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlEv1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlEv5Container);
        mOrientationAdapter = new OrientationAdapter();
        // The list is horizontal and not reversed, so icon index 0 is leftmost.
        mDataBinding.rvOrientation.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvOrientation.setAdapter(mOrientationAdapter);
        mOrientationAdapter.setOnItemClickListener(this);
        // Set before the list is supplied; 8 is the last index of the nine-entry icon list.
        mOrientationAdapter.markedPosition = 8;
        mOrientationAdapter.setList(getIconList());
        mDataBinding.tvSet.setOnClickListener(this);
        mDataBinding.ivToastSwitch.setOnClickListener(this);
        mDataBinding.ivOrientationSwitch.setOnClickListener(this);
        mDataBinding.ivExtendSwitch.setOnClickListener(this);
        mDataBinding.ivLockSwitch.setOnClickListener(this);
        // Registered on the activity, so onDestroyView must unregister this same object, or the
        // activity keeps a receiver that calls into a fragment whose view is gone.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.systemReqSuccess");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Created as a field, so it already exists when initView registers it. A true boolean extra
     * "type" calls changeRotate; false or a missing extra shows the qxwkq_tips toast.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("type", false)) {
                changeRotate();
            } else {
                ToastUtils.showShort(getString(R.string.qxwkq_tips));
            }
        }
    };

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof OrientationAdapter) {
            // The selection is stored before the full redraw so every row rebinds against the new
            // position, and the orientation is then applied for the same index.
            mOrientationAdapter.selectedPosition = position;
            mOrientationAdapter.notifyDataSetChanged();
            clickScreenOrientation(position);
        }
    }

    private void changeRotate() {
    }

    /**
     * Order matters because the list index is the position passed to clickScreenOrientation:
     * fb2_a1 is case 0 and fb2_a9 is case 8.
     */
    private List<Integer> getIconList() {
        List<Integer> imgs = new ArrayList<>();
        imgs.add(R.drawable.fb2_a1);
        imgs.add(R.drawable.fb2_a2);
        imgs.add(R.drawable.fb2_a3);
        imgs.add(R.drawable.fb2_a4);
        imgs.add(R.drawable.fb2_a5);
        imgs.add(R.drawable.fb2_a6);
        imgs.add(R.drawable.fb2_a7);
        imgs.add(R.drawable.fb2_a8);
        imgs.add(R.drawable.fb2_a9);
        return imgs;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvSet:
                startActivity(ScreenAppActivity.class);
                break;
            case R.id.ivToastSwitch:
                // Every switch follows one pattern: read the key (false if never stored), invert
                // it, show it as the selected flag and text, then persist it. Example: a first tap
                // with nothing stored gives true, selects the switch and shows show_toast_tips.
                boolean showToast = !PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false);
                mDataBinding.ivToastSwitch.setSelected(showToast);
                mDataBinding.tvToast1.setText(getString(showToast ? R.string.show_toast_tips : R.string.bxs_toast_text));
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in clickScreenOrientation already sees the new
                // value.
                PreferenceHelper.getInstance().sharedPreferences.edit().putBoolean("toastKey", showToast).apply();
                break;
            case R.id.ivLockSwitch:
                boolean lockState = !PreferenceHelper.getInstance().sharedPreferences.getBoolean("lockKey", false);
                mDataBinding.ivLockSwitch.setSelected(lockState);
                mDataBinding.tvLockTips.setText(getString(lockState ? R.string.lock_on_tips : R.string.lock_off_tips));
                PreferenceHelper.getInstance().sharedPreferences.edit().putBoolean("lockKey", lockState).apply();
                break;
            case R.id.ivOrientationSwitch:
                boolean rotateState = !PreferenceHelper.getInstance().sharedPreferences.getBoolean("appOrientationKey", false);
                mDataBinding.ivOrientationSwitch.setSelected(rotateState);
                mDataBinding.tvOrientationTips.setText(getString(rotateState ? R.string.fx_on_tips : R.string.fx_off_tips));
                PreferenceHelper.getInstance().sharedPreferences.edit().putBoolean("appOrientationKey", rotateState).apply();
                break;
            case R.id.ivExtendSwitch:
                boolean extendState = !PreferenceHelper.getInstance().sharedPreferences.getBoolean("extendsKey", false);
                mDataBinding.ivExtendSwitch.setSelected(extendState);
                PreferenceHelper.getInstance().sharedPreferences.edit().putBoolean("extendsKey", extendState).apply();
                break;
        }
    }

    @Override
    public int getPageType() {
        return 4;
    }

    /**
     * Index 1 requests portrait, 2 landscape, 3 reverse portrait and 4 reverse landscape, with no
     * toast. Indexes 0 (unspecified) and 5 (behind) set the orientation and toast when "toastKey"
     * is true. Indexes 6, 7 and 8 leave the activity alone and only toast under that condition,
     * and any other index does nothing.
     */
    private void clickScreenOrientation(int position) {
        switch (position) {
            case 0:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                    ToastUtils.showShort(R.string.set_success_tips);
                }
                break;
            case 5:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                    ToastUtils.showShort(R.string.set_success_tips);
                }
                break;
            case 6:
                if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                    ToastUtils.showShort(R.string.set_success_tips);
                }
                break;
            case 1:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case 7:
                if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                    ToastUtils.showShort(R.string.set_success_tips);
                }
                break;
            case 2:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 4:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case 8:
                if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                    ToastUtils.showShort(R.string.set_success_tips);
                }
                break;
        }
    }
}
