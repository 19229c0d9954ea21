/*
 * Shows the items from AudioCollectManager in three tabs chosen by the MIME type of each path: 0
 * for video, 1 for image and 2 for audio. A tab tap stores the position in the tab adapter and
 * rebuilds the list, swapping the layout manager, padding and adapter to suit that tab. An item
 * tap opens its file. The clear button asks for confirmation in a popup when the current tab has
 * items, then deletes that tab's items from the manager and reloads.
 */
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
    /**
     * True only when the last rebuild found items for the selected tab; it decides whether
     * clearing is offered.
     */
    private boolean mHasData;
    private ImgAdapter mImageAdapter;
    private RecordTabAdapter mTabAdapter;
    private VideoAdapter mVideoAdapter;

    /**
     * tabIndex follows the tab mapping: 0 deletes videos, 1 images and 2 audio. Any other value
     * deletes nothing but still shows the toast and reloads.
     */
    private void clearData(int tabIndex) {
        for (AudioBean2 audioCollectBean : AudioCollectManager.getInstance().getCollectList()) {
            String path = audioCollectBean.path;
            if (tabIndex != 0) {
                if (tabIndex == 1) {
                    if (MimeUtils.isImgMimeType(path)) {
                        AudioCollectManager.getInstance().del(audioCollectBean);
                    }
                } else if (tabIndex == 2 && MimeUtils.isAudioMimeType(path)) {
                    AudioCollectManager.getInstance().del(audioCollectBean);
                }
            } else if (MimeUtils.isVideoMimeType(path)) {
                AudioCollectManager.getInstance().del(audioCollectBean);
            }
        }
        ToastUtils.showShort(R.string.clear_success_tips);
        // Reload so that the list and mHasData reflect the deletion.
        getData();
    }

    private void getCurrentData(List<AudioBean2> list) {
        List<AudioBean2> currentList = new ArrayList<>();
        for (AudioBean2 audioCollectBean : list) {
            String path = audioCollectBean.path;
            // The tab is read from the adapter for each item, so the filter follows the current
            // selection.
            int tabIndex = mTabAdapter.selectedPosition;
            if (tabIndex != 0) {
                if (tabIndex == 1) {
                    if (MimeUtils.isImgMimeType(path)) {
                        currentList.add(audioCollectBean);
                    }
                } else if (tabIndex == 2 && MimeUtils.isAudioMimeType(path)) {
                    currentList.add(audioCollectBean);
                }
            } else if (MimeUtils.isVideoMimeType(path)) {
                currentList.add(audioCollectBean);
            }
        }
        // One recycler serves all three content adapters, so its layout, padding and adapter are
        // set again on every rebuild.
        if (!CollectionUtils.isEmpty(currentList)) {
            this.mHasData = true;
            mDataBinding.tvNotData.setVisibility(View.GONE);
            mDataBinding.rvList.setVisibility(View.VISIBLE);
            int tabIndex = mTabAdapter.selectedPosition;
            if (tabIndex != 0) {
                if (tabIndex != 1) {
                    if (tabIndex != 2) {
                        // A tab index above 2 leaves the previous adapter and layout in place
                        // while the list is shown.
                        return;
                    }
                    // Audio is shown as a single column with no side padding.
                    mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    mDataBinding.rvList.setPadding(DpUtil.dp2px(0.0f), 0, DpUtil.dp2px(0.0f), 0);
                    mDataBinding.rvList.setAdapter(this.mAudioRecordAdapter);
                    this.mAudioRecordAdapter.setList(currentList);
                    return;
                }
                // Images are shown in three columns with 18 dp left padding and 6 dp right
                // padding.
                mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                mDataBinding.rvList.setPadding(DpUtil.dp2px(18.0f), 0, DpUtil.dp2px(6.0f), 0);
                mDataBinding.rvList.setAdapter(this.mImageAdapter);
                this.mImageAdapter.setList(currentList);
                return;
            }
            // Videos are shown in two columns with 18 dp left padding and 4 dp right padding.
            mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
            mDataBinding.rvList.setPadding(DpUtil.dp2px(18.0f), 0, DpUtil.dp2px(4.0f), 0);
            mDataBinding.rvList.setAdapter(this.mVideoAdapter);
            this.mVideoAdapter.setList(currentList);
            return;
        }
        // No item matches this tab, so the empty view is shown and clearing is blocked.
        this.mHasData = false;
        mDataBinding.tvNotData.setVisibility(View.VISIBLE);
        mDataBinding.rvList.setVisibility(View.GONE);
    }

    private void getData() {
        List<AudioBean2> collectList = AudioCollectManager.getInstance().getCollectList();
        // An empty collection skips filtering altogether; otherwise getCurrentData decides per
        // tab.
        if (!CollectionUtils.isEmpty(collectList)) {
            mDataBinding.tvNotData.setVisibility(View.GONE);
            mDataBinding.rvList.setVisibility(View.VISIBLE);
            getCurrentData(collectList);
            return;
        }
        this.mHasData = false;
        mDataBinding.tvNotData.setVisibility(View.VISIBLE);
        mDataBinding.rvList.setVisibility(View.GONE);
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
        // Starts as a two-column video grid, which matches tab 0.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvList.setAdapter(this.mVideoAdapter);
        mDataBinding.rvTab.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvTab.setAdapter(this.mTabAdapter);
        // Tab labels come from a string array; their order has to match the indices 0 to 2 used
        // for filtering.
        this.mTabAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.cast_record_arr)));
        this.mTabAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are dropped. Back closes the screen, and other views go to the base
        // class handler.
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
            // Clearing is offered only when the current tab has items; otherwise a tip is shown.
            if (this.mHasData) {
                showClearPopup();
            } else {
                ToastUtils.showShort(R.string.no_data_modify_tips);
            }
        }
    }

    private void showClearPopup() {
        ClearPopup clearPopup = new ClearPopup(mContext);
        clearPopup.tipIndex = this.mTabAdapter.selectedPosition;
        clearPopup.setListener(new ClearPopup.ClearConfirmListener() {
            @Override
            public void onConfirm() {
                // The tab index is read when the user confirms, not when the popup opens.
                clearData(mTabAdapter.selectedPosition);
            }
        });
        // Touching outside does not dismiss the popup, so only its own controls close it, and it
        // is destroyed when dismissed.
        new XPopup.Builder(mContext).hasShadowBg(true).hasBlurBg(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(clearPopup).show();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // A tab tap refilters the list; a tap in any content adapter opens that item's path
        // through IntentUtil.openDoc.
        if (baseQuickAdapter instanceof RecordTabAdapter) {
            this.mTabAdapter.selectedPosition = position;
            this.mTabAdapter.notifyDataSetChanged();
            getData();
        } else if (baseQuickAdapter instanceof VideoAdapter) {
            IntentUtil.openDoc(mContext, this.mVideoAdapter.getItem(position).path);
        } else if (baseQuickAdapter instanceof ImgAdapter) {
            IntentUtil.openDoc(mContext, this.mImageAdapter.getItem(position).path);
        } else if (baseQuickAdapter instanceof AudioRecordAdapter) {
            IntentUtil.openDoc(mContext, this.mAudioRecordAdapter.getItem(position).path);
        }
    }
}
