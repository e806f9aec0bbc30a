/*
 * The user's leave requests: per request its leave type (askLeaveType indexes the leave_type
 * array), its time span and its state (0 awaiting approval, 1 awaiting a stand-in, 2 running,
 * 3 ended). A tap on a row is handed to the listener with its position.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MyAttendanceBean;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {
    /**
     * Indexed by the state code, so the order matters: 0 to 3 map to these four labels in turn. A
     * new state code needs its label at the matching index.
     */
    private static final String[] STATES = {"待审批", "待调", "进行中", "结束"};
    private final Context context;
    private final List<MyAttendanceBean.DataBean> list;
    private OnItemClickListener listener;

    public AttendanceAdapter(Context context, List<MyAttendanceBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyAttendanceBean.DataBean bean = list.get(position);
        // The leave_type array is read from resources on every bind. The bounds check below turns
        // any type outside it into an empty title rather than an exception; for example, with a
        // three-entry array, type 3 or -1 shows nothing.
        final String[] types = context.getResources().getStringArray(R.array.leave_type);
        final int type = bean.getAskLeaveType();
        holder.tvTitle.setText(type >= 0 && type < types.length ? types[type] : "");
        // Joins start and end into one line as "start 至 end", with both strings shown as the bean
        // holds them.
        holder.tvTime.setText(String.format("%s 至 %s", bean.getStartTime(), bean.getEndTime()));
        final int state = bean.getState();
        // A state outside 0 to 3, such as 4, leaves the state label empty instead of throwing.
        holder.tvState.setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move. If the row has already been removed, the
                // listener receives RecyclerView.NO_POSITION, which is -1.
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Can be called after rows are bound, because each click lambda reads this field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvTime;
        final TextView tvState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
