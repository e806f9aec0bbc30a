/*
 * Fills one list row per work order record with its type, address, description, time, handler and
 * a status label. Missing fields become empty strings, so setText never receives null. The
 * reception view is visible only for status "3" with no handler, and its clicks are registered as
 * a child click on the row. The address width is capped after layout to the measured width of a
 * blank view in the same row.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;

public class ServiceRequestAdapter extends BaseQuickAdapter<MyWorkOrder.DataBean.RecordsBeanX, BaseViewHolder> {

    public ServiceRequestAdapter() {
        super(R.layout.item_service_request);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX) {
        String status = recordsBeanX.getStatus();
        String statusText = "";
        String type = "";
        String describe = "";
        String address = "";
        String time = "";
        String handler = "";

        if (recordsBeanX.getWorkOrderType().getOneLevelName()!=null){
            type = recordsBeanX.getWorkOrderType().getOneLevelName();
        }
        if (recordsBeanX.getWorkOrderAddress()!=null){
            address = recordsBeanX.getWorkOrderAddress();
        }
        if (recordsBeanX.getContent()!=null){
            describe = recordsBeanX.getContent();
        }
        if (recordsBeanX.getCreateTime()!=null){
            time = recordsBeanX.getCreateTime();
        }
        if (recordsBeanX.getHandlerName()!=null){
            // A null handler name still gives the label prefix, with nothing after it.
            handler = "负责人：" + recordsBeanX.getHandlerName();
        } else {
            handler = "负责人：";
        }
        // status must not be null, because switching on a null String throws NullPointerException.
        // Codes other than "1", "2" and "3" leave the label empty.
        switch (status) {
            case "1":
                statusText = " 处理中 ";
                break;
            case "2":
                statusText = " 完成 ";
                break;
            case "3":
                statusText = " 待接收 ";
                break;
        }
        int rt_reception = R.id.tv_reception;
        int   tv_address = R.id.tv_order_address;

        TextView text = (TextView)baseViewHolder.getView(rt_reception);
        TextView merge = (TextView)baseViewHolder.getView(R.id.tv_merge);
        TextView turn = (TextView)baseViewHolder.getView(R.id.tv_turn);
        TextView addresss = (TextView)baseViewHolder.getView(tv_address);
        TextView blank = (TextView)baseViewHolder.getView(R.id.tv_blank);
        // Example: status "3" with a null or empty handler makes the view visible. Status "3" with
        // handler "x" makes it invisible. INVISIBLE keeps the view's space, so the row layout does
        // not shift.
        if ("3".equals(recordsBeanX.getStatus())&& TextUtils.isEmpty(recordsBeanX.getHandlerName())){
            text.setVisibility(View.VISIBLE);
        }else {
            text.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.setText(tv_address,address);
        //设置控件宽度
        blank.post(() -> {
            int width = blank.getMeasuredWidth();
            addresss.setMaxWidth(width);
        });
        baseViewHolder.setText(R.id.tv_status,statusText);
        baseViewHolder.setText(R.id.tv_describe,describe);
        baseViewHolder.setText(R.id.tv_order_time,time);
        baseViewHolder.setText(R.id.tv_handler,handler);
        baseViewHolder.setText(R.id.tv_order_type1,type);
        // Clicks on the reception view are reported through the adapter's child click listener,
        // not the row click.
        baseViewHolder.addOnClickListener(rt_reception);
    }
}
