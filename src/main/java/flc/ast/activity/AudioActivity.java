/*
 * Vertical-list picker for audio items. It loads the shared selection from ResourceHolder when one
 * is present and edits a serialized copy of it. On confirm it stores that copy back in
 * ResourceHolder.INSTANCE.selected with RESULT_OK, and leaving by back discards the copy's
 * changes. The adapter is created in initView and filled in initData, so initView has to run
 * first, and sSendResourcesList must be non-null by then.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.ResourceHolder;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.databinding.ActivityAudioBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.utils.FastClickUtil;

public class AudioActivity extends BaseAc<ActivityAudioBinding> {
    private boolean isSelectAll;
    private SelAudioAdapter mSelAudioAdapter;
    /**
     * Incoming list; it is read only to decide whether every item starts out selected.
     */
    public static List<MediaFileItem> sSendResourcesList;
    /**
     * Working copy whose flags the taps change; it is returned only on confirm.
     */
    public static List<MediaFileItem> mSendResourcesList;

    @Override
    public int onCreate() {
        return R.layout.activity_audio;
    }

    @Override
    public void initView() {
        this.isSelectAll = false;
        boolean hasUnSel = false;
        // A single unselected item is enough to offer select-all; an empty list starts in the
        // all-selected state.
        for (MediaFileItem fileItem : sSendResourcesList) {
            if (!fileItem.selected) {
                hasUnSel = true;
            }
        }
        if (!hasUnSel) {
            this.isSelectAll = true;
            mDataBinding.tvSelectAll.setText(R.string.cancel_select_all);
        }
        this.mSelAudioAdapter = new SelAudioAdapter();
        // One item per row.
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(this.mContext));
        mDataBinding.rvList.setAdapter(this.mSelAudioAdapter);
        this.mSelAudioAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Select-all toggles every flag in the copy and redraws, other non-confirm ids are
        // ignored, and confirm continues below.
        if (id != R.id.ivConfirm) {
            if (id == R.id.tvSelectAll) {
                if (this.isSelectAll) {
                    this.isSelectAll = false;
                    for (MediaFileItem fileItem : mSendResourcesList) {
                        fileItem.selected = false;
                    }
                    mDataBinding.tvSelectAll.setText(R.string.all_select);
                } else {
                    this.isSelectAll = true;
                    for (MediaFileItem fileItem : mSendResourcesList) {
                        fileItem.selected = true;
                    }
                    mDataBinding.tvSelectAll.setText(R.string.cancel_select_all);
                }
                this.mSelAudioAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Intent intent = new Intent();
        // Publishing the copy here is what makes the edits visible to the caller.
        ResourceHolder.INSTANCE.selected = mSendResourcesList;
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Toggles the tapped item's flag, then redraws every row.
        mSendResourcesList.get(position).selected = !mSendResourcesList.get(position).selected;
        this.mSelAudioAdapter.notifyDataSetChanged();
    }

    /**
     * Java serialization round trip: each element must be Serializable, and the result holds fresh
     * objects independent of src.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List) in.readObject();
    }

    @Override
    public void initData() {
        if (ResourceHolder.hasSelected()) {
            sSendResourcesList = ResourceHolder.getSelected();
        }
        try {
            // If copying fails, the error is only printed and the previous copy, possibly null, is
            // shown.
            mSendResourcesList = deepCopy(sSendResourcesList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        this.mSelAudioAdapter.setList(mSendResourcesList);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored. Back finishes directly, and everything else goes to the
        // base class.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }
}
