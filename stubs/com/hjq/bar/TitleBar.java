// Stand-in for the TitleBar widget (com.hjq.bar): a bar with a back action on the left, a title and a
// right action, each reported to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    public interface OnTitleBarListener {
        default void onLeftClick(View view) {
        }

        default void onTitleClick(View view) {
        }

        default void onRightClick(View view) {
        }
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The back action here is the text "<"; the library shows a back-arrow icon by default.
        leftView = add(Gravity.START | Gravity.CENTER_VERTICAL, "<");
        titleView = add(Gravity.CENTER, null);
        rightView = add(Gravity.END | Gravity.CENTER_VERTICAL, null);
        if (attrs != null) {
            // Takes the raw attribute text, so a string resource reference is not resolved, unlike
            // the library's styled attributes; any other title bar attribute is ignored.
            titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "title"));
            rightView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "rightTitle"));
        }
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    private TextView add(int gravity, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
