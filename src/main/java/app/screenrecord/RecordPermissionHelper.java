/*
 * Requests the permissions that screen recording needs and passes the outcome to a ResultCallback.
 * requestProjection checks the draw-overlays permission, and requestAudioPermission checks the
 * microphone permission. On grant, both start TransitionActivity with the same callback. On an
 * ordinary denial, the callback gets false with no result code or data.
 */
package app.screenrecord;

import android.Manifest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.valtaza.screenshot.activity.TransitionActivity;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.ResUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class RecordPermissionHelper
{

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestProjection(ResultCallback callback)
    {
        com.blankj.utilcode.util.PermissionUtils.SimpleCallback permissionCallback = new com.blankj.utilcode.util.PermissionUtils.SimpleCallback()
        {

            @Override
            public void onDenied()
            {
                if (callback != null)
                {
                    callback.onResult(false, null, null);
                }
            }

            @Override
            public void onGranted()
            {
                TransitionActivity.start(com.blankj.utilcode.util.Utils.getApp(), callback);
            }
        };
        // If the permission is already granted, onGranted runs at once and no permission screen
        // appears.
        if (com.blankj.utilcode.util.PermissionUtils.isGrantedDrawOverlays())
        {
            permissionCallback.onGranted();
        } else
        {
            // The callback goes into the library's static slot before its activity starts, because
            // start takes only a type number and no callback.
            com.blankj.utilcode.util.PermissionUtils.sSimpleCallback4DrawOverlays = permissionCallback;
            com.blankj.utilcode.util.PermissionUtils.PermissionActivityImpl.start(3);
        }
    }

    public static void requestAudioPermission(ResultCallback callback)
    {
        StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO)
                .reqPermissionDesc(ResUtil.getStr(R.string.req_audio_screenrec_per_desc))
                .callback(new StkPermissionHelper.ACallback()
                {
                    @Override
                    public void onDenied(boolean coldDenied)
                    {
                        // A cold denial goes to the helper's default handling and the
                        // ResultCallback is not called here; a plain denial reports false.
                        if (coldDenied)
                        {
                            super.onDenied(coldDenied);
                        } else
                        {
                            if (callback != null)
                            {
                                callback.onResult(false, null, null);
                            }
                        }
                    }

                    @Override
                    public void onGranted()
                    {
                        TransitionActivity.start(com.blankj.utilcode.util.Utils.getApp(), callback);
                    }
                })
                .request();
    }
}
