// Stand-in for blankj's utilcode PermissionUtils: runtime permissions and the draw-over-apps permission,
// asked for through a small transparent screen that reports to a SimpleCallback.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Utilcode keeps this field private and sets it in requestDrawOverlays, which also starts the
     * screen; this stub has no such method and leaves the field public.
     */
    public static SimpleCallback sSimpleCallback4DrawOverlays;
    private static PermissionUtils sInstance;

    private final String[] permissions;
    private SimpleCallback simpleCallback;

    public PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedDrawOverlays() {
        return Settings.canDrawOverlays(Utils.getApp());
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.simpleCallback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (simpleCallback != null) {
                simpleCallback.onGranted();
            }
            return;
        }
        sInstance = this;
        PermissionActivityImpl.start(PermissionActivityImpl.TYPE_RUNTIME);
    }

    /** The screen that asks: TYPE_RUNTIME for the pending request's permissions, TYPE_DRAW_OVERLAYS for drawing over apps. */
    public static class PermissionActivityImpl extends Activity {
        static final int TYPE_RUNTIME = 1;
        static final int TYPE_DRAW_OVERLAYS = 3;

        public static void start(int type) {
            Intent intent = new Intent(Utils.getApp(), PermissionActivityImpl.class);
            intent.putExtra("type", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getIntent().getIntExtra("type", TYPE_RUNTIME) == TYPE_DRAW_OVERLAYS) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), TYPE_DRAW_OVERLAYS);
            } else if (sInstance != null) {
                // Utilcode asks only for the permissions not yet granted; this stub asks again for
                // every permission of the request.
                requestPermissions(sInstance.permissions, TYPE_RUNTIME);
            } else {
                finish();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            SimpleCallback callback = sSimpleCallback4DrawOverlays;
            sSimpleCallback4DrawOverlays = null;
            finish();
            if (callback != null) {
                if (isGrantedDrawOverlays()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            PermissionUtils pending = sInstance;
            sInstance = null;
            finish();
            if (pending != null && pending.simpleCallback != null) {
                if (isGranted(pending.permissions)) {
                    pending.simpleCallback.onGranted();
                } else {
                    pending.simpleCallback.onDenied();
                }
            }
        }
    }
}
