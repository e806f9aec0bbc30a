/*
 * Builds virtual-layout sub-adapters for a meter's reading history: a sticky title row, then one
 * content row per MeterHistroy record. init supplies the title adapter in the inherited mAdapters
 * list, and refresh makes a content adapter for a given list, which the caller has to add itself.
 * Each content row shows the month, the total reading and the usage, and a link to the meter photo
 * when one exists. Corrected values take the place of the original ones, shown in a different
 * color with marker icons. loadMore and the two-argument refresh return null.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener.MeterHistroy;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class HistoricalReadingAdapter<T> extends BaseAdapter<MeterHistroy> {

    /**
     * View-type ids passed to the title and content sub-adapters so their rows are told apart.
     */
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    private TyjDelegate DELEGATE;

    public HistoricalReadingAdapter(TyjDelegate delegate) {
        DELEGATE = delegate;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setStickyStart(true);
        // A single-row title adapter; setStickyStart(true) keeps it pinned to the top edge while
        // the content scrolls.
        BaseDelegateAdapter titleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), stickyLayoutHelper, R.layout.item_history_recall_title, 1, ITEM_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        mAdapters.add(titleAdapter);
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MeterHistroy> list) {

        // Returns null for a null or empty list, so callers must check before adding the result.
        if (ObjectUtils.isEmpty(list)) return null;

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);

        // Row count is list.size(), and the bound list is captured by the anonymous adapter, so
        // later changes to that list are read at bind time.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_history_recall_content, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final MeterHistroy item = list.get(position);
                // getMonth() is a millisecond timestamp, shown as a year-month string.
                String mMonth = TimeUtils.date2String(TimeUtils.millis2Date(item.getMonth()), DateFormatUtil.FORMAT_YYYY_MM);
                holder.setText(R.id.id_tv_01, mMonth);
                final TextView tv06 = holder.getView(R.id.id_tv_06);
                if (ObjectUtils.isEmpty(item.getImage())) {
                    holder.setText(R.id.id_tv_06, "");
                    // Rows are recycled, so the click listener is cleared when there is no photo;
                    // otherwise a reused row would still open an earlier record's image.
                    tv06.setOnClickListener(null);
                } else {
                    holder.setText(R.id.id_tv_06, "查看");
                    tv06.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Wraps the one photo in a list so the viewer opens it at index 0.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(item.getImage());
                            gotoImage(list);
                        }
                    });
                }
                // If either correction value is set, both columns show the corrected pair: with a
                // correction reading but no correction dosage, the dosage column still shows the
                // empty correction value, not getDosage().
                if (ObjectUtils.isEmpty(item.getCorrectionReading()) && ObjectUtils.isEmpty(item.getCorrectionDosage())) {//判断抄表是否修改过
                    holder.setGone(R.id.image_02, false);
                    holder.setGone(R.id.image_03, false);
                    holder.setTextColor(R.id.id_tv_02, Tyj.getApplication().getResources().getColor(R.color.sort_text_color));
                    holder.setTextColor(R.id.id_tv_03, Tyj.getApplication().getResources().getColor(R.color.sort_text_color));
                    holder.setText(R.id.id_tv_02, item.getTotalReading());
                    holder.setText(R.id.id_tv_03, item.getDosage());
                } else {
                    // Here setGone with true shows the marker icons, and with false in the branch
                    // above hides them.
                    holder.setGone(R.id.image_02, true);
                    holder.setGone(R.id.image_03, true);
                    holder.setTextColor(R.id.id_tv_02, Tyj.getApplication().getResources().getColor(R.color.text_revise));
                    holder.setTextColor(R.id.id_tv_03, Tyj.getApplication().getResources().getColor(R.color.text_revise));
                    holder.setText(R.id.id_tv_02, item.getCorrectionReading());
                    holder.setText(R.id.id_tv_03, item.getCorrectionDosage());
                }
            }
        };
        return contentAdapter;
    }

    public void gotoImage(ArrayList<String> list) {
        // Opened with SINGLETASK, so an image viewer already on the fragment stack is reused
        // instead of a second being pushed.
        DELEGATE.getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }

    /**
     * No load-more support; callers get null.
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MeterHistroy> list) {
        return null;
    }

    /**
     * Never builds an adapter here; callers get null.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MeterHistroy> list, int headerCount) {
        return null;
    }
}
