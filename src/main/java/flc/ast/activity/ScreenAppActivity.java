/*
 * Lists installed non-system apps and lets the user open an orientation editor for one of them.
 * initData shows the list kept in AppScreenStore if it has any entries. Only when that list is
 * empty does initAppData scan installed packages in the background, fill the store with one bean
 * per package and show them. Tapping a row opens an OrientationEditPopup whose listener carries
 * this activity and the tapped position.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.BaseAc;
import flc.ast.adapter.ScreenAppAdapter;
import flc.ast.bean.AppScreenBean;
import flc.ast.databinding.ActivityScreenAppBinding;
import flc.ast.popup.OrientationEditPopup;

import util.CollectionUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import app.collect.AppScreenStore;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

public class ScreenAppActivity extends BaseAc<ActivityScreenAppBinding> {

    public ScreenAppAdapter mScreenAppAdapter;

    /**
     * 获取应用包名
     */
    private void initAppData() {
        // The loading dialog stays up until accept runs, which dismisses it even when the scan
        // found nothing.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AppScreenBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AppScreenBean>> emitter) {
                List<AppScreenBean> appScreenBeans = new ArrayList<>();
                // Only non-system packages are listed, one bean per package name, in the order the
                // utility returns them.
                List<String> noSystemInstalledPackageNames = AeUtil.getNoSystemInstalledPackageNames();
                for (String noSystemInstalledPackageName : noSystemInstalledPackageNames) {
                    appScreenBeans.add(new AppScreenBean(noSystemInstalledPackageName, 9));
                }
                // Emits the whole list once instead of one bean at a time, so the adapter is
                // filled in a single setList call.
                emitter.onNext(appScreenBeans);
            }

            @Override
            public void accept(List<AppScreenBean> appScreenBeans) {
                dismissDialog();
                // An empty result leaves the list blank and adds nothing to the store, so the next
                // visit scans again.
                if (!CollectionUtils.isEmpty(appScreenBeans)) {
                    for (AppScreenBean appScreenBean : appScreenBeans) {
                        // Saving to the store is what lets later visits skip the scan through
                        // initData.
                        AppScreenStore.getInstance().add(appScreenBean);
                    }
                    mScreenAppAdapter.setList(appScreenBeans);
                }
            }
        });
    }

    /**
     * 应用方向编辑
     *
     * @param position 标志位
     */
    private void showAppOrientationEdit(int position) {
        OrientationEditPopup orientationEditPopup = new OrientationEditPopup(mContext);
        // A new callback is made for each tap, so each popup is bound to the position that opened
        // it.
        orientationEditPopup.setListener(new ScreenAppOrientationCallback(this, position));
        // The popup can only be closed from inside, not by touching outside it, and is destroyed
        // when dismissed, so each tap builds a fresh one.
        new XPopup.Builder(mContext).hasBlurBg(false)
                .hasShadowBg(true).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).asCustom(orientationEditPopup)
                .show();
    }

    @Override
    public void initData() {
        List<AppScreenBean> collectList = AppScreenStore.getInstance().getCollectList();
        if (!CollectionUtils.isEmpty(collectList)) {
            mScreenAppAdapter.setList(collectList);
        } else {
            initAppData();
        }
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this);

        mScreenAppAdapter = new ScreenAppAdapter();
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.list.setAdapter(mScreenAppAdapter);
        mScreenAppAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.backImage:
                    onBackPressed();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_screen_app;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        showAppOrientationEdit(position);
    }

    /**
     * The popup's listener: the list screen and the tapped app's position.
     */
    public static class ScreenAppOrientationCallback implements OrientationEditPopup.OrientationEditListener {
        public final ScreenAppActivity activity;
        /**
         * Adapter index of the tapped row, fixed when the callback is made.
         */
        public final int position;

        public ScreenAppOrientationCallback(ScreenAppActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }
    }
}
