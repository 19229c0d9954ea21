// Stand-in for the maker's StkPermissionHelper: asks for runtime permissions (the "stark.permission.*"
// groups stand for the media permissions of the running Android version) and reports to a callback.
// Granted permissions call onGranted at once; otherwise a small permission screen asks the system (all-files
// access: the system's settings page for it).
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stark.common.basic.R;

public class StkPermissionHelper {
    public abstract static class ACallback {
        public abstract void onGranted();

        /** coldDenied: the user refused before and asked not to be asked again. */
        public void onDenied(boolean coldDenied) {
            ToastUtils.showShort(R.string.permission_no_granted);
        }
    }

    private static final String MANAGE_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static Builder sPending;

    private final Set<String> permissions = new LinkedHashSet<>();
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String... names) {
        for (String name : names) {
            permissions.addAll(expand(name));
        }
    }

    public static Builder permission(String... permissions) {
        return new Builder(new StkPermissionHelper(permissions));
    }

    /** All-files access (Android 11+); below it, the storage permission of that version. */
    public static Builder reqManageExternalStoragePermission() {
        return permission(MANAGE_STORAGE);
    }

    private static List<String> expand(String name) {
        List<String> out = new ArrayList<>();
        boolean tiramisu = Build.VERSION.SDK_INT >= 33;
        switch (name) {
            case "stark.permission.ACCESS_IMAGE_VIDEO":
                if (tiramisu) {
                    out.add(Manifest.permission.READ_MEDIA_IMAGES);
                    out.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    out.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case "stark.permission.ACCESS_AUDIO":
                out.add(tiramisu ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case "stark.permission.ACCESS_ALL_MEDIA":
                out.addAll(expand("stark.permission.ACCESS_IMAGE_VIDEO"));
                out.addAll(expand("stark.permission.ACCESS_AUDIO"));
                break;
            case MANAGE_STORAGE:
                out.addAll(Build.VERSION.SDK_INT >= 30 ? Collections.singletonList(name)
                        : expand(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT < 29) {
                    out.add(name);
                }
                break;
            default:
                out.add(name);
        }
        return out;
    }

    /** The app-op the all-files access settings page switches. */
    private static boolean allFilesAccess() {
        AppOpsManager ops = Utils.getApp().getSystemService(AppOpsManager.class);
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                Utils.getApp().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    private static boolean granted(String... names) {
        for (String name : names) {
            for (String p : expand(name)) {
                if (p.equals(MANAGE_STORAGE) ? !allFilesAccess()
                        : Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasGrantMediaImgVideoPermission() {
        return granted("stark.permission.ACCESS_IMAGE_VIDEO");
    }

    public static boolean hasGrantMediaAudioPermission() {
        return granted("stark.permission.ACCESS_AUDIO");
    }

    public static class Builder {
        private final StkPermissionHelper helper;

        Builder(StkPermissionHelper helper) {
            this.helper = helper;
        }

        public Builder reqPermissionDesc(String desc) {
            helper.desc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            helper.callback = callback;
            return this;
        }

        public void request() {
            if (granted(helper.permissions.toArray(new String[0]))) {
                if (helper.callback != null) {
                    helper.callback.onGranted();
                }
                return;
            }
            sPending = this;
            Intent intent = new Intent(Utils.getApp(), PermissionActivity.class);
            intent.putExtra("permissions", helper.permissions.toArray(new String[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    /** Asks the system for the pending request's permissions and reports the answer. */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] names = getIntent().getStringArrayExtra("permissions");
            if (Arrays.asList(names).contains(MANAGE_STORAGE)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 2);
            } else {
                requestPermissions(names, 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Builder pending = sPending;
            sPending = null;
            finish();
            if (pending != null && pending.helper.callback != null) {
                if (allFilesAccess()) {
                    pending.helper.callback.onGranted();
                } else {
                    pending.helper.callback.onDenied(false);
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            Builder pending = sPending;
            sPending = null;
            finish();
            if (pending == null || pending.helper.callback == null) {
                return;
            }
            boolean allGranted = grantResults.length == names.length;
            boolean cold = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    cold |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (allGranted) {
                pending.helper.callback.onGranted();
            } else {
                pending.helper.callback.onDenied(cold);
            }
        }
    }
}
