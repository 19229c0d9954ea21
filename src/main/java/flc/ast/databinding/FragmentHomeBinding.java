/*
 * Holds final references to seven views of one layout: an ImageView, four LinearLayouts and two
 * FrameLayouts. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then assigns each view. Parameters come grouped by type and sorted by name, so
 * a subclass must pass its looked-up views in that order rather than in layout order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llCastRecord;

    @NonNull
    public final LinearLayout llLocalAudio;

    @NonNull
    public final LinearLayout llLocalImg;

    @NonNull
    public final LinearLayout llLocalVideo;

    /**
     * The two FrameLayouts come last in the parameter list, after the ImageView and the
     * LinearLayouts.
     */
    @NonNull
    public final FrameLayout vEventContainer1;

    @NonNull
    public final FrameLayout vEventContainer5;


    /**
     * The four LinearLayout parameters share a type, so passing them in the wrong order still
     * compiles but assigns the wrong view to each field.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSearch, LinearLayout llCastRecord, LinearLayout llLocalAudio, LinearLayout llLocalImg, LinearLayout llLocalVideo, FrameLayout vEventContainer1, FrameLayout vEventContainer5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearch = ivSearch;
        this.llCastRecord = llCastRecord;
        this.llLocalAudio = llLocalAudio;
        this.llLocalImg = llLocalImg;
        this.llLocalVideo = llLocalVideo;
        this.vEventContainer1 = vEventContainer1;
        this.vEventContainer5 = vEventContainer5;
    }
}
