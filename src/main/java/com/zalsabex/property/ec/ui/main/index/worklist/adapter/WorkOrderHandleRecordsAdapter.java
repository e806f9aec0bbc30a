/*
 * Lists the handling records of a work order in item_work_order_records rows. Each row shows the
 * process order type name as its status, plus the handler name and the handle time. Rows whose
 * type name equals "完成单" get green status text, and all others get soft blue. Each holder makes
 * the status view and the arrow icon visible when it is created. A row click is forwarded, with
 * its bound position, to an optional listener.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;

import java.util.List;

public class WorkOrderHandleRecordsAdapter extends RecyclerView.Adapter<WorkOrderHandleRecordsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, read directly on every bind and count, so it must be non-null.
     */
    private List<WorkOrderHandleRecord.DataBean.DetailsBean> list;

    private OnItemClickListener listener;

    public WorkOrderHandleRecordsAdapter(Context context, List<WorkOrderHandleRecord.DataBean.DetailsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_order_records, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvStatus.setText(list.get(position).getProcessOrderTypeName());
        viewHolder.tvName.setText(list.get(position).getHandlerName());
        viewHolder.tvTime.setText(list.get(position).getHandleTime());
        // equals is called on the type name, so a null name throws here. Both branches set a
        // color, so a recycled row never keeps the green of a finished row.
        if (list.get(position).getProcessOrderTypeName().equals("完成单")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_green));
        } else {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_soft_blue));
        }
        // The listener is read when the click happens. The position is the one captured when this
        // row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Passing null stops click delivery, because the handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStatus;
        TextView tvTime;
        TextView tvName;
        IconTextView iconTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_handler_name);
            tvTime = itemView.findViewById(R.id.tv_handle_time);
            tvStatus = itemView.findViewById(R.id.tv_handle_status);
            iconTextView = itemView.findViewById(R.id.icon_arrow);
            // Visibility is set once for each holder, so both views show no matter what the
            // layout's own defaults are.
            tvStatus.setVisibility(View.VISIBLE);
            iconTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the clicked row view and the position that row was bound at.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
