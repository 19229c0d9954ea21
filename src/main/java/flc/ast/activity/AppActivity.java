/*
 * Grid screen for picking which media items to send. initData takes the shared selection from
 * ResourceHolder when one exists and works on a serialized deep copy, so taps and select-all
 * change only the copy. Confirm writes the copy into ResourceHolder.INSTANCE.selected and returns
 * RESULT_OK, while back drops the edits. initView has to run first, because it creates the adapter
 * that initData fills, and sSendResourcesList must already be non-null when it runs.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.ResourceHolder;
import flc.ast.adapter.ApkAdapter;
import flc.ast.databinding.ActivityAppBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.utils.FastClickUtil;

public class AppActivity extends BaseAc<ActivityAppBinding> {
    private boolean isSelectAll;
    private ApkAdapter mApkAdapter;
    /**
     * List as it was handed in; only its flags set the initial select-all state.
     */
    public static List<MediaFileItem> sSendResourcesList;
    /**
     * Editable copy that is shown in the grid and handed back on confirm.
     */
    public static List<MediaFileItem> mSendResourcesList;

    @Override
    public int onCreate() {
        return R.layout.activity_app;
    }

    @Override
    public void initView() {
        this.isSelectAll = false;
        boolean hasUnSel = false;
        // If any item starts unselected, the toggle offers select-all; an empty list counts as all
        // selected.
        for (MediaFileItem fileItem : sSendResourcesList) {
            if (!fileItem.selected) {
                hasUnSel = true;
            }
        }
        if (!hasUnSel) {
            this.isSelectAll = true;
            mDataBinding.tvSelectAll.setText(R.string.cancel_select_all);
        }
        // Four columns per row.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        this.mApkAdapter = new ApkAdapter();
        mDataBinding.rvList.setAdapter(this.mApkAdapter);
        this.mApkAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Confirm falls through to the end of the method, select-all flips every item in the copy,
        // and any other id does nothing.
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
                this.mApkAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Intent intent = new Intent();
        // This is the only place where the copy replaces the shared selection.
        ResourceHolder.INSTANCE.selected = mSendResourcesList;
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Flips one item by its position; notifyDataSetChanged redraws the whole grid.
        mSendResourcesList.get(position).selected = !mSendResourcesList.get(position).selected;
        this.mApkAdapter.notifyDataSetChanged();
    }

    /**
     * Round-trips the list through Java serialization, so every element must be Serializable, and
     * the result shares no objects with src.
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
            // On failure the error is only printed, and mSendResourcesList keeps whatever it held
            // before, which may be null.
            mSendResourcesList = deepCopy(sSendResourcesList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        this.mApkAdapter.setList(mSendResourcesList);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped. Back closes the screen at
        // once, and other views go to the base class handler.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }
}
