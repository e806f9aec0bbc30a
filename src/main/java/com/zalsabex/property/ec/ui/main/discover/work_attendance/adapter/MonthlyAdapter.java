/*
 * Shows month labels with single selection. Each row's text and background views take the selected
 * flag of their Monthly item. A tap marks only that item selected, redraws every row and then
 * reports the position to an optional listener. The selection flags live in the Monthly list
 * handed to the constructor, so the caller's list reflects each tap.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.databean.Monthly;

import java.util.List;

public class MonthlyAdapter extends RecyclerView.Adapter<MonthlyAdapter.ViewHolder> {
    private Context context;
    private List<Monthly> list;

    public MonthlyAdapter(Context context, List<Monthly> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_month, viewGroup, false);
        return new ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // A null name is shown as empty text.
        viewHolder.textView.setText(list.get(i).getName() == null ? "" : list.get(i).getName());
        // Both views get the selected state on every bind, so a recycled row drops a highlight
        // left over from the item it showed before.
        viewHolder.textView.setSelected(list.get(i).isSelected());
        viewHolder.tvBg.setSelected(list.get(i).isSelected());
        // The click handler keeps the position from bind time; this stays correct because every
        // tap calls notifyDataSetChanged, which rebinds all rows with fresh positions.
        final int idx = i;

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Every other item is cleared, so at most one item
                                                       // stays selected even if the list came in with
                                                       // several flagged.
                                                       for (int j = 0; j < list.size(); j++) {
                                                           if (idx == j) {
                                                               list.get(j).setSelected(true);
                                                           } else {
                                                               list.get(j).setSelected(false);
                                                           }
                                                       }
                                                       // A full refresh is needed because the row that was
                                                       // selected before may be anywhere in the list and
                                                       // must be redrawn unselected.
                                                       notifyDataSetChanged();
                                                       // The listener runs after the flags are updated, so
                                                       // it sees the new selection; without a listener a
                                                       // tap only changes the selection.
                                                       if (listener != null) {
                                                           listener.onItemClicked(v, idx);
                                                       }
                                                   }
                                               }
        );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tvBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_month);
            tvBg = itemView.findViewById(R.id.tv_bg);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
