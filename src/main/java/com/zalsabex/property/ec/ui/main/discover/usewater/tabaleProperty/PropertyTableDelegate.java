/*
 * Screen with a water-meter asset title that hosts a list pane and a content pane. Its one string
 * argument, item, is read in onCreate and handed to both panes. On lazy init it goes to a
 * VerticalListDelegate, and later to a ContentDelegate that is loaded whenever an RxBus
 * LOAD_ROOT_CONTENT event delivers a building code. Content loaded from this class always has type
 * "house", so ContentDelegate fetches its rows from the server.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content.ContentDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.list.VerticalListDelegate;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.Subscribe;

/**
 * Tab分类代理
 ***/

public class PropertyTableDelegate extends TyjDelegate {

    private static final String ITEM = "ITEM";
    private String item = "";
    /**
     * This value is passed as the content type, and ContentDelegate treats "house" as the case
     * that makes a network request.
     */
    private static final String TYPE = "house";

    public static PropertyTableDelegate newInstance(String Item) {
        Bundle args = new Bundle();
        args.putString(ITEM, Item);
        PropertyTableDelegate fragment = new PropertyTableDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // With no arguments, item stays the empty string. A Bundle that lacks the key gives
            // null instead.
            item = args.getString(ITEM);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_property_table;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("水表资产").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {

    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The list pane gets the same item value that the content pane will later receive.
        final VerticalListDelegate listDelegate = VerticalListDelegate.newInstance(this.item);
        getSupportDelegate().loadRootFragment(R.id.vertical_list_container, listDelegate);
    }

    /**
     * Each event loads a fresh ContentDelegate into the content container for the received
     * building code, and passes the same item along.
     */
    @Subscribe(code = TyjRxBusKey.LOAD_ROOT_CONTENT)
    public void loadRootContent(String buildingCode) {
        getSupportDelegate().loadRootFragment(R.id.sort_content_container,
                ContentDelegate.newInstance(buildingCode, TYPE,this.item));
    }

}
