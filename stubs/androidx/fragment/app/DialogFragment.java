// Stand-in for androidx.fragment's DialogFragment: show() makes a Dialog on the host activity and
// sets the fragment's view as its content.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

public class DialogFragment extends Fragment {
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        FragmentActivity host = manager.host();
        // Builds a plain Dialog directly; the library makes it through an overridable
        // onCreateDialog.
        mDialog = new Dialog(host);
        manager.mAdded.add(this);
        mManager = manager;
        mTag = tag;
        performCreate(host);
        View view = performCreateView(LayoutInflater.from(host), null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setOnDismissListener(d -> {
            if (mManager != null) {
                mManager.removeFragment(this);
            }
        });
        mDialog.show();
        if (manager.hostResumed()) {
            performResume();
        }
    }

    @Nullable
    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
