/*
 * The day's punches made without a schedule, after the planned ones on the clock-in screen: the
 * time and place of each punch and its result.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.adapter.PunchPlanBean;

import java.util.List;

/**
 * Reuses ClockInPlanAdapter's ViewHolder and layout, but fills the plan line with a fixed label,
 * since these punches have no plan behind them. It has no click listener.
 */
public class NoScheduleRecordsAdapter extends RecyclerView.Adapter<ClockInPlanAdapter.ViewHolder> {
    private final Context context;
    private final List<PunchPlanBean.DataBean> list;

    public NoScheduleRecordsAdapter(Context context, List<PunchPlanBean.DataBean> list) {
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
        // The same text is used on every row, whatever the bean's plan fields hold.
        holder.tvPlan.setText("无排班打卡");
        // Unlike the planned rows, a missing time does not switch to 未打卡. The prefix is kept and
        // followed by an empty time.
        holder.tvPunchTime.setText("打卡时间：" + (bean.getPunchTime() == null ? "" : bean.getPunchTime()));
        holder.tvAddress.setText(bean.getPunchAddress() == null ? "" : bean.getPunchAddress());
        // A null result shows as empty, which clears any text left over from a recycled row.
        holder.tvResult.setText(bean.getPunchResult() == null ? "" : bean.getPunchResult());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
