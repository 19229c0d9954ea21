/*
 * Shows a checklist of media items to pick before sending, and edits a serialized deep copy so the
 * input list stays untouched until the user confirms. initData takes the list from ResourceHolder
 * when it has a selection, otherwise keeps what sSendResourcesList already held. It then copies
 * that list into mSendResourcesList and hands the copy to ContactsAdapter. Item taps and the
 * select-all label flip flags on the copy, and only the confirm button publishes it back with
 * RESULT_OK. initView must run before initData, because initData uses the adapter that initView
 * creates.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.ResourceHolder;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.databinding.ActivityContactBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.utils.FastClickUtil;

public class ContactActivity extends BaseAc<ActivityContactBinding> {

    /**
     * Input list; its items' selected flags set the starting select-all label, and nothing here
     * changes them.
     */
    public static List<MediaFileItem> sSendResourcesList;
    /**
     * Working copy bound to the adapter; all toggles land here, so leaving by the back button
     * discards them.
     */
    public static List<MediaFileItem> mSendResourcesList;

    private ContactsAdapter mContactsAdapter;
    /**
     * Decides which way the next select-all tap goes: true means the next tap clears every flag.
     */
    private boolean isSelectAll = false;

    @Override
    public int onCreate() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        isSelectAll = false;
        boolean isAllSelect = true;
        // An empty list leaves isAllSelect true, so the label starts as the cancel text.
        for (MediaFileItem item : sSendResourcesList) {
            if (!item.selected) {
                isAllSelect = false;
                break;
            }
        }
        if (isAllSelect) {
            isSelectAll = true;
            mDataBinding.tvSelectAll.setText(R.string.cancel_select_all);
        }

        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mContactsAdapter = new ContactsAdapter();
        mDataBinding.rvList.setAdapter(mContactsAdapter);
        mContactsAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (ResourceHolder.hasSelected()) {
            sSendResourcesList = ResourceHolder.getSelected();
        }

        try {
            mSendResourcesList = deepCopy(sSendResourcesList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        mContactsAdapter.setList(mSendResourcesList);
    }

    /**
     * Round-trips src through Java serialization, so the result shares no objects with src; src
     * and every element must be Serializable or writeObject throws.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(src);

        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) ois.readObject();
        return dest;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are dropped; the back icon is handled here and other
        // views go to the base class.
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
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            Intent intent = new Intent();
            // Publishes the edited copy as the shared selection before returning.
            ResourceHolder.INSTANCE.selected = mSendResourcesList;
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else if (id == R.id.tvSelectAll) {
            if (isSelectAll) {
                isSelectAll = false;
                for (MediaFileItem item : mSendResourcesList) {
                    item.selected = false;
                }
                mDataBinding.tvSelectAll.setText(R.string.all_select);
            } else {
                isSelectAll = true;
                for (MediaFileItem item : mSendResourcesList) {
                    item.selected = true;
                }
                mDataBinding.tvSelectAll.setText(R.string.cancel_select_all);
            }
            // Every row may have changed, so the whole list is redrawn.
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Toggles one row only; isSelectAll and the select-all label keep their values.
        mSendResourcesList.get(position).selected = !(mSendResourcesList.get(position).selected);
        mContactsAdapter.notifyDataSetChanged();
    }
}
