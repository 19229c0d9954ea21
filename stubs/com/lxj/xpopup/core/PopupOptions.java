// Part of the XPopup stand-in: lets the Builder set a popup's options.
package com.lxj.xpopup.core;

public final class PopupOptions {
    public static void apply(BasePopupView popupView, Boolean hasShadowBg, Boolean dismissOnTouchOutside) {
        if (hasShadowBg != null) {
            popupView.hasShadowBg = hasShadowBg;
        }
        if (dismissOnTouchOutside != null) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
        }
    }
}
