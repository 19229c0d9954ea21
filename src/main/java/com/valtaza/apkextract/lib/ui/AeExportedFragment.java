/*
 * Lists the exported APKs held by the AeExporter singleton and keeps the list in step with it
 * through the exporter's listener callbacks. initView fills the list from getExportInfos and shows
 * the empty view when there are no rows. initData registers the fragment as a listener, and
 * onDestroyView removes it. Each row's more button opens a popup attached to it with delete and
 * install entries. Delete asks for confirmation and then passes the record to the exporter.
 * Install opens the exported file in the system package installer.
 */
package com.valtaza.apkextract.lib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.databinding.FragmentAeExportedBinding;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;

import util.DpUtil;
import stark.common.basic.utils.FileUtil;

import java.io.File;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;

public class AeExportedFragment extends BaseNoModelFragment<FragmentAeExportedBinding> implements AeExporter.ExportListener {

    private AeExportedAppAdapter mAppAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_exported;
    }

    @Override
    public void initView() {
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap below every row, which acts as a divider.
                outRect.set(0, 0, 0, DpUtil.dp2px(1.0F));
            }
        });

        mAppAdapter = new AeExportedAppAdapter();
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        // Only taps on the ivMore child view are routed to the child-click listener.
        mAppAdapter.addChildClickViewIds(R.id.ivMore);
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.recyclerView.setAdapter(mAppAdapter);

        checkToShowNoData();
    }

    @Override
    public void initData() {
        // The callbacks below use mAppAdapter, so they depend on initView having created it.
        AeExporter.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the singleton so it stops calling back into a fragment whose views are
        // gone.
        AeExporter.getInstance().delListener(this);
    }

    @Override
    public void onAddExportInfo(AeExportInfo info) {
        // An addition rebuilds the whole list from the exporter instead of inserting only the new
        // row.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        checkToShowNoData();
    }

    @Override
    public void onDelExportInfo(AeExportInfo info) {
        // A deletion removes just the matching record, so this must be the same record object the
        // adapter holds.
        mAppAdapter.remove(info);
        checkToShowNoData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        int id = view.getId();
        if (id == R.id.ivMore) {
            AeExportInfo appInfo = mAppAdapter.getItem(pos);
            showMoreMenu(view, appInfo);
        }
    }

    /**
     * Guards callbacks that arrive before initView has built the adapter.
     */
    private void checkToShowNoData() {
        if (mAppAdapter == null) {
            return;
        }
        // For example, 0 rows makes the no-data view visible and 3 rows hides it.
        mDataBinding.noDataLayout.noDataView.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showMoreMenu(View view, AeExportInfo appInfo) {
        // The order of this array fixes the menu positions: 0 is delete and 1 is install. The icon
        // array below must follow the same order.
        int[] menuTitleStrId = {R.string.delete, R.string.install};
        String[] menuTitles = new String[menuTitleStrId.length];
        for (int i = 0; i < menuTitles.length; ++i) {
            menuTitles[i] = getResources().getString(menuTitleStrId[i]);
        }

        int[] menuTitleIconId = {R.drawable.ic_ae_more_del, R.drawable.ic_ae_more_install};

        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(view)
                .isCenterHorizontal(false)
                .hasShadowBg(false)
                .asAttachList(menuTitles, menuTitleIconId, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Any position other than 0 is treated as install.
                        if (position == 0) {
                            showDelDialog(appInfo);
                        } else {
                            Intent intent = getInstallAppIntent(FileUtil.getFileByPath(appInfo.exportFilePath));
                            // A null intent means the exported file no longer exists, and the tap
                            // then does nothing.
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                })
                .setContentGravity(Gravity.LEFT)
                .show();
    }

    private void showDelDialog(AeExportInfo exportInfo) {
        String content = getString(R.string.ae_del_apk_tip_fmt, exportInfo.appName);
        // The right button confirms the deletion, and the dialog's other button just closes it
        // without deleting.
        GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(getActivity())
                .title(getString(R.string.prompt))
                .content(content)
                .rightBtnListener(view -> deleteExport(exportInfo))
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .build();
        dialog.show();
    }

    private static void deleteExport(AeExportInfo exportInfo) {
        // This only asks the exporter to delete. The row is removed here in onDelExportInfo.
        AeExporter.getInstance().delExport(exportInfo);
    }

    /**
     * Builds an intent that opens the given APK in the package installer, or null if the file is missing.
     */
    private static Intent getInstallAppIntent(File file) {
        if (FileUtil.isFileExists(file)) {
            Uri data;
            // Below API 24, a plain file URI can be passed to the installer. From API 24 on,
            // exposing file URIs to other apps throws, so a FileProvider content URI is used
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                data = Uri.fromFile(file);
            } else {
                // The authority must match a FileProvider declared under this package name with
                // the utilcode suffix.
                String authority = Utils.getApp().getPackageName() + ".utilcode.fileprovider";
                data = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            }
            if (data != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                // A content URI needs a read grant so the installer can open the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // addFlags keeps the read-grant flag set above and adds NEW_TASK.
                return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return null;
    }
}
