/*
 * Asks the user for screen capture consent through a short-lived screen and passes the outcome to
 * a callback held in a static field. start stores the callback, then launches the screen. onCreate
 * sends the system capture consent request. onActivityResult reports whether consent was given,
 * along with the raw result code and intent, then closes the screen. The callback must be stored
 * before launch, because the screen reads it only when the result arrives, and a second start call
 * replaces the first callback.
 */
package com.valtaza.screenshot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.screenrecord.ResultCallback;

import stark.common.basic.utils.IntentUtil;

public class TransitionActivity extends AppCompatActivity {


    private static final int REQ_SCREEN_CAPTURE = 1;

    private MediaProjectionManager mProjectionManager;

    public static ResultCallback sCallback;

    private void requestScreenCapture() {
        if (mProjectionManager == null) {
            mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQ_SCREEN_CAPTURE);
    }

    public static void start(Context context, ResultCallback callback) {
        sCallback = callback;
        context.startActivity(IntentUtil.getIntent(context, TransitionActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // True only for an OK result on this request code; a cancelled dialog or any other code
        // reports false, but resultCode and data are still passed on.
        boolean result = resultCode == Activity.RESULT_OK && requestCode == REQ_SCREEN_CAPTURE;
        if (sCallback != null) {
            sCallback.onResult(result, resultCode, data);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen still gets the result of the request it made before.
        if (savedInstanceState == null) {
            requestScreenCapture();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not hold the callback after the screen is gone for good.
        if (!isChangingConfigurations()) {
            sCallback = null;
        }
    }
}
