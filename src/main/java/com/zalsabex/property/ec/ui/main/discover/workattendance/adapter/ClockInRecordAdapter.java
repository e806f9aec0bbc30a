/*
 * The punch records of one statistics category (normal, late, early leave, ...): per record the
 * planned punch, the time and place punched and the result.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.adapter.PunchPlanBean;

import java.util.List;

/**
 * Renders rows the same way as ClockInPlanAdapter, using that adapter's ViewHolder and layout, but
 * sets no click listener, so taps on these rows do nothing.
 */
public class ClockInRecordAdapter extends RecyclerView.Adapter<ClockInPlanAdapter.ViewHolder> {
    private final Context context;
    private final List<PunchPlanBean.DataBean> list;

    public ClockInRecordAdapter(Context context, List<PunchPlanBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ClockInPlanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClockInPlanAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_punch_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClockInPlanAdapter.ViewHolder holder, int position) {
        final PunchPlanBean.DataBean bean = list.get(position);
        // Uses ClockInPlanAdapter's type-to-label rule, so both screens word planned punches
        // identically.
        holder.tvPlan.setText(ClockInPlanAdapter.planText(bean));
        // As on the clock-in screen, a null or empty punch time shows 未打卡.
        holder.tvPunchTime.setText(TextUtils.isEmpty(bean.getPunchTime()) ? "未打卡" : "打卡时间：" + bean.getPunchTime());
        holder.tvAddress.setText(bean.getPunchAddress() == null ? "" : bean.getPunchAddress());
        holder.tvResult.setText(bean.getPunchResult() == null ? "" : bean.getPunchResult());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list simply shows no rows.
        return list.size();
    }
}
