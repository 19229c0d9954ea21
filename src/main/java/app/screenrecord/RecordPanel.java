package app.screenrecord;

/**
 * The control panel of the float views now shown (each shown {@link RecordFloatView} listens to the recorder).
 */
public final class RecordPanel {

    public static final class Controller {

        /** Opens or folds the control panel of every shown float view. */
        public static void update(boolean visible) {
            ScreenRecorder recorder = ScreenRecorder.getInstance();
            synchronized (recorder.listeners) {
                for (ScreenRecorder.StateListener listener : recorder.listeners) {
                    if (listener instanceof RecordFloatView) {
                        ((RecordFloatView) listener).setControlsVisible(visible);
                    }
                }
            }
        }
    }
}
