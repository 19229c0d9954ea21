/*
 * Sender-side progress screen, opened once a receiver connects. It listens to the shared
 * TransferableSendManager, fills a clip-level bar as items complete, and then lists the
 * per-category counts. sCountList must be set before it starts, which FileSendShowQrActivity does.
 * Leaving also closes the QR and file-picking screens, and destroying it turns off the hotspot and
 * clears the send manager.
 */
package flc.ast.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.adapter.ClassifyCountAdapter;
import flc.ast.databinding.ActivityFileSendProgressBinding;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.WiFiUtil;

public class FileSendProgressActivity extends BaseAc<ActivityFileSendProgressBinding> implements TransferableSendManager.ISendListener {

    private ClassifyCountAdapter mClassifyCountAdapter;
    /**
     * Per-category count strings shown on completion, assigned by the launching activity.
     */
    public static List<String> sCountList;

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_progress;
    }

    @Override
    public void initView() {
        mClassifyCountAdapter = new ClassifyCountAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mClassifyCountAdapter);
        TransferableSendManager.getInstance().setSendListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        TransferableSendManager sendManager = TransferableSendManager.getInstance();
        sendManager.isSendingData();
        super.onBackPressed();

        // Closes the earlier send screens too, so back leaves the whole send flow.
        ActivityUtils.finishActivity(FileSendShowQrActivity.class);
        ActivityUtils.finishActivity(SendFileActivity.class);
    }

    @Override
    public void onCompleteCount(int totalCount, int completeCount) {
        Drawable drawable = mDataBinding.ivProgress.getDrawable();
        // E.g. 2 of 5 done gives 40, drawn as level 4000 of 10000.
        int progress = (int) (completeCount * 1.0f / totalCount * 100);
        drawable.setLevel(progress * 100);
        if (completeCount == totalCount) {
            mDataBinding.tvTitle.setText(R.string.fscg_text);
            mClassifyCountAdapter.setList(sCountList);
            // Sets the bar to full once all items are done.
            drawable.setLevel(10000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WiFiUtil.closeHotSpot();
        TransferableSendManager.getInstance().clear();
    }

}
