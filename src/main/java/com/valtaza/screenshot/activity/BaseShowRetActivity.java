package com.valtaza.screenshot.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseTitleBarActivity;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Shows an image file passed by path. The title bar's right action saves it to the public gallery,
 * and the file is deleted when the screen is destroyed for good.
 */
public abstract class BaseShowRetActivity<DB extends ViewDataBinding> extends BaseTitleBarActivity<DB> {

    public String mImgPath;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every final destroy, whether or not the image was saved, so the file at mImgPath
        // never outlives this screen. A screen recreated for a configuration change still needs it.
        if (!isChangingConfigurations() && !TextUtils.isEmpty(mImgPath)) {
            FileUtil.delete(FileUtil.getFileByPath(mImgPath));
        }
    }

    /**
     * The "path" key must match the extra read in initView.
     */
    public static void start(Context context, Class<? extends BaseShowRetActivity> cls, String imgPath) {
        Intent intent = IntentUtil.getIntent(context, cls);
        intent.putExtra("path", imgPath);
        context.startActivity(intent);
    }

    public abstract ImageView getShowImageView();

    @Override
    public void initView() {
        super.initView();
        mImgPath = getIntent().getStringExtra("path");
        // With no path nothing is shown, and save and onDestroy then do nothing either.
        if (TextUtils.isEmpty(mImgPath)) {
            return;
        }
        ImageView showIv = getShowImageView();
        if (showIv != null) {
            Glide.with(showIv).load(mImgPath).into(showIv);
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Saving starts only in onGranted. If permission is refused, no callback here acts.
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .reqPermissionDesc(getString(R.string.req_storage_float_desc))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    save();
                }
            }).request();
    }

    public void save() {
        if (TextUtils.isEmpty(mImgPath)) {
            return;
        }
        showDialog(getString(R.string.saving));
        // doBackground does the copy, and accept then closes the saving dialog.
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.copyPrivateImgToPublic(BaseShowRetActivity.this, mImgPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri == null ? R.string.save_failure : R.string.save_sys_gallery_tip);
                // A null Uri means the copy failed, so the screen stays open to allow another try.
                if (uri != null) {
                    finish();
                }
            }
        });
    }
}
