package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Work for the main thread.
 */
public class UiHandler {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** The main thread's handler, for delayed work. */
    public static final Handler handler = sHandler;

    /** Runs the task on the main thread later. */
    public static void post(Runnable task) {
        sHandler.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }
}
