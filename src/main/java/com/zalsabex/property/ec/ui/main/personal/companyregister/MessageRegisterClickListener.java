/*
 * Handles taps on a list of ListBean rows. A tap on the row with id 1 opens that row's image full
 * screen, using the delegate given at construction. Every other row, long press and child-view
 * event is ignored.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.imageshow.TyjImageShow;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;

public class MessageRegisterClickListener extends SimpleClickListener {

    /**
     * Navigation host used to push the image viewer; it is fixed for the listener's lifetime.
     */
    private final TyjDelegate DELEGATE;

    public MessageRegisterClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        final int id = bean.getId();
        // Rows are told apart by the id set when the ListBean was built, not by their position,
        // and only id 1 reacts.
        switch (id) {
            case 1:
                // A null or empty image URL means no picture has been filled in yet, so the tap
                // does nothing.
                if (ObjectUtils.isEmpty(bean.getImageUrl())) {
                    break;
                }
                final ArrayList<String> paths = new ArrayList<>();
                paths.add((String) bean.getImageUrl());
                // The viewer gets a one-element path list and starts at index 0. SINGLETASK brings
                // an existing viewer instance on the stack forward instead of pushing a second
                // one.
                DELEGATE.start(TyjImageShow.newInstance(paths, 0), SupportFragment.SINGLETASK);
                break;
            default:
                break;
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
