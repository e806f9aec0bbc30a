/*
 * Shows processing records in item_work_order_records rows, each with the handler name, the
 * processing time and a status label taken from the record's process type ID. The adapter keeps
 * the context and list it was given and reads that list directly on every bind and count. Changes
 * to the list therefore appear once the caller notifies the adapter. A row click is passed,
 * together with its bound position, to an optional listener registered through
 * setOnItemClickListener.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;

import java.util.List;

public class ProjectHandleRecordAdapter extends RecyclerView.Adapter<ProjectHandleRecordAdapter.ViewHolder> {
    private static final String TAG = "ProjectHandleRecordAdap";
    private Context context;
    /**
     * The list is shared with the caller and must be non-null, since getItemCount returns its
     * size.
     */
    private List<ProjectHandleRecord.DataBean> list;
    private OnItemClickListener listener;

    public ProjectHandleRecordAdapter(Context context, List<ProjectHandleRecord.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the item root's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_order_records, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.tvName.setText(list.get(position).getName());
        viewHolder.tvTime.setText(list.get(position).getProcessTime());
        // Process type IDs are strings from "1" to "10". Only "1" (quotation), "4" (handling) and
        // "8" (completion) set a label and color. Every other code leaves the status view empty.
        viewHolder.tvStatus.setText("");
        // A switch on a String uses equals, so a null process type ID throws NullPointerException
        // here.
        switch (list.get(position).getProcessTypeId()) {
            case "1":
                viewHolder.tvStatus.setText("报价单");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_soft_blue));
                break;
            case "2":
                break;
            case "3":

                break;
            case "4":
                viewHolder.tvStatus.setText("处理单");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_soft_blue));
                break;
            case "5":
                break;
            case "6":

                break;
            case "7":

                break;
            case "8":
                viewHolder.tvStatus.setText("完成单");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_gray));
                break;
            case "9":

                break;
            case "10":

                break;
        }
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position passed on is the one captured when this row was bound.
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
     * Passing null stops click delivery, because the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the three text views, looked up once for each inflated row instead of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        TextView tvTime;
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_handler_name);
            tvTime = itemView.findViewById(R.id.tv_handle_time);
            tvStatus = itemView.findViewById(R.id.tv_handle_status);
        }
    }

    /**
     * The listener receives the clicked row view and the adapter position that row was bound at.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
