/*
 * A day's punch records of a project: per punch the person's avatar and name, the time and place
 * punched and the result. A tap on a row is handed to the listener with its position.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.CommutingResponse;

import java.util.List;

/**
 * Each row loads a remote avatar, so binding starts an image request as well as setting text.
 */
public class CommutingAdapter extends RecyclerView.Adapter<CommutingAdapter.ViewHolder> {
    private final Context context;
    private final List<CommutingResponse.PunchRecord> list;
    private ItemClickListener listener;

    public CommutingAdapter(Context context, List<CommutingResponse.PunchRecord> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commuting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CommutingResponse.PunchRecord record = list.get(position);
        // Glide.with(context) ties the request to that context's lifecycle. Loading into the
        // recycled ImageView replaces whatever request the view had before, so a reused row does
        // not end up showing an earlier person's avatar.
        Glide.with(context).load(record.getIconPath()).centerCrop().into(holder.ivIcon);
        holder.tvName.setText(record.getEmployeeName());
        // Time and address are separated by two spaces, and a null address is left blank. For
        // example, "08:59" and "Gate A" give "08:59  Gate A".
        holder.tvTime.setText(String.format("%s  %s", record.getPunchTime(), record.getPunchAddress() == null ? "" : record.getPunchAddress()));
        // Unlike the address, the result is passed on without any null substitution.
        holder.tvResult.setText(record.getPunchResult());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens. It is -1 if the row has been removed
                // since it was bound.
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener can be set after binding, because the click lambda reads this field when
     * tapped.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvResult;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvResult = itemView.findViewById(R.id.tv_result);
        }
    }
}
