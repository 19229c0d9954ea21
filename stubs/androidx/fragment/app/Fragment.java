// Stand-in for androidx.fragment's Fragment: a piece of a screen with its own view and lifecycle,
// driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This stub has no onStart or onStop callbacks. Its lifecycle runs attach, create, create view,
 * resume, pause, destroy view, destroy and detach.
 */
public class Fragment {
    FragmentManager mManager;
    FragmentActivity mActivity;
    private FragmentManager mChildManager;
    private Bundle mArguments;
    private View mView;
    String mTag;
    int mContainerId;
    boolean mResumed;
    boolean mHidden;

    public Fragment() {
    }

    FragmentManager mChildFragmentManager() {
        if (mChildManager == null) {
            mChildManager = new FragmentManager(null, this);
        }
        return mChildManager;
    }

    /**
     * Always passes a null saved state to onCreate and onCreateView, because this stub saves and
     * restores no fragment state.
     */
    void performCreate(FragmentActivity activity) {
        mActivity = activity;
        onAttach(activity);
        onCreate(null);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = onCreateView(inflater, container, null);
        if (mView != null) {
            onViewCreated(mView, null);
        }
        return mView;
    }

    void performResume() {
        if (!mResumed) {
            mResumed = true;
            onResume();
            mChildFragmentManager().dispatchResume();
        }
    }

    void performPause() {
        if (mResumed) {
            mChildFragmentManager().dispatchPause();
            mResumed = false;
            onPause();
        }
    }

    void performDestroy() {
        mChildFragmentManager().dispatchDestroy();
        onDestroyView();
        onDestroy();
        onDetach();
        mActivity = null;
    }

    public void onAttach(@NonNull Context context) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public final FragmentActivity requireActivity() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mActivity;
    }

    @Nullable
    public Context getContext() {
        return mActivity;
    }

    @NonNull
    public final Context requireContext() {
        return requireActivity();
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @NonNull
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    @NonNull
    public final FragmentManager getChildFragmentManager() {
        return mChildFragmentManager();
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public void setArguments(@Nullable Bundle args) {
        mArguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    public final boolean isAdded() {
        return mActivity != null;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /**
     * Starts the activity through the host with the request code unchanged. The result then goes
     * to every added fragment through FragmentActivity, not only to this one as in the library.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
    }
}
