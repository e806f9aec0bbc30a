/*
 * Shows merge records as read-only rows, each with a merged work order's address, creation time
 * and type name. It has no click handling and keeps no state beyond the caller's list.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MergeRecord;

import java.util.List;

public class MergeRecordAdapter extends RecyclerView.Adapter<MergeRecordAdapter.ViewHolder> {

    private Context context;
    private List<MergeRecord.DataBean.MergeWorkOrderDetailsBean> list;

    public MergeRecordAdapter(Context context, List<MergeRecord.DataBean.MergeWorkOrderDetailsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MergeRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_work_order_records, viewGroup, false);
        return new MergeRecordAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MergeRecordAdapter.ViewHolder viewHolder, int i) {
        // The record layout's handler-name, handle-time and handle-status views are used here to
        // hold the address, the time and the type.
        viewHolder.tvName.setText(list.get(i).getWorkOrderAddress());
        viewHolder.tvTime.setText(list.get(i).getWorkOrderCreatTime());
        viewHolder.tvType.setText(list.get(i).getWorkOrderTypeName());
    }

    @Override
    public int getItemCount() {
        // The list has to be non-null, and an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_handler_name);
            tvTime = itemView.findViewById(R.id.tv_handle_time);
            tvType = itemView.findViewById(R.id.tv_handle_status);

        }
    }
}
