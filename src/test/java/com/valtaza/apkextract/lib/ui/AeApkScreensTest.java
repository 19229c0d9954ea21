/*
 * UI tests for the APK extract screens: a three-tab activity listing installed, collected and
 * exported apps, the per-row menus for export, collect, share, detail, install and delete, and the
 * search screen. Setup runs RxJava I/O work on the calling thread, adds external storage, resets
 * the exporter and collect singletons and their stores, and installs two launchable packages
 * backed by a tiny APK file. Rows and menu items are found by searching the view tree for their
 * text, and most steps are a click followed by idling the main looper, so the order click, idle,
 * assert matters.
 */
package com.valtaza.apkextract.lib.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExporter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import kwxx.sjtpzs.kng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.PreferenceHelper;
import util.StatusBarTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AeApkScreensTest {
    /**
     * The APK file's bytes; they start with the zip signature and are compared byte for byte after
     * every copy.
     */
    private static final byte[] APK = {'P', 'K', 3, 4, 42};
    private Application app;
    /**
     * The screen under test; set by openScreen and read by the page and menu helpers.
     */
    private AeDefApkInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Trampoline runs I/O scheduler work at once on the subscribing thread, so loading and
        // exporting finish before idle returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Gives the app external storage, which holds the Downloads folder the export writes to.
        ShadowEnvironment.addExternalDir("sdcard");
        // Resets both singletons before clearing the stores so each test loads empty data.
        for (Class<?> c : new Class<?>[]{AeExporter.class, AeCollectManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        PreferenceHelper.getInstance("aeCollect").sharedPreferences.edit().clear().commit();
        PreferenceHelper.getInstance("aeExport").sharedPreferences.edit().clear().commit();
        install("com.example.notes", "Notes", "1.2");
        install("com.example.camera", "Camera Plus", "3.0");
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline handler does not carry over into other
        // tests.
        RxJavaPlugins.reset();
    }

    private void install(String pkg, String label, String version) throws Exception {
        // Spaces become underscores only in the temporary file prefix; the label keeps its space.
        File apk = File.createTempFile(label.replace(' ', '_'), ".apk");
        Files.write(apk.toPath(), APK);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = version;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        // Registers a launcher activity for the package, so queries for launchable apps resolve
        // it.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Walks children from last to first, so when several views show the text the later one
            // in the tree wins; returns null if none does.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View page(int i) {
        // Pages are the view pager's children in tab order: 0 installed, 1 collected, 2 exported.
        return activity.mDataBinding.viewPager.getChildAt(i);
    }

    /** The row of the page's list that shows the text. */
    private View row(View page, String text) {
        // The exported page uses a different list id from the other two; the list's first child is
        // the group whose children are the rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(page == page(2) ? R.id.recyclerView : R.id.rvApp)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Returns the first row containing the text anywhere inside it, or null when no row
            // does.
            if (findText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the row's more menu and picks the item. */
    private void menu(View page, String rowText, int itemText) {
        // The chosen item label is then looked up under the activity content.
        row(page, rowText).findViewById(R.id.ivMore).performClick();
        findText(activity.findViewById(android.R.id.content), app.getString(itemText)).performClick();
        // Idling lets the picked action's posted work run before the caller asserts.
        idle();
    }

    private void openScreen() {
        // setup takes the activity through create, start and resume; idle then lets the lists
        // load.
        activity = Robolectric.buildActivity(AeDefApkInfoActivity.class).setup().get();
        idle();
    }

    private static void click(int button) {
        // Acts on the most recently shown dialog, so each click must follow the action that opened
        // it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    private static File exportFile() {
        // Where an export of Notes 1.2 lands: a StkApkExport folder in public Downloads, named
        // label_version.apk.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StkApkExport/Notes_1.2.apk");
    }

    @Test
    public void tabsListInstalledAppsAndSearchIconOpensSearch() {
        openScreen();
        assertNull(activity.getActionBar()); // its own header, with back and search, is not covered
        assertTrue(StatusBarTestSupport.topUnderStatusBar(activity, activity.mDataBinding.ivSearch) >= StatusBarTestSupport.STATUS_BAR);
        ViewGroup tabs = activity.mDataBinding.tabLayout;
        // Tab views are the tab layout's direct children; index 2 is the exported tab, matching
        // page 2.
        assertEquals("Installed", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Exported", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertNotNull(row(page(0), "Notes"));
        // Camera Plus is found by its version text "(3.0)", so rows show the version in
        // parentheses.
        assertNotNull(row(page(0), "(3.0)"));
        // Nothing is collected yet, so the collected page shows its empty view.
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.noDataView).getVisibility());

        tabs.getChildAt(2).performClick();
        // Only the chosen tab's page stays visible.
        assertEquals(View.VISIBLE, page(2).getVisibility());
        assertEquals(View.GONE, page(0).getVisibility());

        activity.mDataBinding.ivSearch.performClick();
        assertEquals(AeSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportWritesApkToDownloadsAndListsIt() throws Exception {
        openScreen();
        menu(page(0), "Notes", R.string.ae_export_local);
        // Confirms the export dialog; with the trampoline scheduler the file is written before the
        // asserts.
        click(DialogInterface.BUTTON_POSITIVE);

        assertArrayEquals(APK, Files.readAllBytes(exportFile().toPath()));
        assertEquals(app.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        // The exported tab now lists the file by its version, and its empty view is hidden.
        assertNotNull(row(page(2), "(1.2)"));
        assertEquals(View.GONE, page(2).findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void existingExportIsOnlyReplacedOnCover() throws Exception {
        openScreen();
        menu(page(0), "Notes", R.string.ae_export_local);
        click(DialogInterface.BUTTON_POSITIVE);
        // Overwrites the export with one byte, so the steps below can tell whether a later export
        // replaced it.
        Files.write(exportFile().toPath(), new byte[]{1});

        menu(page(0), "Notes", R.string.ae_export_local);
        // With a file already present the dialog offers the no-cover choice; the positive button
        // keeps the one-byte file, and the negative one below covers it with the installed APK.
        assertNotNull(findText(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.no_cover)));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, exportFile().length());

        menu(page(0), "Notes", R.string.ae_export_local);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertArrayEquals(APK, Files.readAllBytes(exportFile().toPath()));
        // Replacing an export keeps a single entry for the package instead of adding a second.
        assertEquals(1, AeExporter.getInstance().getExportInfos().size());
    }

    @Test
    public void exportWithoutAllFilesAccessAsksForIt() {
        // Denying all-files access makes the export ask for it instead of writing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        openScreen();
        menu(page(0), "Notes", R.string.ae_export_local);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        // The settings screen is opened for this app's package URI, and no file is written.
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
        assertFalse(exportFile().exists());
    }

    @Test
    public void collectFillsCollectedTabAndUncollectEmptiesIt() {
        openScreen();
        // Only the collected app appears on the collected page.
        menu(page(0), "Notes", R.string.collect);
        assertNotNull(row(page(1), "Notes"));
        assertNull(row(page(1), "Camera Plus"));

        menu(page(1), "Notes", R.string.cancel_collect);
        assertNull(row(page(1), "Notes"));
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.noDataView).getVisibility());
        // Uncollecting also empties the stored package names, not only the list.
        assertTrue(AeCollectManager.getInstance().getCollectPackageNames().isEmpty());
    }

    @Test
    public void shareSendsTheInstalledApkAndDetailOpensSettings() throws Exception {
        openScreen();
        menu(page(0), "Notes", R.string.ae_share_apk);
        // Share starts a chooser whose wrapped intent carries the APK as EXTRA_STREAM; reading
        // that URI must give the installed APK bytes.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(APK, in.readAllBytes());
        }

        menu(page(0), "Notes", R.string.ae_look_detail);
        // Detail opens the system app details page for the package.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
        assertEquals("package:com.example.notes", detail.getDataString());
    }

    @Test
    public void exportedApkInstallsAndDeleteRemovesFileAndRow() throws Exception {
        // Exports before the screen opens, so the exported tab loads the entry when it is created.
        AeExporter.getInstance().export("com.example.notes");
        openScreen();

        menu(page(2), "(1.2)", R.string.install);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // Install opens the exported file with the package archive MIME type through a content URI
        // that reads back the APK bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }

        menu(page(2), "(1.2)", R.string.delete);
        // Delete asks first; confirming removes both the file and the row, leaving the empty view.
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(exportFile().exists());
        assertNull(row(page(2), "(1.2)"));
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void searchNarrowsInstalledAppsAsYouType() {
        // The search screen is built on its own; it has no action bar, and its search view clears
        // the status bar.
        AeSearchActivity search = Robolectric.buildActivity(AeSearchActivity.class).setup().get();
        idle();
        assertNull(search.getActionBar());
        assertTrue(StatusBarTestSupport.topUnderStatusBar(search, search.mDataBinding.searchView) >= StatusBarTestSupport.STATUS_BAR);
        // The query field is the search view's first child.
        EditText query = (EditText) ((ViewGroup) search.mDataBinding.searchView).getChildAt(0);
        assertEquals(View.VISIBLE, query.getVisibility());
        View list = search.mAppListFragment.getView();

        // Matching ignores case: "CAM" finds Camera Plus and not Notes.
        query.setText("CAM");
        idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.rvApp)).getChildAt(0);
        assertEquals(1, rows.getChildCount());
        assertNotNull(findText(rows, "Camera Plus"));

        // An empty query shows no rows at all rather than the full list, and the empty view
        // appears.
        query.setText("");
        idle();
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataView).getVisibility());
    }
}
