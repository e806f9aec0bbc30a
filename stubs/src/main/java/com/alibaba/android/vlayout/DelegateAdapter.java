// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout): one RecyclerView adapter made
// of sub-adapters shown one after another, composed by androidx's ConcatAdapter (each sub-adapter
// keeps its own view types). Each sub-adapter's LayoutHelper gives its section margins, padding and
// background, applied by an item decoration on the RecyclerView.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ConcatAdapter mConcat = new ConcatAdapter(
            new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build());
    private final Map<RecyclerView.Adapter, LayoutHelper> mHelpers = new IdentityHashMap<>();
    private boolean mForwarding;

    /**
     * @param hasConsistItemType whether sub-adapters share view types; the stand-in always keeps them
     *                           apart, which is right either way.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // The layoutManager argument is not kept in this stub, which applies each sub-adapter's
        // LayoutHelper through its own item decoration; vlayout's DelegateAdapter instead passes
        // those helpers to that layout manager, which lays the sections out.
        mConcat.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mForwarding = true;
                notifyDataSetChanged();
                mForwarding = false;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
        // notifyDataSetChanged() called on this adapter: the sub-adapters may have changed without
        // telling, so they are made to count again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!mForwarding) {
                    for (RecyclerView.Adapter a : mConcat.getAdapters()) {
                        a.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /** Shows these sub-adapters, in this order, in place of the earlier ones. */
    public void setAdapters(@Nullable List<Adapter> adapters) {
        for (RecyclerView.Adapter a : new ArrayList<>(mConcat.getAdapters())) {
            mConcat.removeAdapter(a);
        }
        mHelpers.clear();
        if (adapters != null) {
            for (Adapter a : adapters) {
                addAdapter(a);
            }
        }
    }

    /** Removes all sub-adapters. */
    public void clear() {
        setAdapters(null);
    }

    public void addAdapter(@Nullable Adapter adapter) {
        if (adapter != null) {
            mHelpers.put(adapter, adapter.onCreateLayoutHelper());
            mConcat.addAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return mConcat.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mConcat.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mConcat.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mConcat.bindViewHolder(holder, position);
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        return adapter == this ? localPosition : mConcat.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mConcat.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mConcat.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mConcat.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mConcat.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mConcat.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(mSections);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mSections);
        mConcat.onDetachedFromRecyclerView(recyclerView);
    }

    /** Margins and padding as item offsets (top ones on a section's first row, bottom on its last), background behind. */
    private final RecyclerView.ItemDecoration mSections = new RecyclerView.ItemDecoration() {
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            LayoutHelper helper = mHelpers.get(holder.getBindingAdapter());
            if (helper != null) {
                outRect.set(helper.margin[0] + helper.padding[0],
                        isFirst(holder) ? helper.margin[1] + helper.padding[1] : 0,
                        helper.margin[2] + helper.padding[2],
                        isLast(holder) ? helper.margin[3] + helper.padding[3] : 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                LayoutHelper helper = mHelpers.get(holder.getBindingAdapter());
                if (helper != null && helper.bgColor != 0) {
                    paint.setColor(helper.bgColor);
                    c.drawRect(child.getLeft() - helper.padding[0],
                            child.getTop() - (isFirst(holder) ? helper.padding[1] : 0),
                            child.getRight() + helper.padding[2],
                            child.getBottom() + (isLast(holder) ? helper.padding[3] : 0), paint);
                }
            }
        }

        private boolean isFirst(RecyclerView.ViewHolder holder) {
            return holder.getBindingAdapterPosition() == 0;
        }

        private boolean isLast(RecyclerView.ViewHolder holder) {
            int position = holder.getBindingAdapterPosition();
            return position != RecyclerView.NO_POSITION && position == holder.getBindingAdapter().getItemCount() - 1;
        }
    };

    /** A sub-adapter: its rows, and the LayoutHelper of its section. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
