// Stand-in for XPopup's AttachListPopupView: a list of actions shown next to the view it is attached to;
// choosing one closes the list and reports its position and text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final View atView;
    private int contentGravity = Gravity.CENTER;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener, View atView) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.atView = atView;
    }

    /** Where each action's text sits in its row. */
    public AttachListPopupView setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setClickable(true);
        for (int i = 0; i < data.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(40, 24, 40, 24);
            item.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(16);
            }
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            });
            list.addView(item);
        }
        // The list is always put at the right edge, just below the view's top plus its height,
        // with no check of the room left; XPopup places it by the view's position and shows it
        // above the view when there is no room below.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationInWindow(at);
            lp.topMargin = at[1] + atView.getHeight();
        }
        addView(list, lp);
    }
}
