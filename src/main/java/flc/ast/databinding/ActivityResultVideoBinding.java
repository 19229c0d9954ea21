/*
 * Holds final references to an ImageView and a StandardGSYVideoPlayer from one layout, assigned
 * once in the constructor after the binding component, root and local field count go to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityResultVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;


    public ActivityResultVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, StandardGSYVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.videoPlayer = videoPlayer;
    }
}
