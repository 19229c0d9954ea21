/*
 * Shows a draggable overlay bubble for screen recording that tracks the recorder's state: a record
 * icon while idle and an elapsed-time readout otherwise. A single tap expands it into a
 * full-screen control panel whose buttons command the hosting service and collapse it again. show
 * registers it as a recorder listener, and hide unregisters it and stops the timer, so the two
 * must be paired.
 */
package app.screenrecord;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtaza.screenshot.RecordState;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.floating.BaseFloatView;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.ViewUtil;

public class RecordFloatView extends BaseFloatView implements ScreenRecorder.StateListener {
    /**
     * The collapsed bubble, which is also the drag and tap target.
     */
    public View timeContainer;
    public ImageView recordIcon;
    public TextView timeText;
    public TextView startStopText;
    public TextView pauseResumeText;
    /**
     * Panel holding the four control buttons, shown only while the window fills the screen.
     */
    public View controlsContainer;
    /**
     * Raw screen coordinates of the finger at touch-down; drag offsets are measured from these.
     */
    public float touchDownRawX;
    public float touchDownRawY;
    /**
     * Window position at touch-down, so each scroll event sets an absolute position instead of
     * adding up small deltas.
     */
    public int startX;
    public int startY;
    /**
     * Largest x and y that keep the whole bubble on screen, set in createLayoutParams.
     */
    public int maxX;
    public int maxY;
    public Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms to refresh the minutes-and-seconds readout, and runs until
     * removeCallbacks drops it or the time view is missing.
     */
    public Runnable timerTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (RecordFloatView.this.timeText == null) {
                return;
            }
            RecordFloatView.this.timeText.setText(TimeUtil.getMmss(ScreenRecorder.getInstance().getDuration()));
            RecordFloatView.this.handler.postDelayed(this, 500L);
        }
    };
    /**
     * Service that owns this view; its class is the target of every command sent from the
     * controls.
     */
    public RecordServiceBase host;

    /**
     * Expanding applies temporary full-screen parameters and leaves mLayoutParams untouched, so
     * collapsing restores the bubble's size and its last dragged position.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            ViewUtil.setViewVisibility(this.timeContainer, View.GONE);
            ViewUtil.setViewVisibility(this.controlsContainer, View.VISIBLE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            this.mWindowManager.updateViewLayout(this.mContentView, layoutParams);
            return;
        }
        ViewUtil.setViewVisibility(this.timeContainer, View.VISIBLE);
        ViewUtil.setViewVisibility(this.controlsContainer, View.GONE);
        this.mWindowManager.updateViewLayout(this.mContentView, this.mLayoutParams);
    }

    public RecordFloatView(@NonNull RecordServiceBase recordServiceBase) {
        this.host = recordServiceBase;
    }

    @Override // stark.common.basic.floating.BaseFloatView
    @NonNull
    public View createContentView() {
        View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_sst_float_rec, null);
        // Collapses on an ACTION_UP delivered to the content view itself, such as a tap on empty
        // panel area; returning false leaves the event to normal handling.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    RecordFloatView.this.setControlsVisible(false);
                }
                return false;
            }
        });
        this.controlsContainer = contentView.findViewById(R.id.container_rec_ctrl);
        this.startStopText = contentView.findViewById(R.id.tv_start_stop);
        // Action codes: 0 start/stop, 1 pause/resume, 2 collapse only, 3 collapse and hide the
        // bubble.
        ViewUtil.setViewClickListener(this.startStopText, new ControlClickListener(this, 0));
        this.pauseResumeText = contentView.findViewById(R.id.tv_pause_resume);
        ViewUtil.setViewClickListener(this.pauseResumeText, new ControlClickListener(this, 1));
        ViewUtil.setViewClickListener(contentView.findViewById(R.id.tv_main_page), new ControlClickListener(this, 2));
        ViewUtil.setViewClickListener(contentView.findViewById(R.id.tv_hide_float), new ControlClickListener(this, 3));
        this.timeContainer = contentView.findViewById(R.id.container_rec_float_time);
        this.recordIcon = contentView.findViewById(R.id.iv_rec_float);
        this.timeText = contentView.findViewById(R.id.tv_time);
        // Touches on the bubble go through a gesture detector: a tap expands the controls and a
        // scroll drags the window.
        ViewUtil.setViewTouchListener(this.timeContainer, new GestureTouchListener(new GestureDetector(this.mContext, new GestureDetector.OnGestureListener() {
            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onDown(MotionEvent e) {
                // Records where the drag starts, in both screen and window coordinates.
                RecordFloatView.this.touchDownRawX = e.getRawX();
                RecordFloatView.this.touchDownRawY = e.getRawY();
                RecordFloatView.this.startX = RecordFloatView.this.mLayoutParams.x;
                RecordFloatView.this.startY = RecordFloatView.this.mLayoutParams.y;
                // Returning true lets the touch listener claim ACTION_DOWN, which the view needs
                // in order to keep receiving the rest of the gesture.
                return true;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public void onShowPress(MotionEvent e) {
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onSingleTapUp(MotionEvent e) {
                RecordFloatView.this.setControlsVisible(true);
                return true;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drag the floating view, clamped to the screen bounds
                WindowManager.LayoutParams layoutParams = RecordFloatView.this.mLayoutParams;
                // Example: at window x 930, a finger moving from raw x 1000 to 700 gives 930 +
                // (700 - 1000) = 630; moving to 1100 instead gives 1030, which is clamped to maxX
                // 930.
                float startXf = RecordFloatView.this.startX;
                layoutParams.x = (int) (startXf + (e2.getRawX() - RecordFloatView.this.touchDownRawX));
                float startYf = RecordFloatView.this.startY;
                layoutParams.y = (int) (startYf + (e2.getRawY() - RecordFloatView.this.touchDownRawY));
                // Left and top clamp to 0, and right and bottom to the limits computed from the
                // bubble size.
                if (RecordFloatView.this.mLayoutParams.x < 0) {
                    RecordFloatView.this.mLayoutParams.x = 0;
                } else if (RecordFloatView.this.mLayoutParams.x > RecordFloatView.this.maxX) {
                    RecordFloatView.this.mLayoutParams.x = RecordFloatView.this.maxX;
                }
                if (RecordFloatView.this.mLayoutParams.y < 0) {
                    RecordFloatView.this.mLayoutParams.y = 0;
                } else if (RecordFloatView.this.mLayoutParams.y > RecordFloatView.this.maxY) {
                    RecordFloatView.this.mLayoutParams.y = RecordFloatView.this.maxY;
                }
                // Pushes the edited mLayoutParams to the window; setControlsVisible(false)
                // reapplies these same parameters.
                RecordFloatView.this.updateViewLayoutParams();
                return false;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public void onLongPress(MotionEvent e) {
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        }), 0));
        return contentView;
    }

    @Override // stark.common.basic.floating.BaseFloatView
    @NonNull
    public WindowManager.LayoutParams createLayoutParams() {
        int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.sst_float_rec_size);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int width = DensityUtil.getWith(this.mContext);
        int usableHeight = DensityUtil.getHeight(this.mContext) - DensityUtil.getStatusBarHeight(this.mContext);
        // Example: a width of 1080 and a bubble of 150 give maxX 930; a height of 2340 minus a
        // status bar of 80 leaves 2260, so maxY is 2110.
        this.maxX = width - dimensionPixelSize;
        this.maxY = usableHeight - dimensionPixelSize;
        // Starts docked on the right edge, halfway down the usable height (y 1055 in the example
        // above).
        layoutParams.x = this.maxX;
        layoutParams.y = this.maxY / 2;
        return layoutParams;
    }

    @Override // stark.common.basic.floating.BaseFloatView
    public void show() {
        // Registering and then applying the current state at once makes the bubble match a
        // recording already in progress, without waiting for the next change.
        super.show();
        ScreenRecorder.getInstance().addListener(this);
        RecordState recordState = ScreenRecorder.getInstance().state;
        onStateChanged(recordState);
        // While paused the timer is not running, so the frozen duration is written here once.
        if (recordState == RecordState.PAUSE) {
            ViewUtil.setViewText(this.timeText, TimeUtil.getMmss(ScreenRecorder.getInstance().getDuration()));
        }
    }

    @Override // stark.common.basic.floating.BaseFloatView
    public void hide() {
        super.hide();
        this.handler.removeCallbacks(this.timerTask);
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        // Locks the listener collection itself, so this removal cannot interleave with other code
        // that synchronizes on it.
        synchronized (recorder.listeners) {
            if (recorder.listeners.contains(this)) {
                recorder.listeners.remove(this);
            }
        }
    }

    @Override // app.screenrecord.ScreenRecorder.StateListener
    public void onStateChanged(RecordState recordState) {
        if (recordState == RecordState.IDLE) {
            if (this.startStopText != null) {
                this.startStopText.setText(R.string.record);
                this.startStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_play, 0, 0);
            }
            if (this.pauseResumeText != null) {
                this.pauseResumeText.setText(R.string.continues);
                this.pauseResumeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_play, 0, 0);
            }
            // INVISIBLE rather than GONE keeps the time view's space, so swapping it with the icon
            // does not shift the layout.
            ViewUtil.setViewVisibility(this.timeText, View.INVISIBLE);
            ViewUtil.setViewVisibility(this.recordIcon, View.VISIBLE);
        } else if (recordState == RecordState.RECORDING) {
            if (this.startStopText != null) {
                this.startStopText.setText(R.string.stop);
                this.startStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_stop, 0, 0);
            }
            if (this.pauseResumeText != null) {
                this.pauseResumeText.setText(R.string.pause);
                this.pauseResumeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_pause, 0, 0);
            }
            if (this.timeText != null) {
                this.timeText.setVisibility(View.VISIBLE);
                ViewUtil.setViewVisibility(this.recordIcon, View.INVISIBLE);
                // The first tick runs on the handler's next turn, and after that the task reposts
                // itself every 500 ms.
                this.handler.post(this.timerTask);
                return;
            }
            return;
        } else {
            // Reached for PAUSE and any state that is neither idle nor recording; start/stop still
            // reads stop, so a paused recording can be ended.
            if (this.startStopText != null) {
                this.startStopText.setText(R.string.stop);
                this.startStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_stop, 0, 0);
            }
            if (this.pauseResumeText != null) {
                this.pauseResumeText.setText(R.string.continues);
                this.pauseResumeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sst_rec_float_play, 0, 0);
            }
            ViewUtil.setViewVisibility(this.timeText, View.VISIBLE);
            ViewUtil.setViewVisibility(this.recordIcon, View.INVISIBLE);
        }
        // Stops the 500 ms refresh for idle and pause, leaving the last shown time in place.
        this.handler.removeCallbacks(this.timerTask);
    }
}
