/*
 * Concrete image result screen that gives the base class its layout, the photo view to load the
 * image path into, and the title bar. Once data is set up, it passes the container view to the
 * event stat proxy.
 */
package com.valtaza.screenshot.activity;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.valtaza.screenshot.databinding.ActivitySstDefShowRetBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.event.EventStatProxy;

public class DefShowRetActivity extends BaseShowRetActivity<ActivitySstDefShowRetBinding> {

    @Override
    public ImageView getShowImageView() {
        return mDataBinding.photoView;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sst_def_show_ret;
    }

    @NonNull
    @Override
    public TitleBar getTitleBar() {
        return mDataBinding.titleBar;
    }

    @Override
    public void initData() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlEv1Container);
    }

}
