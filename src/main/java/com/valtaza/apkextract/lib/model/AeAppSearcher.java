/*
 * One shared searcher serves all callers through getInstance. Each search first disposes the task
 * before it, then starts a new task through RxUtil: doBackground builds the list of matching
 * package names, and accept passes that list to the callback. The only state is the current task,
 * which release disposes before it drops the shared instance.
 */
package com.valtaza.apkextract.lib.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.AppUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stark.common.basic.utils.RxUtil;

/**
 * Searches the installed non-system apps whose name contains a key, in the background; a new search
 * drops the result of the one before it.
 */
@Keep
public class AeAppSearcher {

    public interface SearchCallback {
        void onResult(List<String> packageNames);
    }

    /**
     * Created lazily in the synchronized getInstance and set back to null by release under the
     * same class lock.
     */
    private static AeAppSearcher sInstance;

    /**
     * The task of the latest search; null before the first search and after cancel.
     */
    private Disposable mSearchTask;

    public static synchronized AeAppSearcher getInstance() {
        if (sInstance == null) {
            sInstance = new AeAppSearcher();
        }
        return sInstance;
    }

    public void search(String key, SearchCallback callback) {
        // Disposing the old task means a slower earlier search never delivers to its callback, so
        // typing quickly yields only the last key's result.
        cancel();
        mSearchTask = RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(findPackageNames(key));
            }

            @Override
            public void accept(List<String> packageNames) {
                // A null callback is allowed; the search still runs and its result is dropped.
                if (callback != null) {
                    callback.onResult(packageNames);
                }
            }
        });
    }

    private static List<String> findPackageNames(String key) {
        List<String> result = new ArrayList<>();
        // A null, empty or whitespace-only key returns an empty list at once, without scanning
        // installed apps; for example "   " gives [].
        if (TextUtils.isEmpty(key) || key.trim().isEmpty()) {
            return result;
        }
        List<String> packageNames = AeUtil.getNoSystemInstalledPackageNames();
        // A null package list also gives an empty result rather than an error.
        if (packageNames == null) {
            return result;
        }
        // The key is trimmed and lower-cased in the default locale, as is each app name, so the
        // match ignores case. For example, the key " Edit " matches an app named "Photo Editor",
        // since "photo editor" contains "edit".
        String lowerKey = key.trim().toLowerCase(Locale.getDefault());
        for (String packageName : packageNames) {
            if (AppUtils.getAppName(packageName).toLowerCase(Locale.getDefault()).contains(lowerKey)) {
                result.add(packageName);
            }
        }
        return result;
    }

    private void cancel() {
        if (mSearchTask != null) {
            mSearchTask.dispose();
            mSearchTask = null;
        }
    }

    public void release() {
        cancel();
        // Clearing the instance under the class lock matches the synchronized getInstance, so the
        // next call creates a fresh searcher.
        synchronized (AeAppSearcher.class) {
            sInstance = null;
        }
    }
}
