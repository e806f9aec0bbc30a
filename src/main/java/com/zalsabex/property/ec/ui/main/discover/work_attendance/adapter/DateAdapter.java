/*
 * The days of one month in MonthAdapter's grid, one cell per day label.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;

import java.util.List;

/**
 * Binds each string of the list to one cell exactly as given, with no formatting. The constructor
 * keeps the caller's list itself, so later changes to that list appear in the grid only after the
 * caller notifies the adapter.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;

    public DateAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the grid can be attached before a month's labels
        // exist. In that case onBindViewHolder is never called, so it needs no null check of its
        // own.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
