/*
 * The late arrivals of a day: per person the name and staff number, the planned time and the
 * time punched.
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
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.BeLateResponse;

import java.util.List;

/**
 * Display only: there is no click handling. The constructor keeps the caller's list itself, which
 * must not be null because getItemCount calls size on it.
 */
public class BeLateAdapter extends RecyclerView.Adapter<BeLateAdapter.ViewHolder> {
    private final Context context;
    private final List<BeLateResponse.BeLateRecord> list;

    public BeLateAdapter(Context context, List<BeLateResponse.BeLateRecord> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_be_late, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BeLateResponse.BeLateRecord record = list.get(position);
        // Shows the name with the staff number in parentheses. For example, a name "Li" and number
        // "1024" give "Li(1024)".
        holder.tvName.setText(String.format("%s(%s)", record.getEmployeeName(), record.getEmployeeNumber()));
        // The planned time is prefixed with the start-of-work label and appended as the record
        // returns it, with no reformatting.
        holder.tvPlan.setText("上班：" + record.getPlanPunchDate());
        // The punched time gets its own label prefix and, like the planned time, is shown
        // unchanged.
        holder.tvPunchTime.setText("打卡时间：" + record.getPunchTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPlan;
        final TextView tvPunchTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPlan = itemView.findViewById(R.id.tv_plan);
            tvPunchTime = itemView.findViewById(R.id.tv_punch_time);
        }
    }
}
