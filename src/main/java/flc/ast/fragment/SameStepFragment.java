/*
 * Transfer hub page. The two main buttons request permissions and then open the scan-to-receive or
 * send-file screen, while five category rows open TransferRecordActivity with a category code. On
 * every resume it reads CollectManager's list and shows per-category counts, so the counts refresh
 * after returning from any screen launched here.
 */
package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.activity.TransferRecordActivity;
import flc.ast.databinding.FragmentSameStepBinding;

import util.CollectionUtils;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import app.collect.CollectManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class SameStepFragment extends BaseNoModelFragment<FragmentSameStepBinding> {
    @Override
    public int onCreate() {
        return R.layout.fragment_same_step;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlEv1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlEv5Container);
        mDataBinding.ivSendFile.setOnClickListener(this);
        mDataBinding.ivReceiverService.setOnClickListener(this);
        mDataBinding.llApp.setOnClickListener(this);
        mDataBinding.llVideo.setOnClickListener(this);
        mDataBinding.llPic.setOnClickListener(this);
        mDataBinding.llAudio.setOnClickListener(this);
        mDataBinding.llContact.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume rather than initData refreshes the counts each time the page
        // becomes visible, including the first time.
        getData();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivReceiverService:
                // Receiving requests the camera and media permission strings together, and the
                // scanner opens only from the onGranted callback.
                StkPermissionHelper.permission("android.permission.CAMERA", "stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.req_cam_tips)).callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                startActivity(FileScanQrActivity.class);
                            }
                        }).request();
                break;
            case R.id.ivSendFile:
                StkPermissionHelper.permission("stark.permission.ACCESS_ALL_MEDIA", "android.permission.READ_CONTACTS")
                        .reqPermissionDesc(getString(R.string.req_send_file_tips)).callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // This second request is nested inside the first grant, so
                                // SendFileActivity starts only after both the media/contacts
                                // request and the manage-external-storage request are granted.
                                StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.get_all_data_tips)).callback(new StkPermissionHelper.ACallback() {
                                    @Override
                                    public void onGranted() {
                                        startActivity(SendFileActivity.class);
                                    }
                                }).request();
                            }
                        }).request();
                break;
            case R.id.llVideo:
                // These codes (video 0, audio 1, picture 2, contact 3, app 4) are not the item
                // type codes counted in setClassifyCount.
                TransferRecordActivity.start(mContext, 0);
                break;
            case R.id.llAudio:
                TransferRecordActivity.start(mContext, 1);
                break;
            case R.id.llPic:
                TransferRecordActivity.start(mContext, 2);
                break;
            case R.id.llApp:
                TransferRecordActivity.start(mContext, 4);
                break;
            case R.id.llContact:
                TransferRecordActivity.start(mContext, 3);
                break;
        }
    }

    /**
     * A single pass over the list; types outside 1–5 are counted nowhere. Example: types [1, 1, 5,
     * 9] show picture (2), app (1) and (0) for the other three.
     */
    private void setClassifyCount(List<MediaFileItem> list) {
        int contactCount = 0;
        int appCount = 0;
        int audioCount = 0;
        int videoCount = 0;
        int photoCount = 0;
        // Item type codes: 1 picture, 2 video, 3 contact, 4 audio, 5 app
        for (MediaFileItem mediaFileItem : list) {
            switch (mediaFileItem.type) {
                case 1:
                    photoCount++;
                    break;
                case 2:
                    videoCount++;
                    break;
                case 3:
                    contactCount++;
                    break;
                case 4:
                    audioCount++;
                    break;
                case 5:
                    appCount++;
                    break;
            }
        }

        // Counts are wrapped in parentheses here, unlike the bare "0" that getData sets when
        // CollectionUtils judges the list empty.
        mDataBinding.tvAppCount.setText("(" + appCount + ")");
        mDataBinding.tvPicCount.setText("(" + photoCount + ")");
        mDataBinding.tvVideoCount.setText("(" + videoCount + ")");
        mDataBinding.tvAudioCount.setText("(" + audioCount + ")");
        mDataBinding.tvContactCount.setText("(" + contactCount + ")");
    }

    private void getData() {
        List<MediaFileItem> collectList = CollectManager.getInstance().getCollectList();
        if (!CollectionUtils.isEmpty(collectList)) {
            setClassifyCount(collectList);
        } else {
            mDataBinding.tvAppCount.setText("0");
            mDataBinding.tvPicCount.setText("0");
            mDataBinding.tvAudioCount.setText("0");
            mDataBinding.tvContactCount.setText("0");
            mDataBinding.tvVideoCount.setText("0");
        }
    }

    @Override
    public int getPageType() {
        // Page type 3 among these pages.
        return 3;
    }
}
