/*
 * One employee's punches of a day on the statistics detail screen: the planned punch, the time
 * and place punched and the result.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.PunchDetailResponse;

import java.util.List;

/**
 * Shows the same four fields as ClockInPlanAdapter's rows, but reads them from PunchDetailItem.
 * For that reason it repeats the plan-label rule here rather than calling planText.
 */
public class PunchDetailAdapter extends RecyclerView.Adapter<ClockInPlanAdapter.ViewHolder> {
    private final Context context;
    private final List<PunchDetailResponse.PunchDetailItem> list;

    public PunchDetailAdapter(Context context, List<PunchDetailResponse.PunchDetailItem> list) {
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
        final PunchDetailResponse.PunchDetailItem item = list.get(position);
        final String plan = item.getPlanPunchDate() == null ? "" : item.getPlanPunchDate();
        // Follows the same mapping as planText: 1 adds the start-of-work label, 2 adds the
        // end-of-work label, and anything else shows the time alone. For example, type 1 with
        // "09:00" gives "上班：09:00", and type 0 gives just "09:00".
        holder.tvPlan.setText(item.getPlanPunchType() == 1 ? "上班：" + plan : item.getPlanPunchType() == 2 ? "下班：" + plan : plan);
        // A null or empty punch time shows 未打卡, matching the clock-in screen.
        holder.tvPunchTime.setText(TextUtils.isEmpty(item.getPunchTime()) ? "未打卡" : "打卡时间：" + item.getPunchTime());
        holder.tvAddress.setText(item.getPunchAddress() == null ? "" : item.getPunchAddress());
        holder.tvResult.setText(item.getPunchResult() == null ? "" : item.getPunchResult());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an employee with no punches that day should pass an empty
        // list.
        return list.size();
    }
}
