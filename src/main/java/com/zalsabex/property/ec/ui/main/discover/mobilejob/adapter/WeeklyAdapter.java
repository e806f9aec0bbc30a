package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WeekBean;

/**
 * Shows a row of weeks with single selection. The selected flag lives on each WeekBean, and
 * binding copies it onto both the month text and its background.
 */
public class WeeklyAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {

    private OnItemClickListener listener;

    public WeeklyAdapter() {
        super(R.layout.item_weekly);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        TextView tvMonth = (TextView) helper.getView(R.id.tv_month);
        TextView tvBg = (TextView) helper.getView(R.id.tv_bg);
        // A null week leaves the text untouched, so a recycled row may still show the previous
        // week.
        if (item.getWeek()!=null){
            tvMonth.setText(item.getWeek());
        }
        tvMonth.setSelected(item.isSelected());
        tvBg.setSelected(item.isSelected());
        // The click clears every item, marks this one and redraws the whole list so both the old
        // and the new selection update, then reports the click.
        helper.itemView.setOnClickListener(v -> {
            for (WeekBean weekBean : getData()) {
                weekBean.setSelected(false);
            }
            item.setSelected(true);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(this, v, helper.getPosition());
            }
        });
    }
    /**
     * 定义了一个 item 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * item 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The stored listener is called after the selection update. When it is null, clicks only
        // change the selection.
        this.listener = listener;
    }
}
