/*
 * Holds final references to seventeen views of one layout: seven ImageViews, five RelativeLayouts
 * and five TextViews. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then assigns each view from its matching parameter. Parameters are grouped by
 * view type and sorted by name within each group, so a subclass must pass its views in exactly
 * that order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySendFileBinding extends ViewDataBinding {
    /**
     * The five select-all images are ivAppSelectAll, ivAudioSelectAll, ivMailSelectAll,
     * ivPicSelectAll and ivVideoSelectAll; ivBack and ivSend sit among them only because of the
     * name sort.
     */
    @NonNull
    public final ImageView ivAppSelectAll;

    @NonNull
    public final ImageView ivAudioSelectAll;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMailSelectAll;

    @NonNull
    public final ImageView ivPicSelectAll;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final ImageView ivVideoSelectAll;

    /**
     * Each of the five RelativeLayouts pairs with a count TextView and a select-all ImageView;
     * rlContact's partners are the ones named Mail.
     */
    @NonNull
    public final RelativeLayout rlApp;

    @NonNull
    public final RelativeLayout rlAudio;

    @NonNull
    public final RelativeLayout rlContact;

    @NonNull
    public final RelativeLayout rlPic;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final TextView tvAppNum;

    @NonNull
    public final TextView tvAudioNum;

    @NonNull
    public final TextView tvMailNum;

    @NonNull
    public final TextView tvPicNum;

    @NonNull
    public final TextView tvVideoNum;


    /**
     * Parameters within a type group share a type, so swapping two ImageViews still compiles but
     * binds the wrong view to the field.
     */
    public ActivitySendFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppSelectAll, ImageView ivAudioSelectAll, ImageView ivBack, ImageView ivMailSelectAll, ImageView ivPicSelectAll, ImageView ivSend, ImageView ivVideoSelectAll, RelativeLayout rlApp, RelativeLayout rlAudio, RelativeLayout rlContact, RelativeLayout rlPic, RelativeLayout rlVideo, TextView tvAppNum, TextView tvAudioNum, TextView tvMailNum, TextView tvPicNum, TextView tvVideoNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppSelectAll = ivAppSelectAll;
        this.ivAudioSelectAll = ivAudioSelectAll;
        this.ivBack = ivBack;
        this.ivMailSelectAll = ivMailSelectAll;
        this.ivPicSelectAll = ivPicSelectAll;
        this.ivSend = ivSend;
        this.ivVideoSelectAll = ivVideoSelectAll;
        this.rlApp = rlApp;
        this.rlAudio = rlAudio;
        this.rlContact = rlContact;
        this.rlPic = rlPic;
        this.rlVideo = rlVideo;
        this.tvAppNum = tvAppNum;
        this.tvAudioNum = tvAudioNum;
        this.tvMailNum = tvMailNum;
        this.tvPicNum = tvPicNum;
        this.tvVideoNum = tvVideoNum;
    }
}
