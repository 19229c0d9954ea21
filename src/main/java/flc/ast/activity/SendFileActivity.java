/*
 * Runs the send screen, where the user picks pictures, videos, audio, contacts and installed apps
 * and hands them to a transfer. initData loads each category into its own list in the background
 * and shows a "0/N" count for it. Tapping a category row checks that category's permission, then
 * opens a picker activity that receives the list through a static field; onActivityResult takes
 * the picker's list back from ResourceHolder. Every chosen item is kept in one result list owned
 * by SendFileManager, and each select-all toggle or picker result first removes that category's
 * items from it by type code, so that category's items are not added twice. The send button turns
 * the result list into FileInfo entries plus one TfContactInfo, registers them with
 * TransferableSendManager, and opens FileSendShowQrActivity with per-category counts.
 */
package flc.ast.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.apkextract.lib.model.AeUtil;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.TransferableSendManager;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.ResourceHolder;
import flc.ast.databinding.ActivitySendFileBinding;

import util.CollectionUtils;
import util.DateUtil;

import app.talrolia.AlbumLoader;
import sendfile.SendFileManager;
import model.MediaFileItem;
import app.collect.CollectManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SendFileActivity extends BaseAc<ActivitySendFileBinding> {
    /**
     * Items of each category as last loaded or as returned by its picker; each item carries its
     * type code and a selected flag that the toggles and pickers set.
     */
    private List<MediaFileItem> mPictureList;
    private List<MediaFileItem> mVideoList;
    private List<MediaFileItem> mAudioList;
    private List<MediaFileItem> mMailList;
    private List<MediaFileItem> mAppList;
    /**
     * The same list object as SendFileManager.resultList (assigned in initView), holding every
     * item chosen for sending across all five categories; deleteResultList and the send button
     * both work on it.
     */
    private List<MediaFileItem> mResultBeanList;
    /**
     * Select-all state per category, flipped by the click*SelectAll methods, recomputed in
     * onActivityResult, and mirrored into the matching select-all icon's selected state.
     */
    private boolean isPicture;
    private boolean isVideo;
    private boolean isAudio;
    private boolean isMailList;
    private boolean isApp;
    /**
     * Singleton whose resultList backs mResultBeanList.
     */
    private SendFileManager mSendFileManager;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the pickers apart
     * only by these values, so they must stay distinct.
     */
    private int REQ_PIC_CODE = 1010;
    private int REQ_VIDEO_CODE = 1011;
    private int REQ_AUDIO_CODE = 1100;
    private int REQ_CONTACT_CODE = 1101;
    private int REQ_APP_CODE = 1110;
    // Counted down as each list load ends, so a picker asked for after a permission grant waits for its list.
    private volatile CountDownLatch mLoadLatch = new CountDownLatch(0);

    /**
     * Toggles all apps in or out of the send list. With no apps loaded it only shows a toast.
     * Otherwise it first drops every type-5 item from the result list, so turning on adds the
     * whole app list exactly once and turning off leaves no apps. For example, with 4 apps and a
     * result list holding 2 videos and 1 app, turning on gives 2 videos plus 4 apps and a 4/4
     * label, and turning off leaves just the 2 videos and a 0/4 label.
     */
    private void clickAppSelectAll() {
        if (mAppList == null || mAppList.size() == 0) {
            ToastUtils.showShort(R.string.app_no_data);
            return;
        } else {
            deleteResultList(5);
        }
        if (isApp) {
            isApp = false;
            mDataBinding.tvAppNum.setText("0/" + mAppList.size());
            for (MediaFileItem appBean : mAppList) {
                appBean.selected = false;
            }
        } else {
            isApp = true;
            mDataBinding.tvAppNum.setText(mAppList.size() + "/" + mAppList.size() + getString(R.string.already_select_all));
            for (MediaFileItem appBean : mAppList) {
                appBean.selected = true;
            }
            mResultBeanList.addAll(mAppList);
        }
        // The send button is enabled and highlighted only while something of any category is
        // chosen, not just apps.
        if (!CollectionUtils.isEmpty(mResultBeanList)) {
            mDataBinding.ivSend.setEnabled(true);
            mDataBinding.ivSend.setSelected(true);
        } else {
            mDataBinding.ivSend.setEnabled(false);
            mDataBinding.ivSend.setSelected(false);
        }
        mDataBinding.ivAppSelectAll.setSelected(isApp);
    }

    /**
     * Same toggle as clickAppSelectAll for the audio list, using type code 4 and the audio count
     * label.
     */
    private void clickAudioSelectAll() {
        if (mAudioList == null || mAudioList.size() == 0) {
            ToastUtils.showShort(R.string.audio_no_data);
            return;
        } else {
            deleteResultList(4);
        }
        if (isAudio) {
            isAudio = false;
            mDataBinding.tvAudioNum.setText("0/" + mAudioList.size());
            for (MediaFileItem bean : mAudioList) {
                bean.selected = false;
            }
        } else {
            isAudio = true;
            mDataBinding.tvAudioNum.setText(mAudioList.size() + "/" + mAudioList.size() + getString(R.string.already_select_all));
            for (MediaFileItem audioBean : mAudioList) {
                audioBean.selected = true;
            }
            mResultBeanList.addAll(mAudioList);
        }
        if (!CollectionUtils.isEmpty(mResultBeanList)) {
            mDataBinding.ivSend.setEnabled(true);
            mDataBinding.ivSend.setSelected(true);
        } else {
            mDataBinding.ivSend.setEnabled(false);
            mDataBinding.ivSend.setSelected(false);
        }
        mDataBinding.ivAudioSelectAll.setSelected(isAudio);
    }

    /**
     * Same toggle for contacts with type code 3; contacts without a name or phone were already
     * filtered out when the list was loaded.
     */
    private void clickMailSelectAll() {
        if (mMailList == null || mMailList.size() == 0) {
            ToastUtils.showShort(R.string.contact_no_data);
            return;
        } else {
            deleteResultList(3);
        }
        if (isMailList) {
            isMailList = false;
            mDataBinding.tvMailNum.setText("0/" + mMailList.size());
            for (MediaFileItem bean : mMailList) {
                bean.selected = false;
            }
        } else {
            isMailList = true;
            mDataBinding.tvMailNum.setText(mMailList.size() + "/" + mMailList.size() + getString(R.string.already_select_all));
            for (MediaFileItem bean : mMailList) {
                bean.selected = true;
            }
            mResultBeanList.addAll(mMailList);
        }
        if (!CollectionUtils.isEmpty(mResultBeanList)) {
            mDataBinding.ivSend.setEnabled(true);
            mDataBinding.ivSend.setSelected(true);
        } else {
            mDataBinding.ivSend.setEnabled(false);
            mDataBinding.ivSend.setSelected(false);
        }
        mDataBinding.ivMailSelectAll.setSelected(isMailList);
    }

    /**
     * Same toggle for pictures with type code 1.
     */
    private void clickPicSelectAll() {
        if (mPictureList == null || mPictureList.size() == 0) {
            ToastUtils.showShort(R.string.pic_not_data);
            return;
        } else {
            deleteResultList(1);
        }
        if (isPicture) {
            isPicture = false;
            mDataBinding.tvPicNum.setText("0/" + mPictureList.size());
            for (MediaFileItem bean : mPictureList) {
                bean.selected = false;
            }
        } else {
            isPicture = true;
            mDataBinding.tvPicNum.setText(mPictureList.size() + "/" + mPictureList.size() + getString(R.string.already_select_all));
            for (MediaFileItem bean : mPictureList) {
                bean.selected = true;
            }
            mResultBeanList.addAll(mPictureList);
        }
        if (!CollectionUtils.isEmpty(mResultBeanList)) {
            mDataBinding.ivSend.setEnabled(true);
            mDataBinding.ivSend.setSelected(true);
        } else {
            mDataBinding.ivSend.setEnabled(false);
            mDataBinding.ivSend.setSelected(false);
        }
        mDataBinding.ivPicSelectAll.setSelected(isPicture);
    }

    /**
     * Same toggle for videos with type code 2.
     */
    private void clickVideoSelectAll() {
        if (mVideoList == null || mVideoList.size() == 0) {
            ToastUtils.showShort(R.string.video_no_data);
            return;
        } else {
            deleteResultList(2);
        }
        if (isVideo) {
            isVideo = false;
            mDataBinding.tvVideoNum.setText("0/" + mVideoList.size());
            for (MediaFileItem bean : mVideoList) {
                bean.selected = false;
            }
        } else {
            isVideo = true;
            mDataBinding.tvVideoNum.setText(mVideoList.size() + "/" + mVideoList.size() + getString(R.string.already_select_all));
            for (MediaFileItem bean : mVideoList) {
                bean.selected = true;
            }
            mResultBeanList.addAll(mVideoList);
        }
        if (!CollectionUtils.isEmpty(mResultBeanList)) {
            mDataBinding.ivSend.setEnabled(true);
            mDataBinding.ivSend.setSelected(true);
        } else {
            mDataBinding.ivSend.setEnabled(false);
            mDataBinding.ivSend.setSelected(false);
        }
        mDataBinding.ivVideoSelectAll.setSelected(isVideo);
    }

    // type: 1 picture, 2 video, 3 contact, 4 audio, 5 app
    private void deleteResultList(int type) {
        // mSendFileManager.resultList is the same list as mResultBeanList, so each removal shrinks
        // the list being scanned, and i-- makes the loop recheck the slot the next element shifted
        // into. For example, codes [1,1,2] with type 1: index 0 is removed giving [1,2], i returns
        // to 0, the second 1 is removed, and [2] is left.
        for (int i = 0; i < mResultBeanList.size(); i++) {
            if (mResultBeanList.get(i).type == type) {
                mSendFileManager.resultList.remove(i);
                i--;
            }
        }
    }

    /**
     * Returns the layout resource id for this screen.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_send_file;
    }

    @Override
    public void initView() {
        // Fresh empty lists and cleared flags let the load callbacks and select-all toggles work
        // before any data arrives.
        mPictureList = new ArrayList<>();
        mVideoList = new ArrayList<>();
        mMailList = new ArrayList<>();
        mAudioList = new ArrayList<>();
        mAppList = new ArrayList<>();
        isPicture = false;
        isVideo = false;
        isMailList = false;
        isAudio = false;
        isApp = false;
        mSendFileManager = SendFileManager.getInstance();
        mResultBeanList = mSendFileManager.resultList;
        // Clearing the shared list drops any selection left in the singleton, so this screen
        // starts with nothing to send.
        mResultBeanList.clear();
        // Every clickable view routes to this activity's onClick.
        mDataBinding.rlApp.setOnClickListener(this);
        mDataBinding.rlAudio.setOnClickListener(this);
        mDataBinding.rlContact.setOnClickListener(this);
        mDataBinding.rlPic.setOnClickListener(this);
        mDataBinding.rlVideo.setOnClickListener(this);
        mDataBinding.ivSend.setOnClickListener(this);
        mDataBinding.ivAudioSelectAll.setOnClickListener(this);
        mDataBinding.ivPicSelectAll.setOnClickListener(this);
        mDataBinding.ivVideoSelectAll.setOnClickListener(this);
        mDataBinding.ivMailSelectAll.setOnClickListener(this);
        mDataBinding.ivAppSelectAll.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the category's list and the
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            int selectNum = 0;
            if (requestCode == REQ_PIC_CODE) {
                // The picker's list replaces the cached one. After the old pictures are removed,
                // its items marked selected are re-added to the result list, and select-all is on
                // only when every returned item is selected. For example, 3 of 5 selected gives
                // 3/5 with select-all off; an empty returned list gives 0/0 with select-all on,
                // since 0 equals 0.
                mPictureList = ResourceHolder.getSelected();
                deleteResultList(1);
                for (MediaFileItem bean : mPictureList) {
                    if (bean.selected) {
                        selectNum++;
                        mResultBeanList.add(bean);
                    }
                }
                mDataBinding.tvPicNum.setText(selectNum + "/" + mPictureList.size());
                isPicture = selectNum == mPictureList.size();
                mDataBinding.ivPicSelectAll.setSelected(isPicture);
            } else if (requestCode == REQ_VIDEO_CODE) {
                mVideoList = ResourceHolder.getSelected();
                deleteResultList(2);
                for (MediaFileItem bean : mVideoList) {
                    if (bean.selected) {
                        selectNum++;
                        mResultBeanList.add(bean);
                    }
                }
                mDataBinding.tvVideoNum.setText(selectNum + "/" + mVideoList.size());
                isVideo = selectNum == mVideoList.size();
                mDataBinding.ivVideoSelectAll.setSelected(isVideo);
            } else if (requestCode == REQ_CONTACT_CODE) {
                mMailList = ResourceHolder.getSelected();
                deleteResultList(3);
                for (MediaFileItem bean : mMailList) {
                    if (bean.selected) {
                        selectNum++;
                        mResultBeanList.add(bean);
                    }
                }
                mDataBinding.tvMailNum.setText(selectNum + "/" + mMailList.size());
                isMailList = selectNum == mMailList.size();
                mDataBinding.ivMailSelectAll.setSelected(isMailList);
            } else if (requestCode == REQ_AUDIO_CODE) {
                mAudioList = ResourceHolder.getSelected();
                deleteResultList(4);
                for (MediaFileItem bean : mAudioList) {
                    if (bean.selected) {
                        selectNum++;
                        mResultBeanList.add(bean);
                    }
                }
                mDataBinding.tvAudioNum.setText(selectNum + "/" + mAudioList.size());
                isAudio = selectNum == mAudioList.size();
                mDataBinding.ivAudioSelectAll.setSelected(isAudio);
            } else if (requestCode == REQ_APP_CODE) {
                mAppList = ResourceHolder.getSelected();
                deleteResultList(5);
                for (MediaFileItem bean : mAppList) {
                    if (bean.selected) {
                        selectNum++;
                        mResultBeanList.add(bean);
                    }
                }
                mDataBinding.tvAppNum.setText(selectNum + "/" + mAppList.size());
                isApp = selectNum == mAppList.size();
                mDataBinding.ivAppSelectAll.setSelected(isApp);
            }
            // Send button state is recomputed from the whole result list, since other categories
            // may still hold choices.
            if (!CollectionUtils.isEmpty(mResultBeanList)) {
                mDataBinding.ivSend.setEnabled(true);
                mDataBinding.ivSend.setSelected(true);
            } else {
                mDataBinding.ivSend.setEnabled(false);
                mDataBinding.ivSend.setSelected(false);
            }
        }
    }

    @Override
    public void initData() {
        // Starts all category loads at once; each runs in the background and fills its list in its
        // callback. Pictures and videos load only if the image/video permission is already
        // granted. mLoadLatch starts at zero, so countDown calls from these first loads have no
        // effect.
        reqImgAndVideo();
        getAudioData();
        getMailListData();
        getAppData();
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are ignored; back is handled here, and every other
        // view goes to the base class handler.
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
        // Dispatches by view id: select-all icons toggle a category, rows open that category's
        // picker after a permission check, and the send button builds the transfer.
        switch (v.getId()) {
            case R.id.ivAppSelectAll:
                clickAppSelectAll();
                break;
            case R.id.ivMailSelectAll:
                clickMailSelectAll();
                break;
            case R.id.ivAudioSelectAll:
                clickAudioSelectAll();
                break;
            case R.id.ivPicSelectAll:
                clickPicSelectAll();
                break;
            case R.id.ivSend:
                // With nothing chosen there is nothing to send, so a hint toast is shown and no
                // transfer is set up.
                if (mResultBeanList.size() == 0) {
                    ToastUtils.showShort(R.string.choose_send_hint);
                    return;
                }
                // Left as a raw list because it mixes FileInfo entries with the TfContactInfo
                // entry added after the loop.
                List transfers = new ArrayList<>();
                List<ContactInfo> contactInfoList = new ArrayList<>();

                int count_pic = 0;
                int count_vid = 0;
                int count_aud = 0;
                int count_list = 0;
                int count_app = 0;
                // Each result item is converted by its type code, counted for the summary and
                // handed to CollectManager.
                for (MediaFileItem mediaFileItem : mResultBeanList) {
                    if (mediaFileItem.type == 1) {
                        count_pic++;
                        transfers.add(new FileInfo(mediaFileItem.name, mediaFileItem.path, FileType.IMAGE, mediaFileItem.size));
                        CollectManager.getInstance().add(mediaFileItem);
                    } else if (mediaFileItem.type == 2) {
                        count_vid++;
                        transfers.add(new FileInfo(mediaFileItem.name, mediaFileItem.path, FileType.VIDEO, mediaFileItem.size));
                        CollectManager.getInstance().add(mediaFileItem);
                    } else if (mediaFileItem.type == 3) {
                        count_list++;
                        ContactInfo contactInfo = new ContactInfo();
                        contactInfo.setName(mediaFileItem.name);
                        contactInfo.setPhone(mediaFileItem.phone);
                        contactInfoList.add(contactInfo);
                        CollectManager.getInstance().add(mediaFileItem);
                    } else if (mediaFileItem.type == 4) {
                        count_aud++;
                        transfers.add(new FileInfo(mediaFileItem.name, mediaFileItem.path, FileType.AUDIO, mediaFileItem.size));
                        CollectManager.getInstance().add(mediaFileItem);
                    } else if (mediaFileItem.type == 5) {
                        count_app++;
                        // For apps, the item's path holds the package name loaded by getAppData.
                        // The APK at the package's install path is sent, named after the app with
                        // an .apk suffix, addressed through a URI from AeUtil and sized by the
                        // file length.
                        AppUtils.AppInfo mAppInfo = AppUtils.getAppInfo(mediaFileItem.path);
                        File sendFile = new File(mAppInfo.getPackagePath());
                        transfers.add(new FileInfo(mAppInfo.getName() + ".apk", AeUtil.file2Uri(sendFile).toString(), FileType.APK, sendFile.length()));
                        CollectManager.getInstance().add(mediaFileItem);
                    }
                }
                // All chosen contacts travel as one TfContactInfo, placed after every file entry.
                if (!contactInfoList.isEmpty()) {
                    transfers.add(new TfContactInfo(contactInfoList));
                }
                // Both the transfer list and the static count list are set before
                // FileSendShowQrActivity is started.
                TransferableSendManager.getInstance().setTransferables(transfers);
                FileSendShowQrActivity.sCountList = getCountList(count_pic, count_vid, count_aud, count_list, count_app);
                startActivity(FileSendShowQrActivity.class);
                break;
            case R.id.ivVideoSelectAll:
                clickVideoSelectAll();
                break;
            // Each row tap opens the picker for its category, asking for that category's
            // permission first if it is not yet held.
            case R.id.rlApp:
                reqAppPer2Sel();
                break;
            case R.id.rlAudio:
                reqAudioPer2Sel();
                break;
            case R.id.rlContact:
                reqContactPer2Sel();
                break;
            case R.id.rlPic:
                reqPicPer2Sel();
                break;
            case R.id.rlVideo:
                reqVideoPer2Sel();
                break;
            default:
                break;
        }
    }

    /**
     * Fills mAppList with one type-5 item per installed non-system package name, showing a loading
     * dialog until the callback runs. An empty result shows the no-data text instead of a count.
     * Unlike the other loads, it never counts mLoadLatch down.
     */
    private void getAppData() {
        mAppList.clear();
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(@NonNull List<String> paths) {
                dismissDialog();
                if (!CollectionUtils.isEmpty(paths)) {
                    for (String path : paths) {
                        mAppList.add(new MediaFileItem(path, 5, false));
                    }
                    mDataBinding.tvAppNum.setText("0/" + mAppList.size());
                } else {
                    mDataBinding.ivAppSelectAll.setSelected(false);
                    mDataBinding.tvAppNum.setText(R.string.app_no_data);
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }
        });
    }

    /**
     * Runs after the package permission is granted. It restarts the app load, then in its callback
     * opens the app picker with mAppList, or shows a toast if that list is empty.
     */
    private void getAppData2Sel() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(@NonNull Boolean isGrant) {
                if (isGrant) {
                    if (!CollectionUtils.isEmpty(mAppList)) {
                        AppActivity.sSendResourcesList = mAppList;
                        startActivityForResult(new Intent(mContext, AppActivity.class), REQ_APP_CODE);
                    } else {
                        ToastUtils.showShort(R.string.app_no_data);
                    }
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<Boolean> emitter) {
                getAppData();
                emitter.onNext(true);
            }
        });
    }

    /**
     * Fills mAudioList from MediaLoader's audio query, one type-4 item per track with its URI,
     * name, mm:ss duration and size. The callback then counts mLoadLatch down once, so a waiting
     * loadAndWait can go on.
     */
    private void getAudioData() {
        mAudioList.clear();
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(@NonNull List<AudioBean> audioBeans) {
                if (!CollectionUtils.isEmpty(audioBeans)) {
                    for (AudioBean bean : audioBeans) {
                        mAudioList.add(new MediaFileItem(bean.getUri(), bean.getName(), DateUtil.formatDuration(bean.getDuration(), "mm:ss"), "", 4, bean.getSize(), false));
                    }
                    mDataBinding.tvAudioNum.setText("0/" + mAudioList.size());
                } else {
                    mDataBinding.ivAudioSelectAll.setSelected(false);
                    mDataBinding.tvAudioNum.setText(R.string.audio_no_data);
                }
                mLoadLatch.countDown();
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }
        });
    }

    /**
     * Reached after the audio permission is granted. The background step reloads audio and blocks
     * until the load callback has counted the latch down, so the picker opened below sees the
     * filled list.
     */
    private void getAudioData2Sel() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(@NonNull Boolean isGrant) {
                if (isGrant) {
                    if (!CollectionUtils.isEmpty(mAudioList)) {
                        AudioActivity.sSendResourcesList = mAudioList;
                        startActivityForResult(new Intent(mContext, AudioActivity.class), REQ_AUDIO_CODE);
                    } else {
                        ToastUtils.showShort(R.string.audio_no_data);
                    }
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<Boolean> emitter) {
                loadAndWait(1, SendFileActivity.this::getAudioData);
                emitter.onNext(true);
            }
        });
    }

    /**
     * Same reload-then-open sequence for contacts after READ_CONTACTS is granted; the latch count
     * is 1 because getMailListData counts down once.
     */
    private void getContactData2Sel() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(@NonNull Boolean isGrant) {
                if (isGrant) {
                    if (mMailList == null || mMailList.size() == 0) {
                        ToastUtils.showShort(R.string.contact_no_data);
                    } else {
                        ContactActivity.sSendResourcesList = mMailList;
                        startActivityForResult(new Intent(mContext, ContactActivity.class), REQ_CONTACT_CODE);
                    }
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<Boolean> emitter) {
                loadAndWait(1, SendFileActivity.this::getMailListData);
                emitter.onNext(true);
            }
        });
    }

    // Starts the given loads from a background thread and returns once they have filled their lists.
    private void loadAndWait(int loads, Runnable load) {
        // A new latch is made before the loads start so that their countDown calls reach it. The
        // count must equal the number of countDown calls the started loads make, or await returns
        // early or keeps waiting. The field is volatile so the load callbacks see the new latch.
        // Waiting on the thread that runs those callbacks would keep them from ever counting down.
        mLoadLatch = new CountDownLatch(loads);
        load.run();
        try {
            mLoadLatch.await();
        } catch (InterruptedException e) {
            // Interruption ends the wait early, and the interrupt flag is restored so the calling
            // thread can still see it.
            Thread.currentThread().interrupt();
        }
    }

    // counts in the order video, audio, picture, contact, app
    private List<String> getCountList(int count_pic, int count_vid, int count_aud, int count_list, int count_app) {
        // Counts are stored as strings. For example, 2 pictures, 1 video, 0 audio, 3 contacts and
        // 0 apps give [1, 0, 2, 3, 0].
        List<String> countList = new ArrayList<>();
        countList.add(count_vid + "");
        countList.add(count_aud + "");
        countList.add(count_pic + "");
        countList.add(count_list + "");
        countList.add(count_app + "");
        return countList;
    }

    /**
     * Loads all contacts in the background and keeps only those with both a name and a phone
     * number. Each is stored as a type-3 item with no path and a size of 1. The callback counts
     * mLoadLatch down once, whether or not any contact was found.
     */
    private void getMailListData() {
        mMailList.clear();
        RxUtil.create(new RxUtil.Callback<List<ContactInfo>>() {
            @Override
            public void accept(@NonNull List<ContactInfo> contactInfoList) {
                if (contactInfoList != null && contactInfoList.size() != 0) {
                    // Entries with an empty name or phone are removed in place; i-- rechecks the
                    // slot the next entry moved into.
                    for (int i = 0; i < contactInfoList.size(); i++) {
                        if (TextUtils.isEmpty(contactInfoList.get(i).getName()) || TextUtils.isEmpty(contactInfoList.get(i).getPhone())) {
                            contactInfoList.remove(i);
                            i--;
                        }
                    }
                    for (ContactInfo info : contactInfoList) {
                        mMailList.add(new MediaFileItem("", info.getName(), "", info.getPhone(), 3, 1L, false));
                    }
                    mDataBinding.tvMailNum.setText("0/" + mMailList.size());
                } else {
                    mDataBinding.ivMailSelectAll.setSelected(false);
                    mDataBinding.tvMailNum.setText(R.string.contact_no_data);
                }
                mLoadLatch.countDown();
            }

            @SuppressLint("MissingPermission")
            @Override
            public void doBackground(@NonNull ObservableEmitter<List<ContactInfo>> emitter) {
                emitter.onNext(ContactUtil.getAllContact());
            }
        });
    }

    /**
     * Shared by the picture and video rows after the image/video permission is granted; the flag
     * picks which list and request code are used. The background step reloads both lists and waits
     * for two countdowns, one from each load. The callback then opens SendResourceActivity with
     * sendResourcesType 2 for video or 1 for pictures.
     */
    private void getPicData2Sel(boolean isVideo) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(@NonNull Boolean isGrant) {
                if (isGrant) {
                    if (isVideo) {
                        if (mVideoList == null || mVideoList.size() == 0) {
                            ToastUtils.showShort(R.string.video_no_data);
                        } else {
                            SendResourceActivity.sendResourcesType = 2;
                            SendResourceActivity.sSendResourcesList = mVideoList;
                            startActivityForResult(new Intent(mContext, SendResourceActivity.class), REQ_VIDEO_CODE);
                        }
                    } else {
                        if (mPictureList == null || mPictureList.size() == 0) {
                            ToastUtils.showShort(R.string.pic_not_data);
                        } else {
                            SendResourceActivity.sendResourcesType = 1;
                            SendResourceActivity.sSendResourcesList = mPictureList;
                            startActivityForResult(new Intent(mContext, SendResourceActivity.class), REQ_PIC_CODE);
                        }
                    }
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<Boolean> emitter) {
                loadAndWait(2, SendFileActivity.this::reqImgAndVideo);
                emitter.onNext(true);
            }
        });
    }

    /**
     * Fills mPictureList with type-1 items from AlbumLoader's query, each carrying URI, name and
     * size but no duration text, then counts mLoadLatch down once.
     */
    private void getPictureData() {
        mPictureList.clear();
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(@NonNull List<SelectMediaEntity> bean) {
                if (bean != null && bean.size() != 0) {
                    for (SelectMediaEntity entity : bean) {
                        mPictureList.add(new MediaFileItem(entity.getUri(), entity.getMediaName(), "", "", 1, entity.getSize(), false));
                    }
                    mDataBinding.tvPicNum.setText("0/" + mPictureList.size());
                } else {
                    mDataBinding.ivPicSelectAll.setSelected(false);
                    mDataBinding.tvPicNum.setText(R.string.pic_not_data);
                }
                mLoadLatch.countDown();
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(AlbumLoader.queryMedia(mContext, 1));
            }
        });
    }

    /**
     * Same as getPictureData for videos: type-2 items that also carry an mm:ss duration, with one
     * countDown at the end.
     */
    private void getVideoData() {
        mVideoList.clear();
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(@NonNull List<SelectMediaEntity> bean) {
                if (bean != null && bean.size() != 0) {
                    for (SelectMediaEntity entity : bean) {
                        mVideoList.add(new MediaFileItem(entity.getUri(), entity.getMediaName(), DateUtil.formatDuration(entity.getDuration(), "mm:ss"), "", 2, entity.getSize(), false));
                    }
                    mDataBinding.tvVideoNum.setText("0/" + mVideoList.size());
                } else {
                    mDataBinding.ivVideoSelectAll.setSelected(false);
                    mDataBinding.tvVideoNum.setText(R.string.video_no_data);
                }
                mLoadLatch.countDown();
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(AlbumLoader.queryMedia(mContext, 2));
            }
        });
    }

    /**
     * With QUERY_ALL_PACKAGES already granted, the app picker opens on the list loaded at start.
     * Otherwise the permission is requested with an explanation and, once granted, getAppData2Sel
     * reloads the apps before opening the picker.
     */
    private void reqAppPer2Sel() {
        if (PermissionUtils.isGranted(Manifest.permission.QUERY_ALL_PACKAGES)) {
            if (!CollectionUtils.isEmpty(mAppList)) {
                AppActivity.sSendResourcesList = mAppList;
                startActivityForResult(new Intent(mContext, AppActivity.class), REQ_APP_CODE);
            } else {
                ToastUtils.showShort(R.string.app_no_data);
            }
        } else {
            StkPermissionHelper.permission(Manifest.permission.QUERY_ALL_PACKAGES)
                .reqPermissionDesc(getString(R.string.app_req_tips_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getAppData2Sel();
                    }
                })
                .request();
        }
    }

    /**
     * Same pattern for audio, checked with StkPermissionHelper's audio check and requested under
     * the helper's own permission name.
     */
    private void reqAudioPer2Sel() {
        if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
            if (!CollectionUtils.isEmpty(mAudioList)) {
                AudioActivity.sSendResourcesList = mAudioList;
                startActivityForResult(new Intent(mContext, AudioActivity.class), REQ_AUDIO_CODE);
            } else {
                ToastUtils.showShort(R.string.audio_no_data);
            }
        } else {
            StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                .reqPermissionDesc(getString(R.string.audio_req_tips_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getAudioData2Sel();
                    }
                })
                .request();
        }
    }

    /**
     * Same pattern for contacts, using READ_CONTACTS.
     */
    private void reqContactPer2Sel() {
        if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
            if (mMailList == null || mMailList.size() == 0) {
                ToastUtils.showShort(R.string.contact_no_data);
            } else {
                ContactActivity.sSendResourcesList = mMailList;
                startActivityForResult(new Intent(mContext, ContactActivity.class), REQ_CONTACT_CODE);
            }
        } else {
            StkPermissionHelper.permission(Manifest.permission.READ_CONTACTS)
                .reqPermissionDesc(getString(R.string.contact_req_tips_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getContactData2Sel();
                    }
                })
                .request();
        }
    }

    /**
     * Starts both the video and picture loads, which together count a latch down twice. Without
     * the image/video permission it starts neither and shows the permission text in both count
     * labels.
     */
    private void reqImgAndVideo() {
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            getVideoData();
            getPictureData();
        } else {
            mDataBinding.tvPicNum.setText(R.string.qxwkq_text);
            mDataBinding.tvVideoNum.setText(R.string.qxwkq_text);
        }
    }

    /**
     * Opens SendResourceActivity in picture mode when the image/video permission is held and
     * pictures were found. Otherwise it requests the permission and reloads through
     * getPicData2Sel(false).
     */
    private void reqPicPer2Sel() {
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            if (mPictureList == null || mPictureList.size() == 0) {
                ToastUtils.showShort(R.string.pic_not_data);
            } else {
                SendResourceActivity.sendResourcesType = 1;
                SendResourceActivity.sSendResourcesList = mPictureList;
                startActivityForResult(new Intent(mContext, SendResourceActivity.class), REQ_PIC_CODE);
            }
        } else {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.pic_req_tips_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getPicData2Sel(false);
                    }
                })
                .request();
        }
    }

    /**
     * Video counterpart of reqPicPer2Sel, using mode 2, REQ_VIDEO_CODE and getPicData2Sel(true).
     */
    private void reqVideoPer2Sel() {
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            if (mVideoList == null || mVideoList.size() == 0) {
                ToastUtils.showShort(R.string.video_no_data);
            } else {
                SendResourceActivity.sendResourcesType = 2;
                SendResourceActivity.sSendResourcesList = mVideoList;
                startActivityForResult(new Intent(mContext, SendResourceActivity.class), REQ_VIDEO_CODE);
            }
        } else {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.video_req_tips_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getPicData2Sel(true);
                    }
                })
                .request();
        }
    }
}
