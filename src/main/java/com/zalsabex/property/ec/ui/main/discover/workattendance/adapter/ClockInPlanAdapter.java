/*
 * The day's punch plans on the clock-in screen: per plan its kind and planned time, the time
 * punched (or that it is not punched yet) and the result. A tap on a row is handed to the
 * listener with its position.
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
import com.zalsabex.property.ui.adapter.PunchPlanBean;

import java.util.List;

/**
 * Its ViewHolder and planText are also used by ClockInRecordAdapter. NoScheduleRecordsAdapter and
 * PunchDetailAdapter use the ViewHolder too, so changes to either affect those screens.
 */
public class ClockInPlanAdapter extends RecyclerView.Adapter<ClockInPlanAdapter.ViewHolder> {
    private final Context context;
    private final List<PunchPlanBean.DataBean> list;
    private ClockInPlanItemClickListener listener;

    public ClockInPlanAdapter(Context context, List<PunchPlanBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Plan type 1 is the start of work, 2 the end of work; other types show the time alone.
     */
    static String planText(PunchPlanBean.DataBean bean) {
        // A null planned date becomes empty, so a row reads "上班：" alone rather than ending in
        // "null".
        final String time = bean.getPlanPunchDate() == null ? "" : bean.getPlanPunchDate();
        final Integer type = bean.getPlanPunchType();
        // The type is a boxed Integer. Checking for null before comparing keeps the unboxing from
        // throwing. For example, type 2 with "18:00" gives "下班：18:00", while a null type with
        // "18:00" gives "18:00".
        if (type != null && type == 1) {
            return "上班：" + time;
        } else if (type != null && type == 2) {
            return "下班：" + time;
        }
        return time;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_punch_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PunchPlanBean.DataBean bean = list.get(position);
        holder.tvPlan.setText(planText(bean));
        // TextUtils.isEmpty treats both null and "" as not punched, so either one shows 未打卡
        // instead of a labelled time.
        holder.tvPunchTime.setText(TextUtils.isEmpty(bean.getPunchTime()) ? "未打卡" : "打卡时间：" + bean.getPunchTime());
        // A null address or result is replaced by an empty string, so a recycled row never keeps
        // the previous record's text.
        holder.tvAddress.setText(bean.getPunchAddress() == null ? "" : bean.getPunchAddress());
        holder.tvResult.setText(bean.getPunchResult() == null ? "" : bean.getPunchResult());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the position at tap time, as the other adapters do. A removed row reports
                // -1.
                listener.onItemClickListener(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ClockInPlanItemClickListener listener) {
        this.listener = listener;
    }

    public interface ClockInPlanItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Package-private and static so that the other punch adapters in this package can create it
     * from item_punch_plan. That layout must keep all four view ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPlan;
        final TextView tvPunchTime;
        final TextView tvAddress;
        final TextView tvResult;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlan = itemView.findViewById(R.id.tv_plan);
            tvPunchTime = itemView.findViewById(R.id.tv_punch_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvResult = itemView.findViewById(R.id.tv_result);
        }
    }
}
