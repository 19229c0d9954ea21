// Stand-in for androidx.fragment's FragmentManager: fragments added or replaced into a container view run
// their lifecycle at once (create, create view, resume while the host is resumed).
package androidx.fragment.app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mHost;
    final Fragment mParent;
    final List<Fragment> mAdded = new ArrayList<>();

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.getActivity() : mHost;
    }

    boolean hostResumed() {
        FragmentActivity host = host();
        return host != null && host.mResumed && (mParent == null || mParent.mResumed);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /**
     * An id that matches no view gives null here, and the fragment's view is then simply not
     * attached, where the library throws IllegalArgumentException.
     */
    ViewGroup findContainer(int containerId) {
        if (containerId == 0) {
            return null;
        }
        View root = mParent != null ? mParent.getView() : null;
        View container = root != null ? root.findViewById(containerId) : host().findViewById(containerId);
        return (ViewGroup) container;
    }

    /**
     * Has no check for a fragment that is already added. The library throws in that case, while
     * here the fragment is appended again and created a second time.
     */
    void addFragment(Fragment fragment, int containerId, String tag) {
        fragment.mManager = this;
        fragment.mTag = tag;
        fragment.mContainerId = containerId;
        mAdded.add(fragment);
        fragment.performCreate(host());
        ViewGroup container = findContainer(containerId);
        View view = fragment.performCreateView(LayoutInflater.from(host()), container);
        if (view != null && container != null && view.getParent() == null) {
            container.addView(view);
        }
        if (hostResumed()) {
            fragment.performResume();
        }
    }

    void removeFragment(Fragment fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        if (fragment.mResumed) {
            fragment.performPause();
        }
        View view = fragment.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.performDestroy();
    }

    void replaceFragments(Fragment fragment, int containerId, String tag) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mContainerId == containerId) {
                removeFragment(f);
            }
        }
        addFragment(fragment, containerId, tag);
    }

    void dispatchResume() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (!f.mHidden) {
                f.performResume();
            }
        }
    }

    void dispatchPause() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mResumed) {
                f.performPause();
            }
        }
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            removeFragment(f);
        }
    }

    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onActivityResult(requestCode, resultCode, data);
            f.mChildFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
        }
    }
}
