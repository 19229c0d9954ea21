package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioRecordAdapter;
import flc.ast.adapter.ImgAdapter;
import flc.ast.adapter.RecordTabAdapter;
import flc.ast.adapter.VideoAdapter;
import flc.ast.databinding.ActivityCastRecordBinding;
import flc.ast.popup.ClearPopup;

import util.CollectionUtils;
import util.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import app.collect.AudioCollectManager;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;

public class CastRecordActivity extends BaseAc<ActivityCastRecordBinding> {
    private AudioRecordAdapter mAudioRecordAdapter;
    private boolean mHasData;
    private ImgAdapter mImageAdapter;
    private RecordTabAdapter mTabAdapter;
    private VideoAdapter mVideoAdapter;

    private void clearData(int i) {
        for (AudioBean2 audioCollectBean : AudioCollectManager.getInstance().getCollectList()) {
            String str = audioCollectBean.path;
            if (i != 0) {
                if (i == 1) {
                    if (MimeUtils.isImgMimeType(str)) {
                        AudioCollectManager.getInstance().del(audioCollectBean);
                    }
                } else if (i == 2 && MimeUtils.isAudioMimeType(str)) {
                    AudioCollectManager.getInstance().del(audioCollectBean);
                }
            } else if (MimeUtils.isVideoMimeType(str)) {
                AudioCollectManager.getInstance().del(audioCollectBean);
            }
        }
        ToastUtils.showShort(R.string.clear_success_tips);
        getData();
    }

    private void getCurrentData(List<AudioBean2> list) {
        ArrayList arrayList = new ArrayList();
        for (AudioBean2 audioCollectBean : list) {
            String str = audioCollectBean.path;
            int i = this.mTabAdapter.selectedPosition;
            if (i != 0) {
                if (i == 1) {
                    if (MimeUtils.isImgMimeType(str)) {
                        arrayList.add(audioCollectBean);
                    }
                } else if (i == 2 && MimeUtils.isAudioMimeType(str)) {
                    arrayList.add(audioCollectBean);
                }
            } else if (MimeUtils.isVideoMimeType(str)) {
                arrayList.add(audioCollectBean);
            }
        }
        if (!CollectionUtils.isEmpty(arrayList)) {
            this.mHasData = true;
            ((ActivityCastRecordBinding) this.mDataBinding).tvNotData.setVisibility(8);
            ((ActivityCastRecordBinding) this.mDataBinding).rvList.setVisibility(0);
            int i2 = this.mTabAdapter.selectedPosition;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        return;
                    }
                    ((ActivityCastRecordBinding) this.mDataBinding).rvList.setLayoutManager(new LinearLayoutManager(this.mContext));
                    ((ActivityCastRecordBinding) this.mDataBinding).rvList.setPadding(DpUtil.dp2px(0.0f), 0, DpUtil.dp2px(0.0f), 0);
                    ((ActivityCastRecordBinding) this.mDataBinding).rvList.setAdapter(this.mAudioRecordAdapter);
                    this.mAudioRecordAdapter.setList(arrayList);
                    return;
                }
                ((ActivityCastRecordBinding) this.mDataBinding).rvList.setLayoutManager(new GridLayoutManager(this.mContext, 3));
                ((ActivityCastRecordBinding) this.mDataBinding).rvList.setPadding(DpUtil.dp2px(18.0f), 0, DpUtil.dp2px(6.0f), 0);
                ((ActivityCastRecordBinding) this.mDataBinding).rvList.setAdapter(this.mImageAdapter);
                this.mImageAdapter.setList(arrayList);
                return;
            }
            ((ActivityCastRecordBinding) this.mDataBinding).rvList.setLayoutManager(new GridLayoutManager(this.mContext, 2));
            ((ActivityCastRecordBinding) this.mDataBinding).rvList.setPadding(DpUtil.dp2px(18.0f), 0, DpUtil.dp2px(4.0f), 0);
            ((ActivityCastRecordBinding) this.mDataBinding).rvList.setAdapter(this.mVideoAdapter);
            this.mVideoAdapter.setList(arrayList);
            return;
        }
        this.mHasData = false;
        ((ActivityCastRecordBinding) this.mDataBinding).tvNotData.setVisibility(0);
        ((ActivityCastRecordBinding) this.mDataBinding).rvList.setVisibility(8);
    }

    private void getData() {
        List<AudioBean2> collectList = AudioCollectManager.getInstance().getCollectList();
        if (!CollectionUtils.isEmpty(collectList)) {
            ((ActivityCastRecordBinding) this.mDataBinding).tvNotData.setVisibility(8);
            ((ActivityCastRecordBinding) this.mDataBinding).rvList.setVisibility(0);
            getCurrentData(collectList);
            return;
        }
        this.mHasData = false;
        ((ActivityCastRecordBinding) this.mDataBinding).tvNotData.setVisibility(0);
        ((ActivityCastRecordBinding) this.mDataBinding).rvList.setVisibility(8);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_cast_record;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        this.mTabAdapter = new RecordTabAdapter();
        this.mVideoAdapter = new VideoAdapter();
        this.mImageAdapter = new ImgAdapter();
        this.mAudioRecordAdapter = new AudioRecordAdapter();
        this.mVideoAdapter.setOnItemClickListener(this);
        this.mImageAdapter.setOnItemClickListener(this);
        this.mAudioRecordAdapter.setOnItemClickListener(this);
        this.mVideoAdapter.setOnItemClickListener(this);
        ((ActivityCastRecordBinding) this.mDataBinding).rvList.setLayoutManager(new GridLayoutManager(this.mContext, 2));
        ((ActivityCastRecordBinding) this.mDataBinding).rvList.setAdapter(this.mVideoAdapter);
        ((ActivityCastRecordBinding) this.mDataBinding).rvTab.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        ((ActivityCastRecordBinding) this.mDataBinding).rvTab.setAdapter(this.mTabAdapter);
        this.mTabAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.cast_record_arr)));
        this.mTabAdapter.setOnItemClickListener(this);
        ((ActivityCastRecordBinding) this.mDataBinding).ivBack.setOnClickListener(this);
        ((ActivityCastRecordBinding) this.mDataBinding).ivClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivClear) {
            if (this.mHasData) {
                showClearPopup();
            } else {
                ToastUtils.showShort(R.string.no_data_modify_tips);
            }
        }
    }

    private void showClearPopup() {
        ClearPopup clearPopup = new ClearPopup(this.mContext);
        clearPopup.tipIndex = this.mTabAdapter.selectedPosition;
        clearPopup.setListener(new ClearPopup.ClearConfirmListener() {
            @Override
            public void onConfirm() {
                CastRecordActivity.this.clearData(CastRecordActivity.this.mTabAdapter.selectedPosition);
            }
        });
        new XPopup.Builder(this.mContext).hasShadowBg(Boolean.TRUE).hasBlurBg(false).dismissOnTouchOutside(Boolean.FALSE).isDestroyOnDismiss(true).asCustom(clearPopup).show();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (baseQuickAdapter instanceof RecordTabAdapter) {
            this.mTabAdapter.selectedPosition = position;
            this.mTabAdapter.notifyDataSetChanged();
            getData();
        } else if (baseQuickAdapter instanceof VideoAdapter) {
            IntentUtil.openDoc(this.mContext, this.mVideoAdapter.getItem(position).path);
        } else if (baseQuickAdapter instanceof ImgAdapter) {
            IntentUtil.openDoc(this.mContext, this.mImageAdapter.getItem(position).path);
        } else if (baseQuickAdapter instanceof AudioRecordAdapter) {
            IntentUtil.openDoc(this.mContext, this.mAudioRecordAdapter.getItem(position).path);
        }
    }
}
