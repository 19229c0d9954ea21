/*
 * Captures the screen while the user scrolls and stitches the frames into one tall bitmap. It then
 * saves that bitmap as a PNG and passes the file path on. onStartCommand turns the permission
 * result into a MediaProjection, goes foreground and shows the controls. Each tap on the controls
 * calls toggleCapture. The first tap mirrors the screen into imageReader and starts a 50 ms
 * polling loop on the "img_work" thread, where processImage sews each frame onto capturedBitmap.
 * The second tap sets stopped, so the loop ends, and then posts a final grab-and-save whose result
 * goes to the main thread before the service stops itself.
 */
package com.valtaza.screenshot;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.valtaza.screenshot.activity.BaseShowRetActivity;
import com.valtaza.screenshot.util.SewUtils;

import app.screenrecord.GestureTouchListener;
import app.screenrecord.ScreenShotReceiver;
import app.screenrecord.ScreenShotServiceHolder;

import helper.BitmapSaver;
import util.CollectionUtils;

import floatwindow.FloatViewManager;
import floatwindow.OneStyleController;

import java.nio.ByteBuffer;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.WorkPathUtil;

public class ScreenShotService extends Service {

    public static final String TAG = "ScreenShotService";

    /**
     * The notification's PendingIntent broadcasts this action, and onCreate registers stopReceiver
     * for it, so tapping the notification reaches ScreenShotReceiver.
     */
    public static final String ACTION_STOP_SELF = ScreenShotService.class.getName() + ".ACTION_STOP_SELF";

    // <editor-fold defaultstate="collapsed" desc="录屏部分">
    public Bitmap capturedBitmap = null;
    /**
     * Chooses between the start and stop branch of toggleCapture.
     */
    public boolean recording = false;
    public boolean active = true;
    /**
     * Set true by showStartState and false when capture starts; while it is true, CaptureHandler's
     * case 1 returns without rescheduling, which ends the polling loop.
     */
    public boolean stopped = false;

    public MediaProjection mediaProjection;
    public HandlerThread workThread;
    public CaptureHandler workHandler;
    public BroadcastReceiver stopReceiver;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    /**
     * Built in a field initializer, so it uses the looper of the thread that constructs the
     * service; it receives the saved-path result and the projection stop callback.
     */
    public Handler mainHandler = new Handler();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="浮窗部分">
    public int densityDpi;
    public int screenWidth;
    public int screenHeight;
    /**
     * Pixel size read from a dimen resource; processImage passes it to cropBitmap for every frame,
     * and the drag code uses it to position and clamp the float view.
     */
    public int shadowHeight;
    public int floatViewSize;

    public ImageView floatView;

    public WindowManager.LayoutParams layoutParams;

    public FloatViewManager floatManager;

    public OneStyleController oneStyleView;
    public WindowManager windowManager;

    /**
     * Only one set of controls is built: oneStyleView for STYLE_1, or floatView with layoutParams
     * otherwise. Every method that touches the controls must branch on this value.
     */
    public ScreenShotEntry.UiStyle uiStyle;
    public ScreenShotEntry.CustomConfig config;

    // </editor-fold>

    public final void showStartState() {
        // Puts the start label or start icon back, removes the capture controls and makes the
        // float manager's content view visible again.
        if (uiStyle == ScreenShotEntry.UiStyle.STYLE_1) {
            if (oneStyleView.statusText != null) {
                oneStyleView.statusText.setText(R.string.start_screenshot);
            }
        } else {
            floatView.setImageResource(config.getStartIcon());
        }
        hideControls();
        if (floatManager.contentView != null) {
            floatManager.contentView.setVisibility(View.VISIBLE);
        }
        // Must be set before the save message runs, so that no polling pass sews a frame after the
        // final one.
        stopped = true;
    }

    /**
     * 首次点击时开始循环获取屏幕图像并拼接；再次点击时停止并保存拼接结果。
     */
    public static void toggleCapture(ScreenShotService service) {
        if (!service.recording) {
            // The virtual display is created once, on the first start, and mirrors the full screen
            // into imageReader's surface. If no projection exists, no display is made and the
            // polling finds no images.
            if (service.virtualDisplay == null && service.mediaProjection != null) {
                service.virtualDisplay = service.mediaProjection.createVirtualDisplay(
                        "screen-mirror",
                        service.screenWidth, service.screenHeight, service.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        service.imageReader.getSurface(), null, null
                );
            }

            service.recording = true;
            service.stopped = false;

            if (service.uiStyle == ScreenShotEntry.UiStyle.STYLE_1) {
                if (service.oneStyleView.statusText != null) {
                    service.oneStyleView.statusText.setText(R.string.stop_screenshot);
                }
            } else {
                service.floatView.setImageResource(service.config.getStopIcon());
            }
            // Starts the polling loop on the worker thread; each pass reschedules itself 50 ms
            // later.
            service.workHandler.sendEmptyMessage(1);
            service.active = true;
        } else {
            // Stop branch: stopped is set first, and the save message follows 50 ms later with obj
            // true, so case 2 grabs one last frame before it saves.
            service.showStartState();

            Message message = new Message();
            message.what = 2;
            message.obj = true;
            service.workHandler.sendMessageDelayed(message, 50);
        }
    }

    /**
     * 延迟发送获取图像并保存的消息。
     */
    public static void scheduleAcquire(ScreenShotService service, boolean rightNow, long delays) {
        // With rightNow true, case 2 acquires a frame and keeps retrying after the given delay
        // until one arrives. With rightNow false it skips acquiring and saves only what has been
        // sewn so far.
        Message message = new Message();
        message.what = 2;
        message.obj = rightNow;
        service.workHandler.sendMessageDelayed(message, delays);
    }

    /**
     * image may be null when a save is requested without a fresh frame; in that case only the save
     * step runs.
     */
    public static void processImage(ScreenShotService service, Image image, boolean saveToFile) {
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();

            // 每个像素的间距
            int pixelStride = planes[0].getPixelStride();
            // 总的间距
            int rowStride = planes[0].getRowStride();
            // Rows can be padded past the visible pixels. Example: width 1080, pixelStride 4,
            // rowStride 4352 gives rowPadding 32 bytes, so the bitmap is 1080 + 8 = 1088 pixels
            // wide and copyPixelsFromBuffer matches the buffer layout.
            int rowPadding = rowStride - pixelStride * width;
            // 创建位图
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmap = CollectionUtils.cropBitmap(service.getApplicationContext(), bitmap, service.shadowHeight);

            // 将Bitmap逐个拼接在一起

            if (!saveToFile) {
                // The first frame becomes the base. Later frames are sewn onto the running result,
                // and the identity check stops the first frame from being sewn to itself.
                if (service.capturedBitmap == null) {
                    service.capturedBitmap = bitmap;
                }
                if (service.capturedBitmap != bitmap) {
                    service.capturedBitmap = SewUtils.sew(service.capturedBitmap, bitmap);
                }
            } else {
                // When saving, the final frame is always sewn on before the file is written.
                service.capturedBitmap = SewUtils.sew(service.capturedBitmap, bitmap);
            }
            // imageReader holds at most one image, so the next acquireLatestImage can only succeed
            // after this one is closed.
            image.close();

        }
        // On success the stitched bitmap is recycled and cleared. On any exception the path is
        // reset to null, so the receiver gets null instead of a path.
        if (saveToFile) {
            String picPath = null;
            if (service.capturedBitmap != null) {
                try {
                    picPath = WorkPathUtil.generatePngFilePath();
                    BitmapSaver.save(service.capturedBitmap, picPath, Bitmap.CompressFormat.PNG);
                    service.capturedBitmap.recycle();
                    service.capturedBitmap = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    picPath = null;
                }
            }
            // 在主线程处理保存结果。
            final String savedPath = picPath;
            // The worker thread cannot start activities or deliver UI results, so this runs on the
            // main thread. A registered callback takes precedence over the result activity, and
            // stopSelf then triggers the cleanup in onDestroy.
            service.mainHandler.post(() -> {
                if (ScreenShotEntry.sRetCallback != null) {
                    ScreenShotEntry.sRetCallback.onResult(savedPath);
                } else {
                    BaseShowRetActivity.start(service, service.config.getShowRetActivity(), savedPath);
                }
                service.stopSelf();
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A custom config set on ScreenShotEntry wins; otherwise the default config is used.
        ScreenShotEntry.CustomConfig cfg = ScreenShotEntry.sConfig;
        if (cfg == null) {
            cfg = ScreenShotEntry.sDefConfig;
        }
        config = cfg;

        uiStyle = config.getUiStyle();

        shadowHeight = getResources().getDimensionPixelSize(R.dimen.sst_top_bottom_shadow_height);
        floatViewSize = getResources().getDimensionPixelSize(R.dimen.sst_float_view_size);

        // 创建工作线程
        if (workThread == null) {
            // Frame copying, sewing and PNG writing run on this thread so they never block the
            // main thread. The null checks keep each field from being created twice.
            HandlerThread dataHandlerThread = new HandlerThread("img_work");
            dataHandlerThread.start();
            workThread = dataHandlerThread;
        }
        if (workHandler == null) {
            workHandler = new CaptureHandler(workThread.getLooper());
        }
        if (floatManager == null) {
            floatManager = new FloatViewManager(getApplicationContext());
            floatManager.callback = new androidx.camera.camera2.internal.compat.workaround.CallbackForwarder(this);
        }

        // Display size and density set the size of both the virtual display and the image reader,
        // so captured frames match the screen.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (uiStyle == ScreenShotEntry.UiStyle.STYLE_1) {
            oneStyleView = new OneStyleController();
            oneStyleView.holder = new ScreenShotServiceHolder(this);
        } else {
            GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new DragGestureListener());
            layoutParams = new WindowManager.LayoutParams();
            // An application overlay needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
            // keeps key input with the app underneath.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = floatViewSize;
            layoutParams.height = floatViewSize;
            // Starts at the right edge, near the bottom. Example: screenHeight 2340, shadowHeight
            // 100, floatViewSize 150 gives y = 2340 - 125 = 2215.
            layoutParams.x = screenWidth;
            layoutParams.y = screenHeight - (shadowHeight + floatViewSize) / 2;

            floatView = new ImageView(getApplicationContext());
            floatView.setImageResource(config.getStartIcon());
            floatView.setOnTouchListener(new GestureTouchListener(gestureDetector, 1));
        }

        if (imageReader == null) {
            // RGBA_8888 stores four bytes per pixel, matching the ARGB_8888 copy in processImage;
            // a limit of one image forces each frame to be closed before the next is taken.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        }

        // 注册接收结束广播的接收器
        if (stopReceiver == null) {
            // Paired with unregisterReceiver in onDestroy.
            stopReceiver = new ScreenShotReceiver(this);
            IntentFilter intentFilter = new IntentFilter(ACTION_STOP_SELF);
            registerReceiver(stopReceiver, intentFilter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 隐藏控件并释放资源
        hideControls();

        // The root view is removed only if it was added, because removing a view that is not
        // attached throws.
        if (floatManager != null) {
            if (floatManager.shown) {
                floatManager.windowManager.removeView(floatManager.rootView);
                floatManager.shown = false;
            }
            floatManager = null;
        }

        // Stopping the projection ends mirroring before the display and reader are released below.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
            stopReceiver = null;
        }

        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }

        if (workHandler != null) {
            workHandler.removeCallbacks(null);
            workHandler = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        // Clears the static callback so a later session does not deliver its result to a stale
        // listener.
        ScreenShotEntry.sRetCallback = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Expects the result code and data Intent from the screen-capture permission request;
            // without RESULT_OK and data, nothing starts.
            final int resultCode = intent.getIntExtra("code", Activity.RESULT_CANCELED);
            final Intent data = intent.getParcelableExtra("data");
            if (resultCode == Activity.RESULT_OK && data != null) {
                // On newer Android versions getMediaProjection requires the service to already run
                // in the foreground, so this call must come first.
                startForeground();

                mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
                if (mediaProjection != null) {
                    // Android 14 needs a callback before capture starts: a stopped projection ends the service.
                    mediaProjection.registerCallback(new MediaProjection.Callback() {
                        @Override
                        public void onStop() {
                            stopSelf();
                        }
                    }, mainHandler);
                    // The float manager's view and the capture controls appear only once a
                    // projection exists.
                    addFloatView();
                    showControls();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void addFloatView() {
        // The shown flag prevents adding the same root view twice.
        if (!floatManager.shown) {
            floatManager.windowManager.addView(floatManager.rootView, floatManager.layoutParams);
            floatManager.shown = true;
        }
    }

    private void startForeground() {
        final Notification.Builder builder = new Notification.Builder(getApplicationContext());
        final Intent nfIntent = new Intent(ACTION_STOP_SELF);
        int piFlag;
        // Android 12 and later require an explicit mutability flag; FLAG_ONE_SHOT lets the stop
        // broadcast fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            piFlag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            piFlag = PendingIntent.FLAG_ONE_SHOT;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, nfIntent, piFlag);

        int resId = AppUtils.getAppIconId();
        // Falls back to a bundled icon when the app icon id cannot be resolved.
        if (resId <= 0) {
            resId = R.drawable.ic_sst_start;
        }

        builder
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), resId))
                .setSmallIcon(resId)
                .setContentText(getString(R.string.click_end))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        // Notification channels exist from Android 8; creating the same channel id on each start
        // is permitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            String foregroundService = getString(R.string.foreground_service);
            NotificationChannel channel = new NotificationChannel("channel_screen_shot", foregroundService, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("channel_screen_shot");
        }
        final Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;

        // Uses notification id 100 to promote the service to the foreground.
        startForeground(100, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is not supported.
        return null;
    }

    public final void showControls() {
        if (uiStyle == ScreenShotEntry.UiStyle.STYLE_1) {
            oneStyleView.show();
        } else {
            // The parent check keeps the view from being added twice when the controls are shown
            // repeatedly.
            if (floatView != null && floatView.getParent() == null) {
                windowManager.addView(floatView, layoutParams);
            }
        }
    }

    public final void hideControls() {
        if (uiStyle == ScreenShotEntry.UiStyle.STYLE_1) {
            oneStyleView.hide();
        } else {
            // Only removes the view when it is attached, so hiding twice is harmless.
            if (floatView != null && floatView.getParent() != null) {
                windowManager.removeView(floatView);
            }
        }
    }

    /**
     * Runs on the "img_work" looper. Message 1 is one polling pass; message 2 is the final save,
     * with a boolean in obj.
     */
    public class CaptureHandler extends Handler {
        public CaptureHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // 没帧数据回来的时候，这里是会一直回调的。
                case 1:
                    if (stopped) {
                        // 已停止：最后一帧留给保存。
                        break;
                    }
                    Image image = null;
                    try {
                        // acquireLatestImage can throw when the reader is closed or its single
                        // image is still held; the exception is logged and the pass is treated as
                        // having no frame.
                        image = imageReader.acquireLatestImage();
                    } catch (Exception e) {
                        Log.d(TAG, "acquireImage: acquire image return null.");
                    }
                    // Both outcomes reschedule, so polling continues every 50 ms until stopped
                    // becomes true.
                    if (image == null) {
                        sendEmptyMessageDelayed(1, /* milliseconds */50);
                    } else {
                        processImage(ScreenShotService.this, image, false);
                        sendEmptyMessageDelayed(1, /* milliseconds */50);
                    }
                    break;
                case 2:
                    boolean rightNow = (boolean) msg.obj;
                    Image image2 = null;
                    // When rightNow is false, image2 stays null and processImage only saves.
                    if (rightNow) {
                        try {
                            image2 = imageReader.acquireLatestImage();
                        } catch (Exception e) {
                            Log.d(TAG, "acquireImage: acquire image return null.");
                        }
                        // Retries every 50 ms until a final frame is available, and only then
                        // saves.
                        if (image2 == null) {
                            scheduleAcquire(ScreenShotService.this, rightNow, 50);
                            break;
                        }
                    }
                    processImage(ScreenShotService.this, image2, true);
                    break;
            }
        }
    }

    /**
     * Drags the float view and turns a single tap into toggleCapture.
     */
    public class DragGestureListener implements GestureDetector.OnGestureListener {
        public int downRawX, downRawY;
        public int startX, startY;

        @Override
        public boolean onDown(MotionEvent event) {
            // Records the touch point and window position at the start of a gesture; onScroll
            // measures from these values.
            downRawX = (int) event.getRawX();
            downRawY = (int) event.getRawY();
            startX = layoutParams.x;
            startY = layoutParams.y;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 点击浮窗。
            toggleCapture(ScreenShotService.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Uses the total offset from the down point, not the per-event distance, so rounding
            // does not accumulate while dragging.
            int moveDx = (int) e2.getRawX() - downRawX;
            int moveDy = (int) e2.getRawY() - downRawY;
            layoutParams.x = startX + moveDx;
            // Keeps the view fully on screen horizontally. Example: screenWidth 1080 and
            // floatViewSize 150 limit x to 0 through 930.
            if (layoutParams.x < 0) {
                layoutParams.x = 0;
            } else if (layoutParams.x > screenWidth - floatViewSize) {
                layoutParams.x = screenWidth - floatViewSize;
            }

            layoutParams.y = startY + moveDy;
            if (layoutParams.y < screenHeight - shadowHeight) {
                layoutParams.y = screenHeight - shadowHeight;
            } else if (layoutParams.y > screenHeight - floatViewSize) {
                layoutParams.y = screenHeight - floatViewSize;
            }

            // Applies the new position to the overlay window.
            windowManager.updateViewLayout(floatView, layoutParams);

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returns false, so a fling is not consumed and the view does not move on after
            // release.
            return false;
        }
    }

}
