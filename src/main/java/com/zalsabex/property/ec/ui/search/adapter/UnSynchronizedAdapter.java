/*
 * Lists locally stored reading tasks (Local_history_task) found by a search, built through
 * refresh(list). Each row shows meter name, a coloured status label, client and building. A tap
 * hides the keyboard, copies the task into a new Meter_reading_data through TypeChanges and opens
 * the water or watt-hour recall details screen with that copy and the row position. init returns
 * mAdapters; the two-argument refresh and loadMore return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

/***
 * 类描述：抄表查询未同步数据适配
 */
public class UnSynchronizedAdapter extends BaseSearchAdapter<Local_history_task> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;

    public UnSynchronizedAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    /**
     * 初始化，属于实例化数据的一部分
     *
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * 刷新加载
     *
     * @param list
     * @return
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Local_history_task> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // The row count is fixed at list.size() when the adapter is built, and rows are read from
        // list by position at bind.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_water_form, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Final so the click listener, set anew at each bind, acts on the task last bound
                // to this holder.
                final Local_history_task entity = list.get(position);

                holder.setText(R.id.tv_title, entity.getMeterName());

                setMeterReadingStatus(holder, entity);

                holder.setText(R.id.tv_meterClient, entity.getMeterClient());

                holder.setText(R.id.tv_meterBuilding, entity.getMeterBuilding());

                holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DELEGATE.hideSoftInput();
                        // The details screens take a Meter_reading_data, so each tap converts the
                        // task into a fresh object rather than passing the task itself.
                        Meter_reading_data mMeter_reading_data = new Meter_reading_data();
                        TypeChanges.LocalHistoryTaskTOMeterReadingData(entity, mMeter_reading_data);

                        // Every task type other than WATER_METER opens the watt-hour details
                        // screen.
                        if (entity.getTask_type() == Dao_Content.Task_type.WATER_METER) {
                            // Only the position within this list is passed; no page offset is
                            // added here.
                            DELEGATE.getSupportDelegate().start(DataRecallDetailsDelegate.newInstance(mMeter_reading_data, position));
                        } else {
                            DELEGATE.getSupportDelegate().start(MeterDataRecallDetailsDelegate.newInstance(mMeter_reading_data, position));
                        }
                    }
                });

            }
        };
        return contentAdapter;
    }

    /**
     * Branch order sets priority: READ_METERS first, then an upload tag of SUCCESS, then
     * DUPLICATE. So a re-read task whose tag is SUCCESS shows 已完成 in red, not 重抄. Anything
     * else clears the text. With the constants on the left, a null status or tag does not throw.
     */
    private void setMeterReadingStatus(BaseViewHolder helper, Local_history_task item) {
        if (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "");
            // Sets the orange colour even though the text is empty, so the view's colour is reset
            // for the next status this holder shows.
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
        } else if ((Dao_Content.update_Tag.SUCCESS).equals(item.getUpdateTag())) {
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.RED);
        } else if (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "重抄");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
        } else {
            // No colour is set in this branch, so a recycled holder keeps its previous colour,
            // which does not show because the text is empty.
            helper.setText(R.id.tv_meterReadingStatus, "");
        }
    }

    /**
     * Returns null; pages come only from refresh(list).
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Local_history_task> list, int all) {
        return null;
    }

    /**
     * 加载更多
     *
     * @param list
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Local_history_task> list) {
        return null;
    }
}
