/*
 * Lists editable time ranges. Each row shows a begin and an end time and can be swiped left to
 * reveal a delete action. The adapter only binds the two texts and registers child clicks on the
 * start area, the end area and the delete area. Whatever listens for BaseQuickAdapter child clicks
 * handles those taps and any change to the list.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SetTimeBean;

/**
 * 设置排班时长
 */
public class SetTimeAdapter extends BaseQuickAdapter<SetTimeBean, BaseViewHolder> {

    private static final String TAG = "SetTimeAdapter";
    private Context context;

    public SetTimeAdapter( Context context) {
        super(R.layout.item_set_scheduling_time);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SetTimeBean item) {
        int position = helper.getAdapterPosition();
        int count = getData().size();
        View contentView = helper.itemView;

        ((SwipeMenuLayout) contentView).setIos(false).setLeftSwipe(true).setSwipeEnable(true);

        final TextView tvStart = helper.getView(R.id.tv_start_time);
        final TextView tvEnd = helper.getView(R.id.tv_end_time);

        tvStart.setText(item.getBeginTime());
        tvEnd.setText(item.getEndTime());

        helper.addOnClickListener(R.id.tv_start_bg);
        helper.addOnClickListener(R.id.tv_end_bg);
        helper.addOnClickListener(R.id.ll_del);
    }

}
