/*
 * The scrolling month strip. A tap selects that month only, redraws the strip and then tells the
 * listener the position.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MonthItem;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {
    private final Context context;
    private final List<MonthItem> list;
    private MonthItemClickListener listener;

    public MonthAdapter(Context context, List<MonthItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MonthItem item = list.get(position);
        holder.tvMonth.setText(item.getName() == null ? "" : item.getName());
        // The month label and its background view always receive the same selected state from the
        // MonthItem.
        holder.tvMonth.setSelected(item.isSelected());
        holder.tvBg.setSelected(item.isSelected());
        // The click listener sits on the month label only, not on itemView, so taps elsewhere in
        // the row do nothing.
        holder.tvMonth.setOnClickListener(v -> {
            final int clicked = holder.getBindingAdapterPosition();
            // Leaves exactly one month selected. For example, with three months and a tap on
            // position 1, the flags become false, true, false. If the position is -1 because the
            // row was removed, every month ends up deselected.
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setSelected(j == clicked);
            }
            // Every row is rebound so that the previous selection is redrawn as well. The
            // selection lives in the caller's MonthItem objects, which this loop has just changed.
            notifyDataSetChanged();
            if (listener != null) {
                // The listener is told after the redraw has been requested, so when it is called
                // it sees the new selection in the shared list.
                listener.onItemClicked(v, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MonthItemClickListener listener) {
        this.listener = listener;
    }

    public interface MonthItemClickListener {
        void onItemClicked(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMonth;
        final TextView tvBg;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvBg = itemView.findViewById(R.id.tv_bg);
        }
    }
}
