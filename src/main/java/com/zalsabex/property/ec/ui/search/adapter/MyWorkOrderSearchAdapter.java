/*
 * Search result adapter for MyWorkOrder records. Each record becomes a card showing address,
 * creation time, first-level type name, a merge badge and a coloured status label, and tapping the
 * card opens MyWorkOrderDetailFragment. The type given at construction is not shown anywhere; it
 * is only passed on to the detail fragment. The status text is chosen on each bind into the status
 * field and then written to the row.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderDetailFragment;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public class MyWorkOrderSearchAdapter extends BaseSearchAdapter<MyWorkOrder.DataBean.RecordsBeanX> {

    int ITEM_CONTENT = 2;
    /**
     * Holds the label chosen by the latest bind. The local TextView named status in
     * onBindViewHolder shadows this field, which is why the code reaches it through
     * MyWorkOrderSearchAdapter.this.
     */
    String status;
    private TyjDelegate DELEGATE;
    /**
     * Passed unchanged to MyWorkOrderDetailFragment on every tap.
     */
    private int type;

    public MyWorkOrderSearchAdapter(TyjDelegate DELEGATE, int type) {
        this.DELEGATE = DELEGATE;
        this.type = type;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * Builds a new linear adapter over the list using the item_work_order2 card layout, sized from
     * list.size(); every field is read from list.get(position).
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MyWorkOrder.DataBean.RecordsBeanX> list) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_work_order2, list.size(), ITEM_CONTENT) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView orderAddress = (TextView) holder.getView(R.id.tv_order_address);
                TextView orderMerge = (TextView) holder.getView(R.id.tv_merge);
                TextView orderTime = (TextView) holder.getView(R.id.tv_order_time);
                TextView status = (TextView) holder.getView(R.id.tv_order_status);
                TextView orderType1 = (TextView) holder.getView(R.id.tv_order_type1);

                orderAddress.setText(list.get(position).getWorkOrderAddress());
                orderTime.setText(list.get(position).getCreateTime());
                orderType1.setText(list.get(position).getWorkOrderType().getOneLevelName());
                // isMerge 1 shows the merge badge and 0 hides it.
                switch (list.get(position).getIsMerge()) {
                    case 1:
                        orderMerge.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        orderMerge.setVisibility(View.GONE);
                        break;
                }
                // Status codes are strings: "1" is in progress in blue, "2" is done in grey, and
                // "3" is awaiting acceptance in bisque. The text colour and the label are set
                // together.
                switch (list.get(position).getStatus()) {
                    case "1":
                        MyWorkOrderSearchAdapter.this.status = "处理中";
                        status.setTextColor(DELEGATE.getResources().getColor(R.color.font_blue));
                        break;
                    case "2":
                        MyWorkOrderSearchAdapter.this.status = "完成";
                        status.setTextColor(DELEGATE.getResources().getColor(R.color.font_gray));
                        break;
                    case "3":
                        MyWorkOrderSearchAdapter.this.status = "待接收";
                        status.setTextColor(DELEGATE.getResources().getColor(R.color.bisque));
                        break;
                }
                status.setText(MyWorkOrderSearchAdapter.this.status);
                holder.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard, then opens the detail screen for this row's record,
                        // found by the position captured at bind time, together with the stored
                        // type.
                        DELEGATE.hideSoftInput();
                        DELEGATE.getSupportDelegate().start(MyWorkOrderDetailFragment.newInstance(list.get(position), MyWorkOrderSearchAdapter.this.type));
                    }
                });
            }
        };
        return contentAdapter;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MyWorkOrder.DataBean.RecordsBeanX> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MyWorkOrder.DataBean.RecordsBeanX> list, int position) {
        return null;
    }

}
