/*
 * Binds a list of package names to rows of layout item_ae_app through a single item provider of
 * view type 1. Each row looks up the app's icon, label and version name from its package name at
 * bind time, so the list holds nothing but the names.
 */
package com.valtaza.apkextract.lib.ui;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.sjtpzs.kng.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class AeAppAdapter extends StkProviderMultiAdapter<String> {

    public AeAppAdapter() {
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
            return R.layout.item_ae_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            String item = (String) o;
            helper.setImageDrawable(R.id.ivIcon, AppUtils.getAppIcon(item));
            helper.setText(R.id.tvName, AppUtils.getAppName(item));
            // The version name is shown in parentheses, for example (1.2).
            helper.setText(R.id.tvVersion, "(" + AppUtils.getAppVersionName(item) + ")");
            helper.setText(R.id.tvPackage, item);
        }
    }
}
