/*
 * Binds each exported-app record to one row layout in a provider-based list adapter. The
 * constructor registers a single item provider for view type 1. Its convert method fills the icon,
 * name, version, size and export time from the record.
 */
package com.valtaza.apkextract.lib.ui;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.apkextract.lib.model.AeExportInfo;

import kwxx.sjtpzs.kng.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.TimeUtil;
import util.SizeUtil;

public class AeExportedAppAdapter extends StkProviderMultiAdapter<AeExportInfo> {
    public AeExportedAppAdapter() {
        super(1);
        addItemProvider(new AppItemProvider());
    }

    public class AppItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ae_exported;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AeExportInfo appInfo = (AeExportInfo) item;
            // The icon comes from the installed package named in the record, not from the exported
            // APK file.
            helper.setImageDrawable(R.id.ivIcon, AppUtils.getAppIcon(appInfo.packageName));
            helper.setText(R.id.tvName, appInfo.appName);
            // The version name is shown wrapped in parentheses.
            helper.setText(R.id.tvVersion, "(" + appInfo.versionName + ")");
            helper.setText(R.id.tvSize, SizeUtil.formatSize(appInfo.fileSize, 2));
            // The export time is formatted as year-month-day followed by hour and minute.
            helper.setText(R.id.tvTime, TimeUtil.timeByPattern(appInfo.exportTime, "yyyy-MM-dd HH:mm"));
        }
    }
}
