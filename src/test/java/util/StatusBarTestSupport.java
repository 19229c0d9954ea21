package util;

import android.app.Activity;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Lays a screen out under a 72 px status bar, as a phone does. */
public final class StatusBarTestSupport {
    public static final int STATUS_BAR = 72;

    private StatusBarTestSupport() {
    }

    /** The top of the view in the window once the status bar inset is applied. */
    public static int topUnderStatusBar(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, STATUS_BAR, 0, 0)).build());
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }
}
