/*
 * Lists meter-reading records (Meter_reading_data) found by a search, building pages only through
 * refresh(list, all); the one-argument refresh returns null here. Each row shows meter name, a
 * status label, client and building. For a re-read record the bind looks up the matching local
 * history task and copies its local image URL onto the record, which is the same bean a tap later
 * passes on. A tap hides the keyboard and opens the water or watt-hour recall details screen with
 * the record and an index of all plus the row position. init returns mAdapters and loadMore
 * returns null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

/***
 * 类描述：抄表查询未抄表数据适配
 */
public class UnSummonedAdapter extends BaseSearchAdapter<Meter_reading_data> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;

    public UnSummonedAdapter(TyjDelegate DELEGATE) {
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
    public DelegateAdapter.Adapter refresh(List<Meter_reading_data> list) {
        // Returns null; this adapter needs the offset, so callers must use refresh(list, all).
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<Meter_reading_data> list, final int all) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_water_form, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                super.onBindViewHolder(holder, position);

                final Meter_reading_data entity = list.get(position);

                holder.setText(R.id.tv_title, entity.getMeterName());

                setMeterReadingStatus(holder, entity);

                holder.setText(R.id.tv_meterClient, entity.getMeterClient());
                holder.setText(R.id.tv_meterBuilding, entity.getMeterBuilding());

                // Only DUPLICATE records trigger the lookup, and it runs against the database on
                // every bind of such a row.
                if (entity.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE) {

                    // The task is found by the record's task id together with its meter code.
                    Local_history_task mLocal_history_task = LocalHistory_task_Db.getInstance().selectDate(entity.getTaskId(), entity.getMeterCode());
                    if (mLocal_history_task != null) {
                        // Writing onto the list's own bean means the details screen opened by a
                        // later tap receives this image URL; with no matching task the URL is left
                        // as it was.
                        entity.setLocalImageUrl(mLocal_history_task.getLocalImageUrl());
                    }
                }

                holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DELEGATE.hideSoftInput();
                        // Every task type other than WATER_METER opens the watt-hour details
                        // screen.
                        if (entity.getTask_type() == Dao_Content.Task_type.WATER_METER) {
                            DELEGATE.getSupportDelegate().start(DataRecallDetailsDelegate.newInstance(entity, all + position));
                        } else {
                            DELEGATE.getSupportDelegate().start(MeterDataRecallDetailsDelegate.newInstance(entity, all + position));
                        }
                    }
                });

            }
        };
        return contentAdapter;
    }

    /**
     * READ_METERS and any unknown status both show no text, DUPLICATE shows 重抄 and COMPLETED shows
     * 已完成; with the constants on the left a null status falls to the empty text, and no colour is
     * set here.
     */
    private void setMeterReadingStatus(BaseViewHolder helper, Meter_reading_data item) {
        if (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "");
        } else if (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "重抄");
        } else if (Dao_Content.Meter_reading_status.COMPLETED.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
        } else {
            helper.setText(R.id.tv_meterReadingStatus, "");
        }
    }

    /**
     * 加载更多
     *
     * @param list
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Meter_reading_data> list) {
        return null;
    }
}
