/*
 * Holds two final ImageView handles from one layout, assigned once after ViewDataBinding receives
 * the component, root and local field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFileSendShowQrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * The subclass passes slot 1 here, then slot 2.
     */
    public ActivityFileSendShowQrBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
    }
}
