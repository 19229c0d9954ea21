/*
 * Shows a list of app package names, each row with a "more" menu for share, export, detail and
 * collect or uncollect. The host supplies the list through setPackageNames, either before or after
 * the view exists. The list is kept in a field for initView, or pushed straight to the adapter
 * once that exists. Export first gets storage access, then shows a confirm dialog that differs by
 * whether an export of this version is already recorded. Finally it runs AeExporter.export in the
 * background and toasts the outcome. Collect actions go to AeCollectManager, whose listeners
 * update the collected tab.
 */
package com.valtaza.apkextract.lib.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.databinding.FragmentAeAppListBinding;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import util.DpUtil;
import stark.common.basic.utils.IntentUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.RxUtil;

public class AeAppListFragment extends BaseNoModelFragment<FragmentAeAppListBinding> {

    private AeAppAdapter mAppAdapter;

    /*{@link AppInfo.packageName}*/
    private List<String> mPackageNames;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_app_list;
    }

    private void handleExport(String packageName) {
        // From Android R, all-files access is checked. If it is missing, the system settings page
        // for it opens and no export starts, so the user has to choose export again after granting
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getActivity().startActivity(intent);
            } else {
                exportAfterGetPermission(packageName);
            }
        } else {
            // Before R, the runtime write permission is requested instead; a denial does nothing.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils permissionUtil = new PermissionUtils(permissions);
            permissionUtil.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    exportAfterGetPermission(packageName);
                }

                @Override
                public void onDenied() {
                }
            });
            permissionUtil.request();
        }
    }

    private void lookAppDetail(String packageName) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent; the
        // failure is only logged.
        Intent appDetailIntent = IntentUtil.getAppDetailIntent(packageName, false);
        try {
            startActivity(appDetailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkToShowNoData() {
        if (mAppAdapter == null) {
            return;
        }
        // The empty view follows the adapter's item count, so it has to be rechecked after every
        // list change.
        mDataBinding.layoutNoData.noDataView.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void exportAfterGetPermission(String packageName) {
        GeneralEvtDialog.Builder builder;
        // When an export of the installed version is recorded, the left button overwrites it
        // through startExport and the right button has no listener. Otherwise the right button
        // starts the export.
        if (AeExporter.getInstance().isExportExist(packageName)) {
            String content = getString(R.string.ae_apk_exist_tip_fmt,
                    AeExporter.getExportFileName(packageName), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(getActivity())
                    .title(getString(R.string.prompt))
                    .content(content)
                    .leftBtnText(getString(R.string.cover))
                    .leftBtnListener(view -> startExport(packageName))
                    .rightBtnText(getString(R.string.no_cover));
        } else {
            String content = getString(R.string.ae_apk_not_exist_tip_fmt,
                    AppUtils.getAppName(packageName), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(getActivity())
                    .title(getString(R.string.prompt))
                    .content(content)
                    .rightBtnListener(view -> startExport(packageName));
        }
        // Both dialog variants give the right button the same blue text colour.
        builder.rightBtnTextColor(Color.parseColor("#0000FF"))
                .build()
                .show();
    }

    private void showMoreMenu(View anchorView, String packageName) {
        // The collected state is read once when the menu opens, and the last item's label and
        // action follow that snapshot.
        boolean collected = AeCollectManager.getInstance().isPackageCollected(packageName);
        // The order of ids, iconIds and the position checks in onSelect must stay aligned: 0
        // share, 1 export, 2 detail, 3 collect toggle.
        int[] ids = {
                R.string.ae_share_apk,
                R.string.ae_export_local,
                R.string.ae_look_detail,
                collected ? R.string.cancel_collect : R.string.collect,
        };
        String[] items = new String[ids.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = getResources().getString(ids[i]);
        }
        int[] iconIds = {
                R.drawable.ic_ae_more_share,
                R.drawable.ic_ae_more_export,
                R.drawable.ic_ae_more_detail,
                R.drawable.ic_ae_more_collect,
        };
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(anchorView)
                .isCenterHorizontal(false)
                .hasShadowBg(false)
                .asAttachList(items, iconIds, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            AeUtil.shareInstalledApk(packageName);
                        } else if (position == 1) {
                            handleExport(packageName);
                        } else if (position == 2) {
                            lookAppDetail(packageName);
                        } else {
                            if (collected) {
                                AeCollectManager.getInstance().delPackageName(packageName);
                            } else {
                                AeCollectManager.getInstance().addPackageName(packageName);
                            }
                        }
                    }
                })
                .setContentGravity(Gravity.LEFT)
                .show();
    }

    /**
     * 【异步任务】
     */
    private void startExport(String packageName) {
        // The progress dialog stays up until the result callback dismisses it.
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean result) {
                int ret = R.string.export_failure;
                // A null or false result from the background step is reported as a failure.
                if (result != null && result) {
                    ret = R.string.export_success;
                }
                ToastUtils.showShort(getString(ret));
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The blocking export call is made in doBackground, and its boolean is emitted to
                // accept.
                emitter.onNext(AeExporter.getInstance().export(packageName));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.rvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvApp.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 1dp gap under every row as a divider.
                outRect.set(0, 0, 0, DpUtil.dp2px(1.0f));
            }
        });
        mAppAdapter = new AeAppAdapter();
        // mPackageNames may still be null here if the host has not supplied a list yet.
        mAppAdapter.setList(mPackageNames);
        mAppAdapter.addChildClickViewIds(R.id.ivMore);
        // Only the ivMore child view is registered for clicks, with the fragment as the listener.
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.rvApp.setAdapter(mAppAdapter);

        checkToShowNoData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivMore) {
            // The adapter item at this position is the row's package name.
            showMoreMenu(view, mAppAdapter.getItem(position));
        }
    }

    public void setPackageNames(List<String> packageNames) {
        mPackageNames = packageNames;
        // Before initView runs the adapter is null, so the list is only stored for initView to
        // pick up.
        if (mAppAdapter != null) {
            mAppAdapter.setList(packageNames);
            checkToShowNoData();
        }
    }

    public void delPackageName(String packageName) {
        // Removing a name that is not present leaves the stored list unchanged.
        if (mPackageNames != null && mPackageNames.contains(packageName)) {
            mPackageNames.remove(packageName);
        }
        if (mAppAdapter != null) {
            mAppAdapter.remove(packageName);
            checkToShowNoData();
        }
    }
}
