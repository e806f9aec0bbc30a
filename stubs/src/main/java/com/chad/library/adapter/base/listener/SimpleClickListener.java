// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base.listener.SimpleClickListener):
// a RecyclerView.OnItemTouchListener that watches the gestures on the list and reports taps and long
// presses on an item; a tap on a child view whose id the holder registered with addOnClickListener
// is reported as a child click.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Positions passed to the callbacks exclude the adapter's header count, and taps outside the data
 * are dropped. A child counts only if it is shown and enabled and its bounds, mapped into
 * RecyclerView coordinates, contain the touch. No touch is ever intercepted.
 */
@SuppressWarnings("rawtypes")
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    /** The adapter of the item last touched. */
    protected BaseQuickAdapter baseQuickAdapter;
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new Gestures());
        }
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    /** Finds the item (and registered child) under the event and calls the matching callback. */
    private boolean dispatch(MotionEvent e, boolean longPress) {
        View item = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (item == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
        if (!(holder instanceof BaseViewHolder) || !(holder.getBindingAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        baseQuickAdapter = adapter;
        Rect bounds = new Rect();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            // A long press never matches a child, so this stub never calls onItemChildLongClick,
            // while the library reports long presses on children registered for long clicks.
            View child = longPress ? null : item.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled()) {
                bounds.set(0, 0, child.getWidth(), child.getHeight());
                recyclerView.offsetDescendantRectToMyCoords(child, bounds);
                if (bounds.contains((int) e.getX(), (int) e.getY())) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, item, position);
        } else {
            onItemClick(adapter, item, position);
        }
        return true;
    }
}
