/*
 * Runs screen recording as a foreground service. launch starts a service class with the result of
 * the screen-capture permission request. onStartCommand then builds a custom notification whose
 * buttons follow the recorder's state, goes foreground under an id that stays fixed per class, and
 * turns the permission result into a MediaProjection for the recorder. onDestroy stops that
 * projection. The id map and counter are static and shared by every subclass.
 */
package app.screenrecord;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;
import com.valtaza.screenshot.ScreenShotEntry;

import java.util.HashMap;
import java.util.Map;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.IntentUtil;

/**
 * onStartCommand casts this to RecordServiceBase, so a concrete subclass has to be one.
 */
public abstract class ProjectionServiceBase extends Service {
    /**
     * Next notification id to hand out; starts at 100 and grows by one for each new service class.
     */
    public static int serviceIdCounter = 100;
    /**
     * Maps a service class name to its notification id, so each start of the same class posts
     * under the same id and replaces its earlier notification.
     */
    public static final Map<String, Integer> serviceIds = new HashMap<>();
    /**
     * Set in onStartCommand on a successful grant; stopped and cleared in onDestroy.
     */
    public MediaProjection mediaProjection;

    /**
     * The extras "code" and "data" are the keys onStartCommand reads back.
     */
    public static void launch(Class<? extends ProjectionServiceBase> cls, int resultCode, Intent data) {
        Context context = Utils.getApp();
        Intent intent = new Intent(Utils.getApp(), cls);
        intent.putExtra("code", resultCode);
        intent.putExtra("data", data);
        context.startService(intent);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A subclass that is not a RecordServiceBase throws ClassCastException here, before any
        // notification is posted.
        RecordServiceBase recordServiceBase = (RecordServiceBase) this;
        Notification.Builder builder = new Notification.Builder(recordServiceBase.getApplicationContext()).setSmallIcon(AppUtils.getAppIconId()).setWhen(System.currentTimeMillis()).setAutoCancel(true);
        RemoteViews remoteViews = new RemoteViews(recordServiceBase.getPackageName(), R.layout.layout_sst_remote);
        remoteViews.setTextViewText(R.id.tv_app_name, AppUtils.getAppName());
        int iconId = AppUtils.getAppIconId();
        // An icon id of 0 is skipped, so the layout's own image stays.
        if (iconId != 0) {
            remoteViews.setImageViewResource(R.id.iv_app_icon, iconId);
        }
        // The buttons follow the recorder's state at this moment. Idle shows only Record.
        // Recording shows Stop and Pause. Any other state shows Stop and Resume.
        RecordState recordState = recordServiceBase.recorder.state;
        if (recordState == RecordState.IDLE) {
            remoteViews.setViewVisibility(R.id.tv_pause_resume, View.INVISIBLE);
            remoteViews.setTextViewCompoundDrawables(R.id.tv_start_stop, 0, R.drawable.ic_sst_rm_start, 0, 0);
            remoteViews.setTextViewText(R.id.tv_start_stop, recordServiceBase.getString(R.string.record));
            remoteViews.setOnClickPendingIntent(R.id.tv_start_stop, recordServiceBase.createCommandIntent(RecordCommand.START_REC, 0));
        } else {
            remoteViews.setViewVisibility(R.id.tv_pause_resume, View.VISIBLE);
            if (recordState == RecordState.RECORDING) {
                remoteViews.setTextViewCompoundDrawables(R.id.tv_start_stop, 0, R.drawable.ic_sst_rm_stop, 0, 0);
                remoteViews.setTextViewText(R.id.tv_start_stop, recordServiceBase.getString(R.string.stop));
                remoteViews.setOnClickPendingIntent(R.id.tv_start_stop, recordServiceBase.createCommandIntent(RecordCommand.STOP_REC, 0));
                remoteViews.setTextViewCompoundDrawables(R.id.tv_pause_resume, 0, R.drawable.ic_sst_rm_pause, 0, 0);
                remoteViews.setTextViewText(R.id.tv_pause_resume, recordServiceBase.getString(R.string.pause));
                remoteViews.setOnClickPendingIntent(R.id.tv_pause_resume, recordServiceBase.createCommandIntent(RecordCommand.PAUSE_REC, 1));
            } else {
                remoteViews.setTextViewCompoundDrawables(R.id.tv_start_stop, 0, R.drawable.ic_sst_rm_stop, 0, 0);
                remoteViews.setTextViewText(R.id.tv_start_stop, recordServiceBase.getString(R.string.stop));
                remoteViews.setOnClickPendingIntent(R.id.tv_start_stop, recordServiceBase.createCommandIntent(RecordCommand.STOP_REC, 0));
                remoteViews.setTextViewCompoundDrawables(R.id.tv_pause_resume, 0, R.drawable.ic_sst_rm_resume, 0, 0);
                remoteViews.setTextViewText(R.id.tv_pause_resume, recordServiceBase.getString(R.string.continues));
                remoteViews.setOnClickPendingIntent(R.id.tv_pause_resume, recordServiceBase.createCommandIntent(RecordCommand.RESUME_REC, 1));
            }
        }
        Intent launchIntent;
        // A configured entry activity takes priority over the launcher intent. The launcher intent
        // can be null, and then the notification body gets no click action.
        Class<?> cls = ScreenShotEntry.sNotifyEnterActivityClass;
        if (cls != null) {
            launchIntent = IntentUtil.getIntent(recordServiceBase, cls);
        } else {
            launchIntent = recordServiceBase.getPackageManager().getLaunchIntentForPackage(recordServiceBase.getPackageName());
        }
        PendingIntent pendingIntent = null;
        if (launchIntent != null) {
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(recordServiceBase, 2, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(recordServiceBase, 2, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        if (pendingIntent != null) {
            remoteViews.setOnClickPendingIntent(R.id.ll_remote_root, pendingIntent);
        }
        builder.setCustomContentView(remoteViews);
        // The channel id is the service's class name, so each subclass gets its own channel.
        // Before Android O there are no channels and the name goes unused.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? recordServiceBase.getClass().getName() : "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(name, recordServiceBase.getString(R.string.screen_record_service), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        int id;
        // Reuses the id first given to this class. A class seen for the first time takes
        // serviceIdCounter and advances it: the first class gets 100, the next gets 101.
        synchronized (this) {
            String className = getClass().getName();
            Map<String, Integer> map = serviceIds;
            Integer knownId = map.get(className);
            if (knownId == null) {
                id = serviceIdCounter;
                serviceIdCounter = id + 1;
                map.put(className, id);
            } else {
                id = knownId;
            }
        }
        // Goes foreground before asking for the projection, because recent Android versions only
        // hand out a MediaProjection to a running foreground service.
        startForeground(id, notification);
        // A null intent skips projection setup, but the notification has already been shown.
        if (intent != null) {
            int resultCode = intent.getIntExtra("code", 0);
            Intent data = intent.getParcelableExtra("data");
            // Only a RESULT_OK grant that carries its data Intent can produce a projection. Any
            // other result leaves mediaProjection unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                MediaProjection mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
                this.mediaProjection = mediaProjection;
                if (mediaProjection != null) {
                    recordServiceBase.recorder.mediaProjection = mediaProjection;
                    ScreenRecorder recorder = recordServiceBase.recorder;
                    // Android 14 needs a callback before capture starts: a stopped projection ends the recording.
                    mediaProjection.registerCallback(new MediaProjection.Callback() {
                        @Override
                        public void onStop() {
                            // Resetting and dropping the projection keeps the recorder from
                            // capturing through a projection that has ended.
                            recorder.reset();
                            recorder.mediaProjection = null;
                        }
                    }, null);
                }
            }
        }
        // The return value is Service's default, which tells the system how to treat the service
        // if it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // Stopping the projection fires the onStop callback registered in onStartCommand, which
        // resets the recorder and clears its reference.
        MediaProjection mediaProjection = this.mediaProjection;
        if (mediaProjection != null) {
            mediaProjection.stop();
            this.mediaProjection = null;
        }
    }
}
