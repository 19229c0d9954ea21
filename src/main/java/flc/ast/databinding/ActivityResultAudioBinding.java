/*
 * Holds final handles to three ImageViews, a SeekBar and two TextViews from one layout, set after
 * ViewDataBinding receives the component, root and local field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityResultAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * tvCurrentTime and tvTotalTime sit sixth and eighth among the nine view parameters, between
     * other TextViews. A subclass passing them in another position still type-checks but binds the
     * wrong views.
     */
    public ActivityResultAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivPlay, ImageView ivCover, SeekBar seekBar, TextView tvExtra1, TextView tvCurrentTime, TextView tvExtra2, TextView tvTotalTime, TextView tvExtra3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.ivCover = ivCover;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }
}
