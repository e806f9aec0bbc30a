package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RelationOrderResponse;

/**
 * Lists related orders in the shared item_task_handle row. The description goes in the name view,
 * the prefixed address goes in the time view and the order type goes in tv_type.
 */
public class TaskRelationAdapter extends BaseQuickAdapter<RelationOrderResponse.RelationOrderBean, BaseViewHolder> {
    public TaskRelationAdapter() {
        super(R.layout.item_task_handle);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationOrderResponse.RelationOrderBean item) {
        String name,addres,time;
        if (item.getDescrib()!=null){
            name = item.getDescrib();
        }else {
            name = "";
        }
        if (item.getAddress()!=null){
            // A null address still shows the 地址： label by itself.
            addres = "地址："+item.getAddress();
        }else {
            addres = "地址：";
        }
        // The local named time holds the order type, not a time. A null type becomes empty text.
        if (item.getType()!=null){
            time = item.getType();
        }else {
            time = "";
        }
        helper.setText(R.id.tv_name,name)
                .setText(R.id.tv_time,addres)
                .setText(R.id.tv_type,time);
    }
}
