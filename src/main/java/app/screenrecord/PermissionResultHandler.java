/*
 * Receives the outcome of the screen-capture permission request for a recording service. On
 * success it starts the projection service with the granted result code and intent, then after a
 * configured delay asks the recording service to start recording.
 */
package app.screenrecord;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.ScreenShotEntry;

import util.UiHandler;

import kwxx.sjtpzs.kng.R;

public class PermissionResultHandler implements ResultCallback {
    public final RecordServiceBase host;

    public PermissionResultHandler(RecordServiceBase recordServiceBase) {
        this.host = recordServiceBase;
    }

    @Override
    public void onResult(boolean success, @Nullable Integer resultCode, @Nullable Intent data) {
        if (!success) {
            // Inform user of permission denial
            ToastUtils.showShort(R.string.permission_no_granted);
            return;
        }
        // Launch screen recording service
        ProjectionServiceBase.launch(this.host.getClass(), resultCode, data);
        Runnable task = () -> RecordServiceBase.sendCommand(this.host.getClass(), RecordCommand.START_REC);
        // The delay is in milliseconds, as postDelayed takes; zero runs the start command on the
        // handler's next turn.
        long delay = ScreenShotEntry.delayTimeAfterGetScreenRecPer;
        // Run the follow-up task after the configured delay
        UiHandler.handler.postDelayed(task, delay);
    }
}
