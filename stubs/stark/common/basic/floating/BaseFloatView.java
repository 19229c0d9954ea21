// Stand-in for the maker's BaseFloatView: adds the subclass's content view to the window manager with its
// layout params on show, removes it on hide.
package stark.common.basic.floating;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public abstract class BaseFloatView implements IFloatView {
    public Context mContext;
    public WindowManager mWindowManager;
    public View mContentView;
    public WindowManager.LayoutParams mLayoutParams;

    public BaseFloatView() {
        mContext = Utils.getApp();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    @NonNull
    public abstract View createContentView();

    @NonNull
    public abstract WindowManager.LayoutParams createLayoutParams();

    @Override
    public void show() {
        if (mContentView == null) {
            mContentView = createContentView();
            mLayoutParams = createLayoutParams();
        }
        if (mContentView.getParent() == null) {
            mWindowManager.addView(mContentView, mLayoutParams);
        }
    }

    @Override
    public void hide() {
        if (mContentView != null && mContentView.getParent() != null) {
            mWindowManager.removeView(mContentView);
        }
    }

    public void updateViewLayoutParams() {
        if (mContentView != null && mContentView.getParent() != null) {
            mWindowManager.updateViewLayout(mContentView, mLayoutParams);
        }
    }
}
