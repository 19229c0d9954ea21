/*
 * The constructor alone builds a square icon wrapped in a FrameLayout, plus window parameters
 * sized to match and placed at the vertical middle of the screen's end edge. Nothing here adds the
 * view to a window.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kwxx.sjtpzs.kng.R;

/**
 * A float button over other apps: its owner adds {@link #rootView} to {@link #windowManager} with
 * {@link #layoutParams}; a tap goes to {@link #callback}.
 */
public class FloatViewManager {

    public interface Listener {
        void onClick();
    }

    public Listener callback;
    public View contentView;
    public FrameLayout rootView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public boolean shown;

    public FloatViewManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // One size serves both the icon and the window, so the window fits the icon exactly.
        int size = context.getResources().getDimensionPixelSize(R.dimen.sst_float_view_size);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_sst_start);
        contentView = imageView;
        rootView = new FrameLayout(context);
        rootView.addView(contentView, new FrameLayout.LayoutParams(size, size));
        // Reads callback at tap time, so it can be set or replaced after construction; a null
        // callback makes taps do nothing.
        rootView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick();
            }
        });
        // An overlay window type needs the draw-over-other-apps permission when it is added; not
        // focusable, so key input still reaches the app below.
        layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    }
}
