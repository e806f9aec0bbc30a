/*
 * Handles taps on content rows by opening a per-building page from the parent delegate. The tapped
 * entity's ITEM field chooses the page: "add" opens SelectWatchPropertyDelegate and any other
 * value opens watchPropertyDelegate. Both pages are given the row's NAME, TEXT and TYPE.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.SelectWatchPropertyDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.watchPropertyDelegate;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class ContentOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    /**
     * This marker is compared with each row's ITEM, which ContentDataConverter copies from the
     * item argument passed down from PropertyTableDelegate.
     */
    private String item = "add";

    public ContentOnClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<MultipleItemEntity> data = adapter.getData();
        final MultipleItemEntity bean = data.get(position);
        // For example, a row built with item "add" opens the select page, and a row built with
        // item "view" opens the watch page.
        if (ObjectUtils.equals(bean.getField(MultipleFields.ITEM).toString(), item)) {
            // Starting through the parent's support delegate pushes the page from the table screen
            // that hosts the content pane, not inside the pane's own container. The value 2 is
            // passed as the launch mode argument.
            final SupportFragmentDelegate supportDelegate = DELEGATE.getParentDelegate().getSupportDelegate();
            supportDelegate.start(SelectWatchPropertyDelegate.newInstance(bean.getField(MultipleFields.NAME).toString(),
                    bean.getField(MultipleFields.TEXT).toString(),
                    bean.getField(MultipleFields.TYPE).toString()), 2);
        } else {
            final SupportFragmentDelegate supportDelegate = DELEGATE.getParentDelegate().getSupportDelegate();
            supportDelegate.start(watchPropertyDelegate.newInstance(bean.getField(MultipleFields.NAME).toString(),
                    bean.getField(MultipleFields.TEXT).toString(),
                    bean.getField(MultipleFields.TYPE).toString()), 2);
        }


    }

    /**
     * Long presses and child-view clicks are ignored.
     */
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
