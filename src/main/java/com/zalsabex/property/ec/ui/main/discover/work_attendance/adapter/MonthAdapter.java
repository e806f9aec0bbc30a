/*
 * Shows a list of months, where each row holds its own seven-column grid of dates. Each ViewHolder
 * sets up its inner RecyclerView with a grid that cannot scroll. onBindViewHolder then gives that
 * grid a new DateAdapter built from the bound MonthEntity's date list.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.databean.MonthEntity;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {


    private Context context;
    private List<MonthEntity> list;


    public MonthAdapter(Context context, List<MonthEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Holds only the adapter from the latest bind, because each bind replaces it; the adapter that
     * a row actually shows stays attached to that row's inner RecyclerView.
     */
    DateAdapter adapter;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_date, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A new DateAdapter is made on every bind, so a recycled row shows the dates of the month
        // now at position i rather than the month it showed before.
        adapter = new DateAdapter(context, list.get(i).getList());
        viewHolder.rvDate.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvDate = itemView.findViewById(R.id.rv_date);
            // Seven spans make the dates wrap into rows of seven; vertical scrolling is refused so
            // the grid lays out fully inside the outer list instead of scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvDate.setLayoutManager(gridLayoutManager);
        }
    }
}
