/*
 * Exposes the views of one screen layout as final fields: two ImageViews, five LinearLayouts, two
 * RelativeLayout containers and five TextViews. A concrete subclass locates those views and hands
 * them to the constructor. The constructor first passes the binding component, root view and
 * observed-field count up to ViewDataBinding, then stores each view once. The @NonNull marks tell
 * callers they may read any field without a null check.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSameStepBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivReceiverService;

    @NonNull
    public final ImageView ivSendFile;

    @NonNull
    public final LinearLayout llApp;

    @NonNull
    public final LinearLayout llAudio;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final RelativeLayout rlEv1Container;

    @NonNull
    public final RelativeLayout rlEv5Container;

    @NonNull
    public final TextView tvAppCount;

    @NonNull
    public final TextView tvAudioCount;

    @NonNull
    public final TextView tvContactCount;

    @NonNull
    public final TextView tvPicCount;

    @NonNull
    public final TextView tvVideoCount;


    /**
     * Fourteen views follow the three ViewDataBinding arguments, in field order. Five of them are
     * TextViews and five are LinearLayouts, so a swapped pair within either group compiles and
     * silently lands in the wrong fields.
     */
    public FragmentSameStepBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivReceiverService, ImageView ivSendFile, LinearLayout llApp, LinearLayout llAudio, LinearLayout llContact, LinearLayout llPic, LinearLayout llVideo, RelativeLayout rlEv1Container, RelativeLayout rlEv5Container, TextView tvAppCount, TextView tvAudioCount, TextView tvContactCount, TextView tvPicCount, TextView tvVideoCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReceiverService = ivReceiverService;
        this.ivSendFile = ivSendFile;
        this.llApp = llApp;
        this.llAudio = llAudio;
        this.llContact = llContact;
        this.llPic = llPic;
        this.llVideo = llVideo;
        this.rlEv1Container = rlEv1Container;
        this.rlEv5Container = rlEv5Container;
        this.tvAppCount = tvAppCount;
        this.tvAudioCount = tvAudioCount;
        this.tvContactCount = tvContactCount;
        this.tvPicCount = tvPicCount;
        this.tvVideoCount = tvVideoCount;
    }
}
