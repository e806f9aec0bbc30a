/*
 * The leave categories to choose from. A tap hands the chosen label back to the form that opened
 * the list, as fragment result 13 with the label under "leaveTypeStr", and closes the list.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;

import java.util.List;

public class LeaveTypeAdapter extends RecyclerView.Adapter<LeaveTypeAdapter.ViewHolder> {
    /**
     * This result code must match the one the opening form checks for, together with the key
     * leaveTypeStr.
     */
    private static final int RESULT_LEAVE_TYPE = 13;
    private final TyjDelegate delegate;
    private final List<String> list;

    public LeaveTypeAdapter(TyjDelegate delegate, List<String> list) {
        this.delegate = delegate;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because this adapter holds a delegate and no Context
        // of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String type = list.get(position);
        holder.tvLeaveType.setText(type);
        // The lambda captures the label bound to this row, not a position, so the label sent back
        // is the one the row displays.
        holder.itemView.setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            bundle.putString("leaveTypeStr", type);
            // The result is set before pop() closes the list, so the label is already in place
            // when this screen is removed.
            delegate.setFragmentResult(RESULT_LEAVE_TYPE, bundle);
            delegate.pop();
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null. Each entry is one choosable label, and duplicate labels would
        // appear as separate rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLeaveType;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
        }
    }
}
