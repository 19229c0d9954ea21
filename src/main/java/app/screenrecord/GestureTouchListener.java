/*
 * Forwards every touch on a view to a gesture detector and returns its result, so the detector's
 * callbacks decide whether the touch is consumed.
 */
package app.screenrecord;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int mode;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector, int mode) {
        this.mode = mode;
        this.detector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
