// Stand-in for the maker's about screen (com.valtaza.more.about): onAboutItemClick opens the tapped item's page.
package com.valtaza.more.about;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DefAboutActivity extends Activity {
    public static void onAboutItemClick(DefAboutActivity activity, DefAboutItemAdapter itemAdapter,
                                        BaseQuickAdapter adapter, View view, int position) {
        activity.startActivity(itemAdapter.getItem(position));
    }
}
