/*
 * Shows a set of result pictures as a large preview above a horizontal thumbnail strip, and casts
 * the picked picture to a receiver. The caller fills the static resultPictureLists before
 * starting. initView marks item 0 selected and builds the adapter over that same list. initData
 * then previews item 0, adds every item to the collect manager and sends a broadcast. Clicking a
 * thumbnail moves the single selected flag, reloads the preview and casts that picture through the
 * shared CastScreenManager.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import flc.ast.BaseAc;
import flc.ast.adapter.ResultPictureAdapter;
import flc.ast.databinding.ActivityResultPictureBinding;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.utils.UriUtil;

import app.collect.AudioCollectManager;

import castscreen.CastScreenManager;

public class ResultPictureActivity extends BaseAc<ActivityResultPictureBinding> {

    /**
     * Static hand-off from the launching screen; it must hold at least one item, since initView
     * and initData both read index 0.
     */
    public static List<AudioBean2> resultPictureLists;
    private ResultPictureAdapter mResultPictureAdapter;
    /**
     * Index of the currently selected item, so a click can clear that one flag instead of scanning
     * the whole list.
     */
    private int tmpPosition;

    private CastScreenManager mCastScreenManager;

    /**
     * Builds cast info for one picture: content-scheme URIs are passed as a Uri, and any other
     * string is passed as a plain file path.
     */
    private void pushPlay(String path) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        // 103: image media type
        lelinkPlayerInfo.setType(103);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(path);
        }
        mCastScreenManager.lelinkPlayer.startPlayMedia(lelinkPlayerInfo);
    }

    @Override
    public void initData() {
        // Relies on initView having already created the adapter over resultPictureLists.
        Glide.with(mDataBinding.image.getContext()).load(mResultPictureAdapter.getItem(0).path).into(mDataBinding.image);
        for (AudioBean2 resultPicture : resultPictureLists) {
            AudioCollectManager.getInstance().add(resultPicture);
        }
        sendBroadcast(new Intent("jason.broadcast.castPlaySuccess"));
    }

    @Override
    public void initView() {
        tmpPosition = 0;
        resultPictureLists.get(0).selected = true;

        mCastScreenManager = CastScreenManager.getInstance();

        mDataBinding.list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mResultPictureAdapter = new ResultPictureAdapter();
        mDataBinding.list.setAdapter(mResultPictureAdapter);
        mResultPictureAdapter.setOnItemClickListener(this);
        mResultPictureAdapter.setNewInstance(resultPictureLists);
        mDataBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_result_picture;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof ResultPictureAdapter) {
            // Clears the old flag before setting the new one, so tapping the selected item again
            // just sets it back to true.
            mResultPictureAdapter.getItem(tmpPosition).selected = false;
            mResultPictureAdapter.getItem(position).selected = true;
            tmpPosition = position;
            mResultPictureAdapter.notifyDataSetChanged();
            Glide.with(mDataBinding.image.getContext()).load(mResultPictureAdapter.getItem(position).path).into(mDataBinding.image);
            // tmpPosition equals position at this point, so this casts the picture that was just
            // previewed.
            pushPlay(mResultPictureAdapter.getItem(tmpPosition).path);
        }
    }

}
