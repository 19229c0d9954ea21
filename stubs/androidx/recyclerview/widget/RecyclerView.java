// Stand-in for androidx.recyclerview's RecyclerView: every item is created and bound (no recycling) and
// laid out by its LayoutManager (vertical or horizontal list, or grid). Decorations' offsets become item
// margins.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final LinearLayout mContent;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        super.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter gets no detach callback here, while the library calls
        // onDetachedFromRecyclerView.
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addItemDecoration(@NonNull ItemDecoration decor) {
        mDecorations.add(decor);
        rebuild();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public int getChildAdapterPosition(@NonNull View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    /**
     * Every position has a holder here, so any index from 0 to size-1 gives one. The library
     * returns null for positions that are not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    /**
     * This method does nothing, and neither does smoothScrollToPosition. The content sits in a
     * plain FrameLayout and does not scroll by itself, unlike the library's view.
     */
    public void scrollToPosition(int position) {
    }

    public void smoothScrollToPosition(int position) {
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        mContent.removeAllViews();
        mHolders.clear();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        boolean horizontal = mLayout.mOrientation == HORIZONTAL;
        int span = mLayout.mSpanCount;
        mContent.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout row = null;
        int count = mAdapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
            holder.mPosition = position;
            holder.mOwner = this;
            mAdapter.onBindViewHolder(holder, position);
            mHolders.add(holder);
            View item = holder.itemView;
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            LinearLayout.LayoutParams lp = itemParams(item, span > 1);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : mDecorations) {
                Rect out = new Rect();
                decoration.getItemOffsets(out, item, this, new State());
                offsets.left += out.left;
                offsets.top += out.top;
                offsets.right += out.right;
                offsets.bottom += out.bottom;
            }
            lp.setMargins(lp.leftMargin + offsets.left, lp.topMargin + offsets.top,
                    lp.rightMargin + offsets.right, lp.bottomMargin + offsets.bottom);
            if (span > 1) {
                if (position % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    row.setWeightSum(span);
                    mContent.addView(row, new LinearLayout.LayoutParams(
                            horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                            horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
                }
                row.addView(item, lp);
            } else {
                mContent.addView(item, lp);
            }
        }
    }

    private static LinearLayout.LayoutParams itemParams(View item, boolean inGrid) {
        ViewGroup.LayoutParams given = item.getLayoutParams();
        LinearLayout.LayoutParams lp = given instanceof MarginLayoutParams
                ? new LinearLayout.LayoutParams((MarginLayoutParams) given)
                : given != null ? new LinearLayout.LayoutParams(given)
                : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (inGrid) {
            lp.width = 0;
            lp.weight = 1;
        }
        return lp;
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class LayoutManager {
        int mOrientation = VERTICAL;
        int mSpanCount = 1;
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;
        RecyclerView mOwner;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.rebuild();
            }
        }

        /**
         * Each of these rebuilds the whole list with new view holders, so holders and item views
         * fetched earlier are dropped, unlike the library's targeted updates.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
