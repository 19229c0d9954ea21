/*
 * Lists the device's pictures or videos in a four-column grid, lets the user pick from them, and
 * casts the pick to a connected receiver. The boolean passed to newInstance sets the mode: video
 * mode keeps one checked item in mSelBean, and picture mode keeps up to 20 checked items in
 * mSelList. On the cast button the code checks the selection first and the connection second. When
 * connected it pushes the video, or the first picture, to the player and opens a result screen
 * that gets its data through a static field; otherwise it shows the device-picker dialog. getData
 * fills the adapter that initView creates, so initView must run first.
 */
package flc.ast.fragment.func;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import app.talrolia.AlbumLoader;

import flc.ast.activity.ResultPictureActivity;
import flc.ast.activity.ResultVideoActivity;
import flc.ast.adapter.SelAlbumAdapter;
import flc.ast.databinding.FragmentSelAlbumBinding;
import flc.ast.fragment.cast.CastScreenFragment;

import util.CollectionUtils;
import util.DateUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import castscreen.CastScreenManager;

public class SelAlbumFragment extends BaseNoModelFragment<FragmentSelAlbumBinding> {

    /**
     * Picture-mode picks in tap order; each entry wraps the item's uri with an empty duration and
     * the time it was picked, and onItemClickCallback caps the list at 20.
     */
    private List<AudioBean2> mSelList;
    private SelAlbumAdapter mSelAlbumAdapter;
    /**
     * Read from the "type" argument in initView; it picks the query, the tap behaviour and the
     * cast path.
     */
    private boolean mHasVideo = false;
    private CastScreenManager mCastScreenManager;
    /**
     * Video-mode pick; stays null until the first tap, and castVideo shows a toast while it is
     * null.
     */
    private AudioBean2 mSelBean;
    /**
     * Adapter position of the checked video; starts at 0, so the first tap clears item 0, which
     * nothing has checked yet.
     */
    private int mSelIndex;

    /**
     * The flag is stored under "type" and read back in initView: true means videos, false means
     * pictures.
     */
    public static SelAlbumFragment newInstance(boolean type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", type);
        SelAlbumFragment fragment = new SelAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_sel_album;
    }

    @Override
    public void initView() {
        mCastScreenManager = CastScreenManager.getInstance();
        mCastScreenManager.init();
        mSelList = new ArrayList<>();
        mSelIndex = 0;
        // An absent argument falls back to picture mode.
        mHasVideo = getArguments().getBoolean("type", false);
        mSelAlbumAdapter = new SelAlbumAdapter();
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.rvList.setAdapter(mSelAlbumAdapter);
        mSelAlbumAdapter.setOnItemClickListener(this);
        mDataBinding.ivCast.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // The query runs in doBackground and its result reaches accept, which updates the views;
        // an empty result hides the grid and shows the no-data text instead.
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                List mediaList = null;
                // 2: 视频, 1: 图片
                if (mHasVideo) {
                    mediaList = AlbumLoader.queryMedia(mContext, 2);
                } else {
                    mediaList = AlbumLoader.queryMedia(mContext, 1);
                }
                emitter.onNext(mediaList);
            }

            @Override
            public void accept(List mediaList) {
                if (!CollectionUtils.isEmpty(mediaList)) {
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mDataBinding.tvNotData.setVisibility(View.GONE);
                    mSelAlbumAdapter.setList(mediaList);
                } else {
                    mDataBinding.rvList.setVisibility(View.GONE);
                    mDataBinding.tvNotData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Single choice: the old check is cleared before the new one is set, so at most one item
        // shows checked, and mSelBean is rebuilt on every tap, even a repeat tap on the same item.
        if (mHasVideo) {
            mSelAlbumAdapter.getItem(mSelIndex).setChecked(false);
            mSelAlbumAdapter.getItem(position).setChecked(true);
            mSelAlbumAdapter.notifyDataSetChanged();
            mSelIndex = position;
            // Duration is left empty; only the pick time is stamped.
            mSelBean = new AudioBean2(mSelAlbumAdapter.getItem(position).getUri(), "", false, DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            // Picture mode toggles: tapping a checked item unchecks it and drops the mSelList
            // entries whose path matches its uri.
            if (mSelAlbumAdapter.getItem(position).isChecked()) {
                mSelAlbumAdapter.getItem(position).setChecked(false);
                for (int i = 0; i < mSelList.size(); i++) {
                    if (mSelAlbumAdapter.getItem(position).getUri().equals(mSelList.get(i).path)) {
                        mSelList.remove(i);
                    }
                }
            } else {
                // Example: with 20 already picked, a 21st tap leaves that item unchecked and only
                // shows the limit toast.
                if (mSelList.size() < 20) {
                    mSelAlbumAdapter.getItem(position).setChecked(true);
                    mSelList.add(new AudioBean2((mSelAlbumAdapter.getItem(position).getUri()), "", false, DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    ToastUtils.showShort(R.string.max_sel_20_pic_tips);
                }
            }
            // The whole grid is refreshed so the changed checkmark is redrawn.
            mSelAlbumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivCast) {
            if (mHasVideo) {
                castVideo();
            } else {
                castPhoto();
            }
        }
    }

    private void castPhoto() {
        // An empty selection gives a toast before the connection is checked; with no connection
        // the dialog opens and the selection is kept.
        if (!CollectionUtils.isEmpty(mSelList)) {
            if (mCastScreenManager.isConnected()) {
                // Only the first picked picture is pushed here; the whole list is handed to
                // ResultPictureActivity through its static field, which is set before the activity
                // starts.
                pushImgPlay(mSelList.get(0).path);
                ResultPictureActivity.resultPictureLists = mSelList;
                getActivity().startActivity(new Intent(mContext, ResultPictureActivity.class));
            } else {
                new CastScreenFragment().show(getChildFragmentManager(), "view");
            }
        } else {
            ToastUtils.showShort(R.string.no_select_pic_cast_tips);
        }
    }

    private void castVideo() {
        if (mSelBean != null) {
            if (mCastScreenManager.isConnected()) {
                pushVideoPlay(mSelBean.path);
                // The static field is set before startActivity, so the bean is already there when
                // the result screen opens.
                ResultVideoActivity.sSelBean = mSelBean;
                getActivity().startActivity(new Intent(mContext, ResultVideoActivity.class));
            } else {
                new CastScreenFragment().show(getChildFragmentManager(), "view");
            }
        } else {
            ToastUtils.showShort(R.string.no_select_cast_video_tips);
        }
    }

    /**
     * A content-scheme string is parsed and passed as a Uri, and anything else is passed as a file
     * path, e.g. "/sdcard/a.mp4" goes through setLocalPath.
     */
    private void pushVideoPlay(String pushVideoUrl) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(102);//视频类型
        Uri uri = Uri.parse(pushVideoUrl);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(pushVideoUrl);
        }
        mCastScreenManager.lelinkPlayer.startPlayMedia(lelinkPlayerInfo);
    }

    /**
     * Same routing as pushVideoPlay; only the media type differs.
     */
    private void pushImgPlay(String imgUrl) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(103);//图片类型
        Uri uri = Uri.parse(imgUrl);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(imgUrl);
        }
        mCastScreenManager.lelinkPlayer.startPlayMedia(lelinkPlayerInfo);
    }

}
