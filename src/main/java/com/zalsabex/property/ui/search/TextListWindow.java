/*
 * A RecyclerView adapter inside this class asks the subclass for the row count, each row's text
 * and what a tap does, so the list always shows the subclass's current data. The subclass's fields
 * are not yet set while this constructor runs. The subclass therefore calls refresh once its data
 * is in place.
 */
package com.zalsabex.property.ui.search;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.R;

/**
 * A popup list of one line of text per row, over the page's bottom; a tap on a row goes to
 * onItemClick. Tapping outside closes it.
 */
abstract class TextListWindow extends PopupWindow {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    TextListWindow(Context context) {
        // With no parent, the root layout's own size is dropped; setWidth and setHeight below size
        // the window instead.
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_text_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the window too, and outside-touchable makes a tap
        // outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_text_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_text_list, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final TextView textView = holder.itemView.findViewById(R.id.tv_text_list_item);
                textView.setText(textOf(position));
                // The listener is set again on each bind because holders are reused. The position
                // is read at tap time, so it stays right after rows move.
                holder.itemView.setOnClickListener(v ->
                        onItemClick(v, holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return count();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    abstract int count();

    abstract String textOf(int position);

    abstract void onItemClick(View view, int position);

    /**
     * Redraws every row. It is the only way new subclass data reaches the list.
     */
    void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows at the bottom of the window the view is in, unless already showing.
     */
    public void showWindowAs(View view) {
        if (view != null && !isShowing()) {
            // Zero offsets with full width put it flush along the bottom edge of that window.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
