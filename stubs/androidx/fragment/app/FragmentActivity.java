// Stand-in for androidx.fragment's FragmentActivity: an Activity that hosts fragments and passes its
// lifecycle on to them.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this, null);
    boolean mResumed;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        mFragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to all added fragments and their children, while the library routes
        // it to the fragment that asked.
        super.onActivityResult(requestCode, resultCode, data);
        mFragments.dispatchActivityResult(requestCode, resultCode, data);
    }
}
