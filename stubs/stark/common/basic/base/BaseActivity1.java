// Stand-in for the maker's BaseActivity1 (stark.common.basic.base): a base screen whose statistics
// callback lets a click through to onClickCallback.
package stark.common.basic.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity1<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
    /** The click a statistics callback let through. */
    public static void onStatOk(BaseActivity1 activity, View view) {
        activity.onClickCallback(view);
    }
}
