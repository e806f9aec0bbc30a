package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskItem;

/**
 * Shows task counters as count and title pairs and colors each count by its row position. The type
 * given at construction picks one of two fixed color sequences, so the rows must arrive in a known
 * order for the colors to match.
 */
public class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {
    /**
     * Set once in the constructor. A value of 0 selects the four-color scheme, and any other value
     * selects the five-color one.
     */
    private int type;

    public TaskAdapter(int type) {
        super(R.layout.item_task);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItem item) {
        helper.setText(R.id.tv_count, item.getCount())
                .setText(R.id.tv_name, item.getTitle());
        TextView tvCount = (TextView) helper.getView(R.id.tv_count);
        // With type 0, rows 0 to 3 are green, orange, red and blue. Other positions get no color
        // set and keep what the recycled view had.
        if (type == 0) {
            // This is the RecyclerView adapter position, so a header added to this adapter would
            // shift every color down by one row. A row with no position (-1) falls to default.
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_green, null));
                    break;
                case 1:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_orange, null));
                    break;
                case 2:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_red, null));
                    break;
                case 3:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_blue, null));
                    break;
                default:
                    break;
            }
        } else {
            // Otherwise rows 0 to 4 are green, red, orange, red and blue, so positions 1 and 3
            // share the same red.
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_green, null));
                    break;
                case 1:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_red, null));
                    break;
                case 2:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_orange, null));
                    break;
                case 3:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_red, null));
                    break;
                case 4:
                    tvCount.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.soft_blue, null));
                    break;
                default:
                    break;
            }
        }
    }
}
