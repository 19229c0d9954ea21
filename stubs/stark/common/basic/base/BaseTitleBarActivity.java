// Stand-in for the maker's BaseTitleBarActivity: a base screen with a TitleBar whose left action goes
// back and whose right action calls onRightClick.
package stark.common.basic.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class BaseTitleBarActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
    @NonNull
    public abstract TitleBar getTitleBar();

    @Override
    public void initView() {
        getTitleBar().setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                BaseTitleBarActivity.this.onRightClick(view);
            }
        });
    }

    public void onRightClick(View v) {
    }
}
