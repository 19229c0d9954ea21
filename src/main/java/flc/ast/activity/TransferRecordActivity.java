/*
 * Lists the transfer records of one kind. The kind comes in the intent, and initView uses it to
 * index the tab labels for the title. initData maps it to a record type with KIND_TYPES and keeps
 * the collected items of that type. It picks an adapter with selection turned off, uses a
 * four-column grid for pictures, videos and apps or a single column otherwise, and shows the empty
 * text when nothing matches.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.ApkAdapter;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.adapter.SendAlbumAdapter;
import flc.ast.databinding.ActivityTransferRecordBinding;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import app.collect.CollectManager;
import model.MediaFileItem;

import stark.common.basic.utils.IntentUtil;

/**
 * The transfer records of one kind.
 */
public class TransferRecordActivity extends BaseAc<ActivityTransferRecordBinding> {
    // The Transfer tab's kinds (0 video, 1 audio, 2 picture, 3 contact, 4 app) as record types
    // (1 picture, 2 video, 3 contact, 4 audio, 5 app).
    private static final int[] KIND_TYPES = {2, 4, 1, 3, 5};

    /**
     * An index from 0 to 4 into both classify_tab_arr and KIND_TYPES; a value outside that range
     * throws when either array is read.
     */
    private int mKind;

    public static void start(Context context, int kind) {
        Intent intent = IntentUtil.getIntent(context, TransferRecordActivity.class);
        // The extra key "kind" must match the one read in initView.
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initView() {
        // Without the extra, the kind defaults to 0.
        mKind = getIntent().getIntExtra("kind", 0);
        String label = getResources().getStringArray(R.array.classify_tab_arr)[mKind];
        // Colons are removed and the label trimmed; for example "Audio:" becomes "Audio".
        mDataBinding.tvTitle.setText(label.replace(":", "").trim());
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // For example, kind 1 gives type 4, which leads to the audio adapter in a single-column
        // list.
        int type = KIND_TYPES[mKind];
        List<MediaFileItem> list = new ArrayList<>();
        // Keeps only the collected items whose type matches, in the collection's order.
        for (MediaFileItem item : CollectManager.getInstance().getCollectList()) {
            if (item.type == type) {
                list.add(item);
            }
        }
        BaseQuickAdapter<MediaFileItem, ?> adapter;
        // Pictures and videos share the album adapter; each branch turns off selection because
        // these records are only shown.
        if (type == 1 || type == 2) {
            SendAlbumAdapter albumAdapter = new SendAlbumAdapter();
            albumAdapter.selectionDisabled = true;
            adapter = albumAdapter;
        } else if (type == 4) {
            SelAudioAdapter audioAdapter = new SelAudioAdapter();
            audioAdapter.selectionDisabled = true;
            adapter = audioAdapter;
        } else if (type == 3) {
            ContactsAdapter contactsAdapter = new ContactsAdapter();
            contactsAdapter.selectionDisabled = true;
            adapter = contactsAdapter;
        } else {
            ApkAdapter apkAdapter = new ApkAdapter();
            apkAdapter.selectionDisabled = true;
            adapter = apkAdapter;
        }
        // Picture, video and app records go in a four-column grid; contacts and audio are one per
        // row.
        boolean grid = type == 1 || type == 2 || type == 5;
        mDataBinding.rvList.setLayoutManager(grid ? new GridLayoutManager(mContext, 4) : new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setList(list);
        // The empty text shows only when no item of this type was found.
        mDataBinding.tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
