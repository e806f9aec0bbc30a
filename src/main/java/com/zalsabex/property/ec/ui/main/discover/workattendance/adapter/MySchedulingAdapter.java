/*
 * The posts of the selected day on the schedule and duty calendars: per post its name and its
 * shifts.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MySchedulingBean;

import java.util.List;

/**
 * Display only: there is no click handling. The constructor keeps the caller's list, so the caller
 * replaces its contents for the selected day and then notifies the adapter.
 */
public class MySchedulingAdapter extends RecyclerView.Adapter<MySchedulingAdapter.ViewHolder> {
    private final Context context;
    private final List<MySchedulingBean.DataBean.PostDateBean> list;

    public MySchedulingAdapter(Context context, List<MySchedulingBean.DataBean.PostDateBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_scheduling, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MySchedulingBean.DataBean.PostDateBean bean = list.get(position);
        // The post name is passed through unchanged.
        holder.tvPostName.setText(bean.getPostName());
        // Joins the shifts with a full-width comma. For example, ["A", "B"] gives "A，B". A null
        // list gives empty text, and so does an empty one, because join of no elements is "".
        holder.tvShift.setText(bean.getShift() == null ? "" : TextUtils.join("，", bean.getShift()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a day with no posts should pass an empty list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPostName;
        final TextView tvShift;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPostName = itemView.findViewById(R.id.tv_post_name);
            tvShift = itemView.findViewById(R.id.tv_shift);
        }
    }
}
