/*
 * Gives typed references to the views of a layout with no data variables: three images, a seek bar
 * and five text views. The constructor gathers the root and nine id-tagged views through
 * viewIdMap, passes them up, and calls invalidateAll. Its requestRebind leads to executeBindings,
 * which only zeroes dirtyFlags and so ends the pending state that hasPendingBindings reports.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kwxx.sjtpzs.kng.R;

public class ActivityResultAudioBindingImpl extends ActivityResultAudioBinding {

    /**
     * Slot 0 of the bindings array is the root, so these nine ids need the 10 slots requested from
     * mapBindings below.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.tvExtra1, 2);
        viewIdMap.put(R.id.ivCover, 3);
        viewIdMap.put(R.id.tvExtra2, 4);
        viewIdMap.put(R.id.tvCurrentTime, 5);
        viewIdMap.put(R.id.seekBar, 6);
        viewIdMap.put(R.id.tvTotalTime, 7);
        viewIdMap.put(R.id.tvExtra3, 8);
        viewIdMap.put(R.id.ivPlay, 9);
    }

    public long dirtyFlags;

    public ActivityResultAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityResultAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: the second argument is bindings[9], mapped to
        // ivPlay, and the third is bindings[3], mapped to ivCover.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[9], (ImageView) bindings[3], (SeekBar) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8]);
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
