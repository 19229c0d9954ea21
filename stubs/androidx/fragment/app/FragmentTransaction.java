// Stand-in for androidx.fragment's FragmentTransaction: the operations are carried out on commit.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.addFragment(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.replaceFragments(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.removeFragment(fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        // Also pauses the fragment, which the library's hide does not do; show resumes it again.
        mOps.add(() -> {
            fragment.mHidden = true;
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.GONE);
            }
            if (fragment.mResumed) {
                fragment.performPause();
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> {
            fragment.mHidden = false;
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.VISIBLE);
            }
            if (mManager.hostResumed()) {
                fragment.performResume();
            }
        });
        return this;
    }

    /**
     * Runs the operations at once on the calling thread and returns 0. The library schedules them
     * for later and returns -1 unless the transaction is added to the back stack.
     */
    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }
}
