/*
 * Handles taps on the rows of a work order's detail list. Only a row whose id is 1 and whose type
 * equals 1 acts: the delegate stored in that row is started for a result with request code 4, and
 * DELEGATE is the fragment that receives it. Every other row, and long clicks and child clicks, do
 * nothing.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.List;

/**
 * 工单详情列表子项监听类
 */

public class MyWorkOrderDetailOnClickListener extends SimpleClickListener{

    private final TyjDelegate DELEGATE;

    /**
     * @param DELEGATE 当前的fragment
     */
    public MyWorkOrderDetailOnClickListener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<ListBean> data = adapter.getData();
        // 获取点击行的数据对象
        ListBean listBean = data.get(position);
        // id 和 type 均为 1 的一项用于修改操作人
        if (listBean.getId() == 1 && ObjectUtils.equals(1,listBean.getType()) ){
            TyjLogger.d("@@修改操作人");
            TyjDelegate changeTheSpeakerDelegate = listBean.getDelegate();
            // The started delegate's result comes back to DELEGATE tagged with 4, so the receiving
            // code must check for that value to know it came from this operator change.
            DELEGATE.getSupportDelegate().startForResult(changeTheSpeakerDelegate,4);
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
