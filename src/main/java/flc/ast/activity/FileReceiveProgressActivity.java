/*
 * Receiving side of a transfer: it connects to a sender using the scanned payload and tallies what
 * arrives per category while a clip drawable shows progress. TransferableReceiveManager is a
 * shared singleton, and this activity becomes its listener in initView and detaches in onDestroy.
 * Each received file or contact batch bumps a counter and adds a MediaFileItem to CollectManager.
 * When the completed count reaches the total, the title switches to the success text and the
 * counters go to ClassifyCountAdapter.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableType;

import flc.ast.BaseAc;
import flc.ast.adapter.ClassifyCountAdapter;
import flc.ast.databinding.ActivityFileReceiveProgressBinding;

import util.UriUtil2;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import app.collect.CollectManager;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.utils.IntentUtil;

public class FileReceiveProgressActivity extends BaseAc<ActivityFileReceiveProgressBinding> implements TransferableReceiveManager.IReceiveListener {

    private ClassifyCountAdapter mClassifyCountAdapter;

    /**
     * Running totals per category, read only by getList when the transfer completes.
     */
    private int picCount = 0;
    private int videoCount = 0;
    private int audioCount = 0;
    private int contactCount = 0;
    private int appCount = 0;

    /**
     * Builds the adapter rows as strings in a fixed order: video, audio, picture, contact, app.
     * Rows are matched by position, so reordering here changes which category each count is shown
     * under.
     */
    private List<String> getList() {
        List<String> resultList = new ArrayList<>();

        resultList.add(videoCount + "");
        resultList.add(audioCount + "");
        resultList.add(picCount + "");
        resultList.add(contactCount + "");
        resultList.add(appCount + "");

        return resultList;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_file_receive_progress;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mClassifyCountAdapter = new ClassifyCountAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mClassifyCountAdapter);
        // The scanned payload, passed through start() under the "content" key.
        String content = getIntent().getStringExtra("content");

        TransferableReceiveManager receiveManager = TransferableReceiveManager.getInstance();
        receiveManager.setListener(this);
        receiveManager.connectSender(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the singleton's reference so later callbacks do not reach this destroyed activity.
        TransferableReceiveManager.getInstance().setListener(null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onGetTotalReceiveCount(int totalCount) {

    }

    @Override
    public void onReceivedTransferable(@NonNull Transferable transferable) {
        TransferableType type = transferable.getTransferType();
        // Files are counted by file type; file types other than the four listed are neither
        // counted nor stored.
        if (type == TransferableType.FILE) {
            FileInfo fileInfo = (FileInfo) transferable;
            if (fileInfo.getFileType() == FileType.IMAGE) {
                picCount += 1;
                // The stored path comes from turning the transfer's URI string into a file; the
                // int tag is 1 for images, 2 for video, 4 for audio and 5 for APKs, while contacts
                // use 3 below.
                CollectManager.getInstance().add(new MediaFileItem(UriUtil2.uriToFile(Uri.parse(fileInfo.getUriStr())).getPath(), 1, false));
            } else if (fileInfo.getFileType() == FileType.VIDEO) {
                videoCount += 1;
                CollectManager.getInstance().add(new MediaFileItem(UriUtil2.uriToFile(Uri.parse(fileInfo.getUriStr())).getPath(), 2, false));
            } else if (fileInfo.getFileType() == FileType.AUDIO) {
                audioCount += 1;
                CollectManager.getInstance().add(new MediaFileItem(UriUtil2.uriToFile(Uri.parse(fileInfo.getUriStr())).getPath(), 4, false));
            } else if (fileInfo.getFileType() == FileType.APK) {
                appCount += 1;
                CollectManager.getInstance().add(new MediaFileItem(UriUtil2.uriToFile(Uri.parse(fileInfo.getUriStr())).getPath(), 5, false));
            }
        } else if (type == TransferableType.CONTACT) {
            TfContactInfo tfContactInfo = (TfContactInfo) transferable;
            // One transferable can carry several contacts and each counts separately, so a batch
            // of 4 adds 4 to contactCount.
            for (ContactInfo contactInfo : tfContactInfo.getContactInfoList()) {
                contactCount += 1;
                CollectManager.getInstance().add(new MediaFileItem(contactInfo.getName(), contactInfo.getPhone(), 3, false));
            }
        }
    }

    @Override
    public void onCompleteCount(int totalCount, int completeCount) {
        // Whole percent of items done, e.g. 3 of 4 gives 3 / 4 * 100 = 75.
        int progress = (int) (completeCount * 1.0f / totalCount * 100);
        Drawable drawable = mDataBinding.ivProgress.getDrawable();
        if (drawable instanceof ClipDrawable) {
            ClipDrawable clipDrawable = (ClipDrawable) drawable;
            // ClipDrawable levels run from 0 to 10000, so 75 percent becomes level 7500.
            clipDrawable.setLevel(progress * 100);

            // The summary sits inside the ClipDrawable check, so it only appears when the image
            // holds a ClipDrawable.
            if (completeCount == totalCount) {
                mDataBinding.tvTitle.setText(R.string.jscg_text);
                mClassifyCountAdapter.setList(getList());
            }
        }
    }

    /**
     * Entry point used by the QR scanner; content must be the payload that connectSender expects.
     */
    public static void start(Context context, String content) {
        Intent intent = IntentUtil.getIntent(context, FileReceiveProgressActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
