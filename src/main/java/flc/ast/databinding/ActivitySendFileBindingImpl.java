/*
 * Concrete binding for the seventeen-view layout declared by the parent, with no data variables.
 * The constructor resolves the root and each id-tagged view through viewIdMap into an 18-slot
 * array, casts each slot to the type the parent expects, and calls invalidateAll. requestRebind
 * leads to executeBindings, which only clears dirtyFlags, ending the pending state that
 * hasPendingBindings reports.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kwxx.sjtpzs.kng.R;

public class ActivitySendFileBindingImpl extends ActivitySendFileBinding {

    /**
     * Each row takes three consecutive slots, for example rlPic 2, tvPicNum 3 and ivPicSelectAll
     * 4, with ivBack at 1 and ivSend at 17.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.rlPic, 2);
        viewIdMap.put(R.id.tvPicNum, 3);
        viewIdMap.put(R.id.ivPicSelectAll, 4);
        viewIdMap.put(R.id.rlVideo, 5);
        viewIdMap.put(R.id.tvVideoNum, 6);
        viewIdMap.put(R.id.ivVideoSelectAll, 7);
        viewIdMap.put(R.id.rlAudio, 8);
        viewIdMap.put(R.id.tvAudioNum, 9);
        viewIdMap.put(R.id.ivAudioSelectAll, 10);
        viewIdMap.put(R.id.rlContact, 11);
        viewIdMap.put(R.id.tvMailNum, 12);
        viewIdMap.put(R.id.ivMailSelectAll, 13);
        viewIdMap.put(R.id.rlApp, 14);
        viewIdMap.put(R.id.tvAppNum, 15);
        viewIdMap.put(R.id.ivAppSelectAll, 16);
        viewIdMap.put(R.id.ivSend, 17);
    }

    public long dirtyFlags;

    public ActivitySendFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the 17 mapped ids plus slot 0 for the root; an id that is not found in the
        // inflated tree leaves its slot, and so its field, null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private ActivitySendFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's grouped, name-sorted order, not slot order: the first is
        // bindings[16] (ivAppSelectAll) and the sixth is bindings[17] (ivSend).
        super(bindingComponent, root, 0, (ImageView) bindings[16], (ImageView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[13], (ImageView) bindings[4], (ImageView) bindings[17], (ImageView) bindings[7], (RelativeLayout) bindings[14], (RelativeLayout) bindings[8], (RelativeLayout) bindings[11], (RelativeLayout) bindings[2], (RelativeLayout) bindings[5], (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[6]);
        // The invalidateAll call at the end of the constructor immediately replaces this with 1.
        dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
