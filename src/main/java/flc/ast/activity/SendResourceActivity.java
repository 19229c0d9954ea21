/*
 * Lets the user pick items from a grid of photos or videos and hands the picks back to the caller.
 * The caller sets the type and the source list in static fields. initData takes the source from
 * ResourceHolder if it holds a selection, deep-copies it into a working list and shows that copy,
 * so toggles do not touch the source. Select-all and single taps flip flags on the copy only.
 * Confirm stores the copy in ResourceHolder and returns RESULT_OK, while back discards it.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.ResourceHolder;
import flc.ast.adapter.SendAlbumAdapter;
import flc.ast.databinding.ActivitySendResourceBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.utils.FastClickUtil;

public class SendResourceActivity extends BaseAc<ActivitySendResourceBinding> {

    /**
     * A value of 1 titles the screen as photos and 2 as videos; any other value keeps the layout's
     * own title.
     */
    public static int sendResourcesType;
    /**
     * Working copy that this screen shows and edits.
     */
    public static List<MediaFileItem> mSendResourcesList;
    /**
     * Source list from the caller, replaced in initData when ResourceHolder holds a selection; its
     * items are not modified here.
     */
    public static List<MediaFileItem> sSendResourcesList;

    private boolean isSelectAll;
    private SendAlbumAdapter mSendAlbumAdapter;

    @Override
    public void initView() {
        isSelectAll = false;
        // Starts true, so an empty list counts as all selected; the first unselected item ends the
        // scan.
        boolean isAllSelect = true;
        for (MediaFileItem item : sSendResourcesList) {
            if (!item.selected) {
                isAllSelect = false;
                break;
            }
        }
        if (isAllSelect) {
            isSelectAll = true;
            mDataBinding.selectAllText.setText(R.string.cancel_select_all);
        }
        if (sendResourcesType == 1) {
            mDataBinding.titleText.setText(R.string.photo_title);
        } else if (sendResourcesType == 2) {
            mDataBinding.titleText.setText(R.string.video_title);
        }
        mSendAlbumAdapter = new SendAlbumAdapter();
        mDataBinding.list.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.list.setAdapter(mSendAlbumAdapter);

        mSendAlbumAdapter.setOnItemClickListener(this);
        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.confirmImage.setOnClickListener(this);
        mDataBinding.selectAllText.setOnClickListener(this);
    }

    /**
     * Copies through Java serialization, so every element must be Serializable. The result holds
     * new element objects: with three items, setting selected on copy item 0 leaves source item 0
     * unchanged.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.confirmImage) {
            Intent intent = new Intent();
            // Hands the edited copy back through the shared holder; the result intent itself
            // carries no extras.
            ResourceHolder.INSTANCE.selected = mSendResourcesList;
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else if (id == R.id.selectAllText) {
            // Applies to every item in the working copy and flips the label between the select-all
            // and cancel texts.
            if (isSelectAll) {
                isSelectAll = false;
                for (MediaFileItem item : mSendResourcesList) {
                    item.selected = false;
                }
                mDataBinding.selectAllText.setText(R.string.all_select);
            } else {
                isSelectAll = true;
                for (MediaFileItem item : mSendResourcesList) {
                    item.selected = true;
                }
                mDataBinding.selectAllText.setText(R.string.cancel_select_all);
            }
            mSendAlbumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        if (ResourceHolder.hasSelected()) {
            sSendResourcesList = ResourceHolder.getSelected();
        }
        try {
            // If the copy fails, the error is only printed and mSendResourcesList keeps whatever
            // it held before.
            mSendResourcesList = deepCopy(sSendResourcesList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        mSendAlbumAdapter.setList(mSendResourcesList);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_send_resource;
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.backImage:
                    onBackPressed();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Toggles only the tapped item in the working copy, then redraws the whole grid.
        mSendResourcesList.get(position).selected = !mSendResourcesList.get(position).selected;
        mSendAlbumAdapter.notifyDataSetChanged();
    }

}
