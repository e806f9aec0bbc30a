package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;

/**
 * Lists who handled a task and when, using each record's principal name and principal time in the
 * item_task_handle row.
 */
public class TaskHandleAdapter extends BaseQuickAdapter<PatrolWorkVo, BaseViewHolder> {
    public TaskHandleAdapter() {
        super(R.layout.item_task_handle);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolWorkVo item) {
        String timeStr,nameStr;
        if (item.getPrincipalTime()!=null){
            timeStr = item.getPrincipalTime();
        }else {
            timeStr = "";
        }
        if (item.getPrincipalName()!=null){
            nameStr = item.getPrincipalName();
        }else {
            nameStr = "";
        }
        helper.setText(R.id.tv_name,nameStr);
        // A null or empty time hides the time view as GONE so it takes no space. A nonempty one
        // makes it VISIBLE again, which matters because rows are recycled.
        if (TextUtils.isEmpty(timeStr)){
           helper.setGone(R.id.tv_time,false);
        }else {
            helper.setVisible(R.id.tv_time,true);
        }
        helper.setText(R.id.tv_time,timeStr);
    }
}
