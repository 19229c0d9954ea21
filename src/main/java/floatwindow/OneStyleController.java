/*
 * Puts a text label at the top centre of the screen over other apps and takes it away again. show
 * and hide may each be called any number of times, since each first checks whether the label is
 * attached.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import kwxx.sjtpzs.kng.R;

/**
 * The first screenshot style's status line over other apps (start / stop screenshot), shown and hidden by its
 * holder.
 */
public class OneStyleController {

    public interface Listener {
    }

    public Listener holder;
    public TextView statusText;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;

    public OneStyleController() {
        // Uses the application context, so the controller needs no Context argument.
        Context context = Utils.getApp();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusText = new TextView(context);
        statusText.setText(R.string.start_screenshot);
        statusText.setTextColor(0xFFFFFFFF);
        // Semi-transparent black behind the opaque white text.
        statusText.setBackgroundColor(0x99000000);
        // Raw pixels, not density-scaled.
        statusText.setPadding(24, 12, 24, 12);
        // Not touchable, so taps pass through the label to whatever lies beneath.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    public void show() {
        // Adding a view that is already in a window throws, hence the parent check.
        if (statusText.getParent() == null) {
            windowManager.addView(statusText, layoutParams);
        }
    }

    public void hide() {
        // removeView on a label that was never added would throw.
        if (statusText.getParent() != null) {
            windowManager.removeView(statusText);
        }
    }
}
