// Stand-in for XPopup's BasePopupView: a view laid over the current screen's content. show() inflates
// getImplLayoutId() into it and calls onCreate() the first time; dismiss() takes it off the screen.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    boolean hasShadowBg = true;
    boolean dismissOnTouchOutside = true;
    int gravity;
    private View implView;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    public int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * The popup appears and leaves at once here, and the back key is not handled; XPopup animates
     * the shade and the content in and out, and by default closes the popup when back is pressed.
     */
    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = new LayoutParams(implView.getLayoutParams());
                lp.gravity = gravity;
                implView.setClickable(true);
                addView(implView, lp);
            }
            if (hasShadowBg) {
                setBackgroundColor(Color.parseColor("#80000000"));
            }
            setClickable(true);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            });
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup content = activity().findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }
}
