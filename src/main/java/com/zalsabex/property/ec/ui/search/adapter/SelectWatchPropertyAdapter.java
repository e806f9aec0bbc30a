/*
 * Builds the vlayout sub-adapter for a building picker with single-choice check boxes. Each
 * refresh wraps one page of Build_Table rows in a linear BaseDelegateAdapter whose bind reads the
 * check state from the beans. A row tap rewrites the check flags of that page only, points the
 * public contentAdapter and contentList at the tapped page, and posts the position on RxBus so a
 * receiver can redraw. init returns the inherited mAdapters; the two-argument refresh and loadMore
 * return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.RxBus;

import java.util.List;

public class SelectWatchPropertyAdapter extends BaseSearchAdapter<Build_Table> {

    /**
     * View type passed to every page adapter built by refresh.
     */
    int ITEM_CONTENT = 2;

    /**
     * Supplies the Context for each page adapter built by refresh.
     */
    private TyjDelegate DELEGATE;

    /**
     * The page adapter that goes with contentList; refresh and each row tap assign the two
     * together, so they always describe the same page.
     */
    public BaseDelegateAdapter contentAdapter;

    /**
     * The rows of contentAdapter's page: the latest page, and after a tap the tapped row's page.
     */
    public List<Build_Table> contentList;

    public SelectWatchPropertyAdapter(TyjDelegate DELEGATE) {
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
    public DelegateAdapter.Adapter refresh(List<Build_Table> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        contentList = list;
        // The row count is taken as list.size() when the page is built, and the bind and click
        // code read rows from the same list object.
        contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_house_select, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                // Inside the click listener this means the listener, so the page adapter is saved
                // here for the tap to publish.
                final BaseDelegateAdapter page = this;
                Build_Table bean = list.get(position);
                holder.setText(R.id.tv_title, bean.getBuildingName());
                // The box state comes from the bean, not the view, so a recycled holder shows the
                // flag of the row it is bound to now.
                boolean isCheck = bean.getCheck();

                holder.setChecked(R.id.check_abnormal_dosage, isCheck);

                LinearLayout rl = holder.getView(R.id.id_ll);
                CheckBox cb_gate = holder.getView(R.id.check_abnormal_dosage);

                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 单选：切换当前项，其余项取消选中
                        for (int i = 0; i < list.size(); i++) {
                            Build_Table meter = list.get(i);
                            if (i == position) {
                                // With no check box view, the tapped row keeps its flag while
                                // every other row in the page is still cleared.
                                if (cb_gate != null) {
                                    // The toggle follows what the box shows: with rows 0 to 2 and
                                    // row 1 checked, tapping row 1 sets it false and clears rows 0
                                    // and 2, leaving nothing selected; tapping row 2 instead
                                    // selects only row 2.
                                    if (!cb_gate.isChecked()) {
                                        meter.setCheck(true);
                                    } else {
                                        meter.setCheck(false);
                                    }
                                }
                            } else {
                                meter.setCheck(false);
                            }
                        }
                        // This is sent after the flags are updated, so a receiver that reads the
                        // list sees the new selection. Only the bean flags change here; the views
                        // show them on the next bind. The position is one in this page, so this
                        // page becomes contentAdapter and contentList.
                        contentAdapter = page;
                        contentList = list;
                        RxBus.get().send(TyjRxBusKey.SEARCH_NOTIFYDATASETNOTIFYDATASETCHANGEDALL, position);
                    }
                });

            }
        };
        return contentAdapter;
    }

    /**
     * Returns null; this adapter builds its pages only through refresh(list).
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Build_Table> list, int all
    ) {
        return null;
    }

    /**
     * 加载更多
     *
     * @param list
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Build_Table> list
    ) {
        return null;
    }
}
