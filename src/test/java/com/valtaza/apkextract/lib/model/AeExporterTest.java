/*
 * Checks that the exporter and the collect manager keep their data across a restart, which the
 * test simulates by clearing their singletons through reflection. Setup clears both preference
 * stores and installs two packages whose APKs are small temporary files. The test exports both,
 * collects one, restarts, deletes one exported file, and expects the reloaded exporter to drop
 * only that entry while the collected name stays.
 */
package com.valtaza.apkextract.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AeExporterTest {

    @Before
    public void setUp() throws Exception {
        // Clears the singletons before the stores, so the next getInstance builds new objects over
        // the emptied preferences.
        restart();
        PreferenceHelper.getInstance("aeCollect").sharedPreferences.edit().clear().commit();
        PreferenceHelper.getInstance("aeExport").sharedPreferences.edit().clear().commit();
        for (String name : new String[]{"Alpha", "Beta"}) {
            // Each package points its sourceDir at a real three-byte file so the exporter has
            // something to copy.
            File apk = File.createTempFile(name, ".apk");
            Files.write(apk.toPath(), new byte[]{1, 2, 3});
            PackageInfo pi = new PackageInfo();
            pi.packageName = "com.example." + name.toLowerCase();
            pi.versionName = "1.0";
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pi.packageName;
            // The label and version form the export file name, as in Alpha_1.0.apk below.
            pi.applicationInfo.nonLocalizedLabel = name;
            pi.applicationInfo.sourceDir = apk.getPath();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        }
    }

    private static void restart() throws Exception {
        // Setting the private static sInstance to null makes the next getInstance create a new
        // object, which must reload its state from storage.
        for (Class<?> c : new Class<?>[]{AeExporter.class, AeCollectManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void storesSurviveRestartButDropExportsWhoseFileIsGone() throws Exception {
        assertTrue(AeExporter.getInstance().export("com.example.alpha"));
        assertTrue(AeExporter.getInstance().export("com.example.beta"));
        // A package that is not installed cannot be exported, so export returns false.
        assertFalse(AeExporter.getInstance().export("com.example.missing"));
        AeCollectManager.getInstance().addPackageName("com.example.beta");

        restart();
        // The delete must succeed, which shows the export really wrote label_version.apk under the
        // export root.
        assertTrue(new File(AeExporter.getExportRootDir(), "Alpha_1.0.apk").delete());

        // After the restart only Beta's export remains, since its file still exists.
        assertEquals(1, AeExporter.getInstance().getExportInfos().size());
        assertFalse(AeExporter.getInstance().isExportExist("com.example.alpha"));
        assertTrue(AeExporter.getInstance().isExportExist("com.example.beta"));
        assertEquals(Collections.singletonList("com.example.beta"), AeCollectManager.getInstance().getCollectPackageNames());
    }
}
