/*
 * The posts of the selected day on the summary calendar (scheduled and on duty): per post its
 * name and its shifts.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MySchedulingBean;

import java.util.List;

/**
 * Reuses the row layout and view holder of MySchedulingAdapter, so that holder must keep its
 * tvPostName and tvShift views for both adapters to bind.
 */
public class ShiftAdapter extends RecyclerView.Adapter<MySchedulingAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored by reference, not copied: getItemCount and onBindViewHolder read the caller's list
     * directly, so a caller that changes it must also notify this adapter.
     */
    private final List<MySchedulingBean.DataBean.PostDateBean> list;

    public ShiftAdapter(Context context, List<MySchedulingBean.DataBean.PostDateBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MySchedulingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MySchedulingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_scheduling, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MySchedulingAdapter.ViewHolder holder, int position) {
        final MySchedulingBean.DataBean.PostDateBean bean = list.get(position);
        holder.tvPostName.setText(bean.getPostName());
        // A null shift list shows empty text. Otherwise the names are joined with a full-width
        // comma, so a post with shifts ["A", "B"] shows "A，B", and an empty list also gives "".
        holder.tvShift.setText(bean.getShift() == null ? "" : TextUtils.join("，", bean.getShift()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
