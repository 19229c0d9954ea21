/*
 * Screen-recording page built on the shared ScreenRecorder singleton. One button starts or stops
 * recording through ScreenShotEntry commands to ScreenRecordService, while a self-reposting
 * Runnable refreshes the elapsed-time label every 500 ms. Recorder state reaches the page through
 * a StateListener that is added in initView, called at once with the current state, and removed in
 * onDestroyView. For any state other than RECORDING or PAUSE, the listener resets the label and
 * copies a finished output file to public storage. Four rows open XPopup dialogs, each given a
 * callback that holds this fragment.
 */
package flc.ast.fragment;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.valtaza.screenshot.PqMode;
import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;
import com.valtaza.screenshot.ResolutionMode;
import com.valtaza.screenshot.ScreenRecordService;
import com.valtaza.screenshot.ScreenShotEntry;
import com.valtaza.screenshot.SettingManager;

import app.screenrecord.ScreenRecorder;

import flc.ast.databinding.FragmentRecordScreenBinding;
import flc.ast.popup.FloatPopup;
import flc.ast.popup.OrientationPopup;
import flc.ast.popup.ResolutionRatioPopup;
import flc.ast.popup.VoicePopup;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.TimeUtil;

public class RecordScreenFragment extends BaseNoModelFragment<FragmentRecordScreenBinding> {
    private FloatPopup mFloatPopup;
    private OrientationPopup mOrientationPopup;
    private ResolutionRatioPopup mResolutionRatioPopup;
    private VoicePopup mVoicePopup;

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it. All
     * timer posts and removals go through it, so removeCallbacks cancels every pending run of the
     * task.
     */
    private Handler mHandler = new Handler();
    private ScreenRecorder mScreenRecorder = ScreenRecorder.getInstance();

    /**
     * Reposts itself every 500 ms and keeps ticking until removeCallbacks is called with it. Each
     * tick reads the duration from the recorder instead of counting ticks.
     */
    private Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            long recordDuration = mScreenRecorder.getDuration();
            mDataBinding.tvDuration.setText(TimeUtil.getHHmmss(recordDuration));
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.fragment_record_screen;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlEv1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlEv5Container);
        // Each view creation resets the recording settings to custom quality, 1080p, sound on and
        // the landscape flag off.
        SettingManager.setPqMode(PqMode.CUSTOM);
        SettingManager.setResolutionMode(ResolutionMode.RES_1080P);
        SettingManager.setRecMute(false);
        SettingManager.setIsLandscape(false);
        mDataBinding.flRecordingScreen.setOnClickListener(this);
        mDataBinding.llRate.setOnClickListener(this);
        mDataBinding.llVoice.setOnClickListener(this);
        mDataBinding.llOrientation.setOnClickListener(this);
        mDataBinding.llFloat.setOnClickListener(this);
        // A static field of the screenshot library now holds the hosting activity's class.
        ScreenShotEntry.sNotifyEnterActivityClass = getActivity().getClass();
        mScreenRecorder.addListener(mStateListener);
        // Syncs the page with a recording that may already be running: RECORDING starts the timer,
        // PAUSE stops it, and any other state resets the label and saves a pending output file.
        mStateListener.onStateChanged(mScreenRecorder.state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed while holding the listeners list's monitor. Together with the
        // callback removal below, this drops both paths shown here that write to the binding once
        // the view is destroyed.
        synchronized (mScreenRecorder.listeners) {
            mScreenRecorder.listeners.remove(mStateListener);
        }
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llRate:
                showRatePopup();
                break;
            case R.id.llOrientation:
                showOrientationPopup();
                break;
            case R.id.llFloat:
                showFloatPopup();
                break;
            case R.id.llVoice:
                showVoicePopup();
                break;
            case R.id.flRecordingScreen:
                clickRecording();
                break;
        }
    }

    /**
     * A field initialized at construction, so initView can register it and call it directly.
     */
    private ScreenRecorder.StateListener mStateListener = new ScreenRecorder.StateListener() {
        @Override
        public void onStateChanged(RecordState state) {
            if (state == RecordState.RECORDING) {
                mHandler.post(mTaskUpdateTime);
            } else if (state == RecordState.PAUSE) {
                mHandler.removeCallbacks(mTaskUpdateTime);
            } else {
                mDataBinding.tvDuration.setText(R.string.kslz_text);
                mHandler.removeCallbacks(mTaskUpdateTime);
                // outputPath is cleared after the copy, so a later non-recording state does not
                // copy and toast the same file again; one example is the immediate call from a
                // recreated view.
                String outputPath = mScreenRecorder.outputPath;
                if (outputPath != null) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, outputPath);
                    ToastUtils.showShort(R.string.save_album_shot_tips);
                    mScreenRecorder.outputPath = null;
                }
            }
        }
    };

    private void clickRecording() {
        // IDLE starts a recording; any other state, recording or paused, is treated as a stop
        // request.
        if (mScreenRecorder.state == RecordState.IDLE) {
            if (mScreenRecorder.state == RecordState.IDLE) {
                ScreenShotEntry.screenRecStartRecord(ScreenRecordService.class);
            }
            mHandler.post(mTaskUpdateTime);
        } else {
            // Stops are refused below 5000 in getDuration's units. With a duration of 3200 the
            // toast shows and recording continues; at 5000 or more, STOP_REC is sent and the timer
            // stops.
            if (mScreenRecorder.getDuration() < 5000) {
                ToastUtils.showShort(R.string.record_limit);
                return;
            }
            ScreenShotEntry.screenRecExcCmd(ScreenRecordService.class, RecordCommand.STOP_REC);
            mHandler.removeCallbacks(mTaskUpdateTime);
        }
    }

    private void showFloatPopup() {
        // The popup is created once and kept, and each show first sets a new callback on it.
        // Touching outside does not close it.
        if (mFloatPopup == null) {
            mFloatPopup = new FloatPopup(mContext);
        }

        mFloatPopup.setListener(new FloatStyleCallback(this));
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(mFloatPopup)
            .show();
    }

    private void showOrientationPopup() {
        if (mOrientationPopup == null) {
            mOrientationPopup = new OrientationPopup(mContext);
        }

        mOrientationPopup.setListener(new OrientationStyleCallback(this));
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(mOrientationPopup)
            .show();
    }

    private void showRatePopup() {
        if (mResolutionRatioPopup == null) {
            mResolutionRatioPopup = new ResolutionRatioPopup(mContext);
        }

        mResolutionRatioPopup.setListener(new ResolutionStyleCallback(this));
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(mResolutionRatioPopup)
            .show();
    }

    private void showVoicePopup() {
        if (mVoicePopup == null) {
            mVoicePopup = new VoicePopup(mContext);
        }

        mVoicePopup.setListener(new VoiceStyleCallback(this));
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(mVoicePopup)
            .show();
    }

    @Override
    public int getPageType() {
        // Page type 2 among these pages.
        return 2;
    }

    /** The resolution popup's listener: the popup updates this page's label through it. */
    public static class ResolutionStyleCallback implements ResolutionRatioPopup.ResolutionStyleListener {
        /**
         * Fixed at construction; a new callback wraps the current fragment every time its popup is
         * shown.
         */
        public final RecordScreenFragment fragment;

        public ResolutionStyleCallback(RecordScreenFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The orientation popup's listener: the popup updates this page's label through it. */
    public static class OrientationStyleCallback implements OrientationPopup.OrientationStyleListener {
        public final RecordScreenFragment fragment;

        public OrientationStyleCallback(RecordScreenFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The sound popup's listener: the popup updates this page's label through it. */
    public static class VoiceStyleCallback implements VoicePopup.VoiceStyleListener {
        public final RecordScreenFragment fragment;

        public VoiceStyleCallback(RecordScreenFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The float window popup's listener: the popup updates this page's label through it. */
    public static class FloatStyleCallback implements FloatPopup.FloatStyleListener {
        public final RecordScreenFragment fragment;

        public FloatStyleCallback(RecordScreenFragment fragment) {
            this.fragment = fragment;
        }
    }
}
