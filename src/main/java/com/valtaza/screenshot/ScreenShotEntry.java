/*
 * Static entry point for the screenshot flow and for sending screen-record commands to a
 * RecordServiceBase subclass. start stores the config and result callback in static fields. When
 * the overlay permission is held, or the device is below API 23, it opens TransitionActivity right
 * away. Otherwise it asks the first live activity to show an explanatory dialog whose buttons pass
 * 0 or 1 to a ClickDispatcher, and with no live activity it requests screen projection directly.
 * The default projection callback, startRecordService, starts ScreenShotService with the
 * projection result. screenRecExcCmd sends START_REC and SHOW_FLOAT through permission checks and
 * sends every other command straight to the service.
 */
package com.valtaza.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsActivityLifecycleImpl;
import com.blankj.utilcode.util.UtilsBridge;
import com.valtaza.screenshot.activity.BaseShowRetActivity;
import com.valtaza.screenshot.activity.DefShowRetActivity;
import com.valtaza.screenshot.activity.TransitionActivity;

import app.screenrecord.ClickDispatcher;
import app.screenrecord.RecordPermissionHelper;
import app.screenrecord.RecordServiceBase;
import app.screenrecord.ProjectionServiceBase;
import app.screenrecord.ScreenRecorder;

import util.UiHandler;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.ResUtil;

@Keep
public class ScreenShotEntry {

    @Keep
    public static class CustomConfig {

        /**
         * The setter keeps this default when it is passed null.
         */
        private Class<? extends BaseShowRetActivity> showRetActivity = DefShowRetActivity.class;

        @DrawableRes
        private int startIcon = R.drawable.ic_sst_start;

        @DrawableRes
        private int stopIcon = R.drawable.ic_sst_stop;

        private UiStyle uiStyle = UiStyle.STYLE_1;

        // @formatter:off
        public Class<? extends BaseShowRetActivity> getShowRetActivity() { return showRetActivity; }
        public int getStartIcon() { return startIcon; }
        public int getStopIcon() { return stopIcon; }
        public UiStyle getUiStyle() { return uiStyle; }
        // @formatter:on

        public CustomConfig showRetActivity(Class<? extends BaseShowRetActivity> clazz) {
            if (clazz != null) {
                showRetActivity = clazz;
            }
            return this;
        }

        public CustomConfig startIcon(@DrawableRes int icon) {
            startIcon = icon;
            return this;
        }

        public CustomConfig stopIcon(@DrawableRes int icon) {
            stopIcon = icon;
            return this;
        }

        /**
         * This overload sets the UI style, not an icon. Java picks it by the argument type.
         */
        public CustomConfig stopIcon(@NonNull UiStyle style) {
            uiStyle = style;
            return this;
        }
    }

    @Keep
    public enum UiStyle {
        STYLE_1,
        STYLE_2
    }

    public interface ResultCallback {
        void onResult(String savePath);
    }

    /**
     * Set by every start call and null before the first one. sRetCallback may stay null.
     */
    public static CustomConfig sConfig;
    public static Class<? extends Activity> sNotifyEnterActivityClass;
    public static ResultCallback sRetCallback;
    public static CustomConfig sDefConfig = new CustomConfig();
    /**
     * Milliseconds to wait after launching the projection service before START_REC is sent.
     */
    public static long delayTimeAfterGetScreenRecPer = 500;

    static {
        sDefConfig.showRetActivity = DefShowRetActivity.class;
        sDefConfig.startIcon = R.drawable.ic_sst_start;
        sDefConfig.stopIcon = R.drawable.ic_sst_stop;
    }

    public static void start() {
        // Uses the shared default config and no result callback.
        start(sDefConfig, null);
    }

    public static void start(@Nullable CustomConfig config, @Nullable ResultCallback retCb) {
        // startRecordService handles the projection result unless a caller passes its own
        // callback.
        start(config, retCb, ScreenShotEntry::startRecordService);
    }

    public static void start(@Nullable CustomConfig config, @Nullable ResultCallback retCb, @NonNull app.screenrecord.ResultCallback cb) {
        // A null config falls back to sDefConfig. That object is shared, so changing it through
        // its setters affects every later default start.
        sConfig = config != null ? config : sDefConfig;
        sRetCallback = retCb;
        // Below API 23 the overlay permission is granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            TransitionActivity.start(Utils.getApp(), cb);
            return;
        }

        Activity topActivity = null;
        List<Activity> activities = UtilsActivityLifecycleImpl.INSTANCE.getActivityList();
        // The first alive activity in the lifecycle list hosts the dialog.
        for (Activity activity : activities) {
            if (UtilsBridge.isActivityAlive(activity)) {
                topActivity = activity;
                break;
            }
        }

        if (topActivity == null) {
            // With no activity to host the dialog, the explanation is skipped and projection is
            // requested at once.
            RecordPermissionHelper.requestProjection(cb);
            return;
        }

        String promptTitle = ResUtil.getStr(stark.common.basic.R.string.common_prompt);
        String desc = ResUtil.getStr(R.string.req_float_per_desc);
        String refuseText = ResUtil.getStr(stark.common.basic.R.string.common_refuse);
        String applyText = ResUtil.getStr(stark.common.basic.R.string.common_apply);
        new GeneralEvtDialog.Builder(topActivity)
                .title(promptTitle)
                .content(desc)
                .leftBtnText(refuseText)
                .leftBtnListener(new ClickDispatcher(cb, 0))
                .rightBtnText(applyText)
                .rightBtnListener(new ClickDispatcher(cb, 1))
                .build()
                .show();
    }

    public static void screenRecExcCmd(Class<? extends RecordServiceBase> serviceClass, RecordCommand recordCommand) {
        switch (recordCommand) {
            // START_REC may first need a projection grant, and SHOW_FLOAT may first need the
            // overlay permission. Other commands go straight to the service.
            case START_REC:
                screenRecStartRecord(serviceClass);
                break;
            case SHOW_FLOAT:
                screenRecShowFloatOrNot(serviceClass, true);
                break;
            default:
                RecordServiceBase.sendCommand(serviceClass, recordCommand);
                break;
        }
    }

    /**
     * Matches the projection callback signature. When isGranted is true, code must be non-null,
     * because the int cast below unboxes it.
     */
    private static void startRecordService(boolean isGranted, Integer code, Intent data) {
        if (!isGranted) {
            ToastUtils.showShort(R.string.permission_no_granted);
            return;
        }
        Context context = Utils.getApp();
        Intent intent = new Intent(context, ScreenShotService.class);
        // The projection result code and data travel to ScreenShotService as the code and data
        // extras.
        intent.putExtra("code", (int) code);
        intent.putExtra("data", data);
        context.startService(intent);
    }

    public static void screenRecShowFloatOrNot(Class<? extends RecordServiceBase> serviceClass, boolean isShow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.SimpleCallback cb = new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    RecordServiceBase.sendCommand(serviceClass, isShow ? RecordCommand.SHOW_FLOAT : RecordCommand.HIDE_FLOAT);
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort(R.string.permission_no_granted);
                }
            };
            // If the permission is already held, the command is sent at once. Otherwise the
            // callback is stored where the permission activity can call it after the user answers.
            if (PermissionUtils.isGrantedDrawOverlays()) {
                cb.onGranted();
            } else {
                PermissionUtils.sSimpleCallback4DrawOverlays = cb;
                // 3: request type for the draw-overlays permission
                PermissionUtils.PermissionActivityImpl.start(3);
            }
            return;
        }
        // Below API 23 no runtime overlay grant is needed, so the command is sent directly.
        RecordServiceBase.sendCommand(serviceClass, isShow ? RecordCommand.SHOW_FLOAT : RecordCommand.HIDE_FLOAT);
    }

    public static void screenRecStartRecord(Class<? extends RecordServiceBase> serviceClass) {
        // An existing projection in the ScreenRecorder singleton is reused, so no new grant is
        // requested.
        boolean isExistProjection = (ScreenRecorder.getInstance().mediaProjection != null);
        if (isExistProjection) {
            RecordServiceBase.sendCommand(serviceClass, RecordCommand.START_REC);
        } else {
            RecordPermissionHelper.requestAudioPermission(new app.screenrecord.ResultCallback() {
                @Override
                public void onResult(boolean isGranted, @Nullable Integer code, @Nullable Intent data) {
                    if (isGranted) {
                        // The granted code and data launch the projection service for this service
                        // class.
                        ProjectionServiceBase.launch(serviceClass, code, data);
                        // START_REC is sent delayTimeAfterGetScreenRecPer ms later (500 by
                        // default), not at once, after the projection service is launched.
                        UiHandler.handler.postDelayed(() -> RecordServiceBase.sendCommand(serviceClass, RecordCommand.START_REC), delayTimeAfterGetScreenRecPer);
                    } else {
                        ToastUtils.showShort(R.string.permission_no_granted);
                    }
                }
            });
        }
    }
}
