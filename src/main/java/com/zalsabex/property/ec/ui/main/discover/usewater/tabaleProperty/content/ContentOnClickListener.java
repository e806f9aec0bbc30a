/*
 * Handles taps on content-pane rows by opening a detail screen for the tapped building or
 * category. A row whose ITEM field equals "add" opens SelectWatchPropertyDelegate, and any other
 * row opens watchPropertyDelegate. Both screens receive the row's name, code and type. Screens are
 * started through the host delegate's parent in single-task mode, and long clicks and child clicks
 * do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.SelectWatchPropertyDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.watchPropertyDelegate;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;

public class ContentOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * When a row's ITEM matches this value, a tap opens the selection screen instead of the view
     * screen.
     */
    private String item = "add";

    public ContentOnClickListener(TyjDelegate delegate) {
        DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<MultipleItemEntity> DATA = adapter.getData();
        final MultipleItemEntity ENTITY = DATA.get(position);
        // toString is called on ITEM, NAME, TEXT and TYPE, so every row has to carry all four as
        // non-null values or the tap throws NullPointerException.
        if (ObjectUtils.equals(ENTITY.getField(MultipleFields.ITEM).toString(), item)) {
            // The new screen is started from the parent delegate's support delegate, not from the
            // content pane's own.
            final SupportFragmentDelegate supportDelegate =
                    DELEGATE.getParentDelegate().getSupportDelegate();
            final SelectWatchPropertyDelegate selectWatchPropertyDelegate =
                    SelectWatchPropertyDelegate.newInstance(ENTITY.getField(MultipleFields.NAME).toString()
                            , ENTITY.getField(MultipleFields.TEXT).toString()
                            , ENTITY.getField(MultipleFields.TYPE).toString());
            // launch mode 2: single task
            supportDelegate.start(selectWatchPropertyDelegate, ISupportFragment.SINGLETASK);
        } else {
            final SupportFragmentDelegate supportDelegate =
                    DELEGATE.getParentDelegate().getSupportDelegate();
            // Takes the same three values in the same order as the selection screen: name, then
            // building code, then type.
            final watchPropertyDelegate delegate =
                    watchPropertyDelegate.newInstance(ENTITY.getField(MultipleFields.NAME).toString()
                            , ENTITY.getField(MultipleFields.TEXT).toString()
                            , ENTITY.getField(MultipleFields.TYPE).toString());
            // In single-task mode, an instance of this screen already in the stack is reused
            // instead of stacking a second copy.
            supportDelegate.start(delegate, ISupportFragment.SINGLETASK);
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
