/*
 * Hosts a two-pane meter-asset screen: a vertical list pane and a content pane that is reloaded
 * whenever a building code arrives over the RxBus. The ITEM argument read in onCreate is passed on
 * unchanged to both panes, so it must be set through newInstance before the lazy init runs. The
 * list pane is attached once, on lazy init. The content pane is loaded again on each
 * LOAD_ROOT_CONTENT event.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content.ContentDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.list.VerticalListDelegate;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.Subscribe;

public class PropertyTableDelegate extends TyjDelegate {

    /**
     * This fixed type is handed to every content pane opened from this screen, so ContentDelegate
     * always takes its network-request branch here.
     */
    private static final String TYPE = "house";
    private static final String ITEM = "ITEM";
    private String item = "";

    public static PropertyTableDelegate newInstance(String item) {
        Bundle args = new Bundle();
        args.putString(ITEM, item);
        PropertyTableDelegate delegate = new PropertyTableDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            item = args.getString(ITEM);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_property_table;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("电表资产").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        final VerticalListDelegate listDelegate = VerticalListDelegate.newInstance(item);
        // The item string is what later decides, in ContentOnClickListener, which detail page a
        // row tap opens.
        getSupportDelegate().loadRootFragment(R.id.vertical_list_container, listDelegate);
    }

    /**
     * Runs when an event with this code is delivered, and loads a new ContentDelegate for the
     * received building code into the content container.
     */
    @Subscribe(code = TyjRxBusKey.LOAD_ROOT_CONTENT)
    public void loadRootContent(String buildingCode) {
        getSupportDelegate().loadRootFragment(R.id.sort_content_container,
                ContentDelegate.newInstance(buildingCode, TYPE, item));
    }
}
