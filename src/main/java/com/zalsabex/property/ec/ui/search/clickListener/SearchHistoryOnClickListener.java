package com.zalsabex.property.ec.ui.search.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.search.base.OnclickItemChanged;
import com.zalsabex.property.ec.util.database.bean.Search;

import java.util.List;

/**
 * A tap on a search history row hands the stored record to the screen, which searches it again.
 */
public class SearchHistoryOnClickListener extends SimpleClickListener {
    private final OnclickItemChanged mOnclickItemChanged;

    public SearchHistoryOnClickListener(TyjDelegate delegate, OnclickItemChanged onclickItemChanged) {
        this.mOnclickItemChanged = onclickItemChanged;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<Search> data = adapter.getData();
        mOnclickItemChanged.onclickItemChanged(data.get(position));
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
