/*
 * Builds the vlayout sections for a meter's reading history: a sticky header and a white list
 * section with one row per MeterHistroy. init puts the single header into the inherited adapter
 * list. refresh returns a separate row adapter over the given list, so the caller combines both.
 * Each row shows the month and an optional photo link that opens an image viewer through the host
 * delegate. It then shows either the raw or the corrected reading and usage.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.adapter;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener.MeterHistroy;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class HistoricalReadingAdapter<T> extends BaseAdapter<MeterHistroy> {
    /**
     * Host screen; supplies the Context for the section adapters and the fragment stack that
     * gotoImage pushes onto.
     */
    private TyjDelegate DELEGATE;
    /**
     * View-type ids handed to the header and row section adapters respectively.
     */
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    public HistoricalReadingAdapter(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        //吸顶
        final StickyLayoutHelper stickyLayoutHelper1 = new StickyLayoutHelper();
        // Pins the one-row header to the top edge while the rows scroll beneath it.
        stickyLayoutHelper1.setStickyStart(true);
        BaseDelegateAdapter titleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), stickyLayoutHelper1, R.layout.item_history_recall_title, 1, ITEM_TITLE) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        // Only the header goes in here; rows arrive through refresh. Calling init twice would add
        // a second header.
        mAdapters.add(titleAdapter);
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MeterHistroy> list) {
        BaseDelegateAdapter adapter = null;
        // A null or empty list yields null rather than an empty section, so the caller must check
        // before adding it.
        if (ObjectUtils.isEmpty(list)) {
            return adapter;
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        // The row count is fixed at list.size() here, while each bind reads the captured list by
        // position.
        adapter = new BaseDelegateAdapter(DELEGATE.getContext(), helper, R.layout.item_history_recall_content, list.size(), ITEM_CONTENT) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final MeterHistroy item = list.get(position);
                // month is epoch milliseconds, formatted with the year-month pattern; a null month
                // fails when unboxed.
                String mMonth = TimeUtils.date2String(TimeUtils.millis2Date(item.getMonth()), DateFormatUtil.FORMAT_YYYY_MM);
                holder.setText(R.id.id_tv_01, mMonth);
                TextView tv06 = (TextView) holder.getView(R.id.id_tv_06);
                // Rows are recycled, so the empty branch must clear both the label and the
                // listener, or a previous row's photo would still open.
                if (ObjectUtils.isEmpty(item.getImage())) {
                    holder.setText(R.id.id_tv_06, "");
                    tv06.setOnClickListener(null);
                } else {
                    holder.setText(R.id.id_tv_06, "查看");
                    tv06.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ArrayList<String> list = new ArrayList<>();
                            list.add(item.getImage());
                            gotoImage(list);
                        }
                    });
                }
                // Either correction value being present switches both columns to the corrected
                // pair: with correctionReading "12" and no correctionDosage, the usage column
                // shows the empty correctionDosage instead of dosage.
                if (ObjectUtils.isEmpty(item.getCorrectionReading()) && ObjectUtils.isEmpty(item.getCorrectionDosage())) {
                    // setGone(id, false) hides the correction markers; the else branch shows them
                    // and switches both texts to the revise colour.
                    holder.setGone(R.id.image_02, false);
                    holder.setGone(R.id.image_03, false);
                    holder.setTextColor(R.id.id_tv_02, Tyj.getApplication().getResources().getColor(R.color.sort_text_color));
                    holder.setTextColor(R.id.id_tv_03, Tyj.getApplication().getResources().getColor(R.color.sort_text_color));
                    holder.setText(R.id.id_tv_02, item.getTotalReading());
                    holder.setText(R.id.id_tv_03, item.getDosage());
                } else {
                    holder.setGone(R.id.image_02, true);
                    holder.setGone(R.id.image_03, true);
                    holder.setTextColor(R.id.id_tv_02, Tyj.getApplication().getResources().getColor(R.color.text_revise));
                    holder.setTextColor(R.id.id_tv_03, Tyj.getApplication().getResources().getColor(R.color.text_revise));
                    holder.setText(R.id.id_tv_02, item.getCorrectionReading());
                    holder.setText(R.id.id_tv_03, item.getCorrectionDosage());
                }
            }
        };
        return adapter;
    }

    public void gotoImage(ArrayList<String> list) {
        // Opens the viewer at index 0 in Fragmentation's SINGLETASK mode, which brings an existing
        // viewer instance to the top instead of pushing a duplicate.
        DELEGATE.getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MeterHistroy> data) {
        // Paging is not supported here; both this and the typed refresh return null.
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MeterHistroy> data, int type) {
        return null;
    }
}
