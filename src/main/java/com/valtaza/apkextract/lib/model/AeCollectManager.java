/*
 * Keeps the user's collected package names, stored as a JSON string list in the "aeCollect"
 * preferences and loaded once when the singleton is first built. Each real add or delete rewrites
 * the whole list to preferences. It then calls every registered CollectListener synchronously on
 * the caller's thread, in registration order. Screens read the list through getCollectPackageNames
 * and follow changes through the listener callbacks.
 */
package com.valtaza.apkextract.lib.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import util.GsonUtil;
import util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

@Keep
public class AeCollectManager {

    public interface CollectListener {
        void onAdd(@NonNull String packageName);

        void onDel(@NonNull String packageName);
    }

    private static AeCollectManager sInstance;

    private PreferenceHelper spUtils;

    private List<CollectListener> listeners;

    /**
     * Insertion-ordered list with no duplicates. It is the same object that getCollectPackageNames
     * returns, so callers see later adds and deletes in it directly.
     */
    private List<String> collectPackageNames;

    private AeCollectManager() {
        spUtils = PreferenceHelper.getInstance("aeCollect");

        listeners = new ArrayList<>();

        String val = spUtils.sharedPreferences.getString("key_collect_packages", "");
        // A null parse result is replaced just below with an empty list, so this field is never
        // null once construction ends.
        collectPackageNames = GsonUtil.fromJson(val, new TypeToken<List<String>>() {
        }.getType());

        if (collectPackageNames == null) {
            collectPackageNames = new ArrayList<>();
        }
    }

    private void saveCollectPackageNames() {
        String val = GsonUtil.toJson(collectPackageNames);
        // apply() writes to disk asynchronously, but the in-memory list is already updated, so
        // reads made right after see the change.
        spUtils.sharedPreferences.edit().putString("key_collect_packages", val).apply();
    }

    public static synchronized AeCollectManager getInstance() {
        if (sInstance == null) {
            sInstance = new AeCollectManager();
        }
        return sInstance;
    }

    private void notifyAdd(String packageName) {
        for (CollectListener l : listeners) {
            l.onAdd(packageName);
        }
    }

    private void notifyDel(String packageName) {
        for (CollectListener l : listeners) {
            l.onDel(packageName);
        }
    }

    public void addListener(CollectListener l) {
        if (l == null) {
            return;
        }
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void addPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Adding a name that is already present does nothing: there is no save and no callback, so
        // listeners fire only once for each real change.
        if (!collectPackageNames.contains(packageName)) {
            collectPackageNames.add(packageName);
            saveCollectPackageNames();
            notifyAdd(packageName);
        }
    }

    public void delListener(CollectListener l) {
        if (l == null) {
            return;
        }
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    public void delPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Deleting a name that is absent is likewise silent, with no save and no onDel call.
        if (collectPackageNames.contains(packageName)) {
            collectPackageNames.remove(packageName);
            saveCollectPackageNames();
            notifyDel(packageName);
        }
    }

    public List<String> getCollectPackageNames() {
        return collectPackageNames;
    }

    public boolean isPackageCollected(String packageName) {
        return collectPackageNames.contains(packageName);
    }
}
