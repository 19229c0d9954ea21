/*
 * Handles taps on the expanded controls of the floating recording view, choosing its behaviour
 * from the action code given at construction. A tap sends a command, based on the recorder's
 * current state, to the recording service class that hosts the view, and then collapses the
 * controls back to the small bubble.
 */
package app.screenrecord;

import android.view.View;

import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;

import java.util.Objects;

public final class ControlClickListener implements View.OnClickListener {
    public final int actionCode;
    public final RecordFloatView owner;

    public ControlClickListener(RecordFloatView recordFloatView, int action) {
        this.actionCode = action;
        this.owner = recordFloatView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.actionCode;
        // Code 0 toggles: while idle it starts recording, and in any other state it stops.
        if (action == 0) {
            RecordFloatView recordFloatView = this.owner;
            Objects.requireNonNull(recordFloatView);
            if (ScreenRecorder.getInstance().state == RecordState.IDLE) {
                RecordServiceBase.sendCommand(recordFloatView.host.getClass(), RecordCommand.START_REC);
            } else {
                RecordServiceBase.sendCommand(recordFloatView.host.getClass(), RecordCommand.STOP_REC);
            }
            recordFloatView.setControlsVisible(false);
        } else if (action == 1) {
            RecordFloatView recordFloatView = this.owner;
            Objects.requireNonNull(recordFloatView);
            RecordState recordState = ScreenRecorder.getInstance().state;
            if (recordState == RecordState.RECORDING) {
                RecordServiceBase.sendCommand(recordFloatView.host.getClass(), RecordCommand.PAUSE_REC);
            } else if (recordState == RecordState.PAUSE) {
                RecordServiceBase.sendCommand(recordFloatView.host.getClass(), RecordCommand.RESUME_REC);
            }
            recordFloatView.setControlsVisible(false);
        } else if (action != 2) {
            RecordFloatView recordFloatView = this.owner;
            recordFloatView.setControlsVisible(false);
            recordFloatView.host.hideFloatView();
        } else {
            this.owner.setControlsVisible(false);
        }
    }
}
