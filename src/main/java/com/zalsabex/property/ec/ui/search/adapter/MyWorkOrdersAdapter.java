/*
 * Search result adapter for WorkOrder entities. Each row shows the person in charge, the status
 * value, the description and the creation time, and tapping it opens MyWorkOrderDetailsDelegate
 * and waits for its result. refresh builds a new linear adapter for each list, while loadMore and
 * the position overload of refresh return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.MyWorkOrderDetailsDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public class MyWorkOrdersAdapter extends BaseSearchAdapter<WorkOrder> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;

    public MyWorkOrdersAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * Creates an item_work_order adapter sized from list.size(); each bind reads its WorkOrder
     * from the same list.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<WorkOrder> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_work_order, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Read once and kept final so the click listener opens the same order that this
                // row displays.
                final WorkOrder item = list.get(position);
                String name  = item.getPrincipalSysUser();
                Dao_Content.work_order_status workOrderStatus = item.getStatus();
                // The description is what fills the view named address.
                String address = item.getDescription();
                String time = item.getCreateTime();

                AppCompatTextView tv_name = holder.getView(R.id.tv_address_name);
                AppCompatTextView tv_status = holder.getView(R.id.tv_address_status);
                AppCompatTextView tv_address = holder.getView(R.id.tv_address_address);
                AppCompatTextView tv_updateTime = holder.getView(R.id.tv_updateTime);

                // String concatenation renders a null person in charge as the text "null" rather
                // than throwing.
                tv_name.setText("负责人："+name);
                tv_status.setText("状态："+workOrderStatus.getValue());
                tv_address.setText(address);
                tv_updateTime.setText(time);

                View view = holder.getView(R.id.id_ll);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DELEGATE.hideSoftInput();
                        // 9 is the request code the details screen's result comes back under, so
                        // the host's result handling must test the same value.
                        DELEGATE.getSupportDelegate().startForResult(MyWorkOrderDetailsDelegate.newInstance(item),9);
                    }
                });
            }
        };
        return contentAdapter;
    }

    /**
     * Returns null; no extra paging sections are built.
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<WorkOrder> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<WorkOrder> list, int position) {
        return null;
    }

}
