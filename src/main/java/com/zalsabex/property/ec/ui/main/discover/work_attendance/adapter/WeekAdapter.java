/*
 * The weekday labels above the attendance record calendar, one cell each.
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
 * Works like DateAdapter, but inflates item_week and fills the tv_week view. It also keeps the
 * caller's list itself rather than a copy.
 */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;

    public WeekAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_week, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the list directly, so the weekday labels appear in the order the
        // caller built them.
        holder.tvWeek.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Unlike DateAdapter's count, this one has no null guard. The caller must pass a list,
        // which may be empty; a null list throws here as soon as RecyclerView asks for the count.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvWeek;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWeek = itemView.findViewById(R.id.tv_week);
        }
    }
}
