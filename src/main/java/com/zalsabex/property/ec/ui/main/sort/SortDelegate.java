/*
 * A bottom-tab page that inflates delegate_sort and sets a fixed title when its view is bound. On
 * its first lazy load it covers its content with an error view that carries a fixed message, so
 * the tab offers no working content.
 */
package com.zalsabex.property.ec.ui.main.sort;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;

public class SortDelegate extends BottomItemDelegate {
    @Override
    public Object setLayout() {
        return R.layout.delegate_sort;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("联系人");

    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The error view is built after super.onLazyInitView, so it replaces whatever the base
        // class set up on first load.
        showErrorView("该功能没有开放", null)
                .showErrorViewImage(0);

    }
}
