/*
 * Makes the company list single-select: tapping a row marks it selected, clears the flag on every
 * other row, and redraws the whole list. Long clicks and child clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;

import java.util.List;

/**
 * 项目选择：点中的一行被选中，其余取消
 */
public class CompanyInformationClickListener extends SimpleClickListener {
    private final CompanyInformationDelegate DELEGATE;

    public CompanyInformationClickListener(CompanyInformationDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<CompanyInformation> data = adapter.getData();
        // Every row is set to i == position, so exactly one row ends up selected even if several
        // were flagged before. Tapping the selected row keeps it selected.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIsSelect(i == position);
        }
        // The whole list is refreshed because any row's flag may have changed.
        adapter.notifyDataSetChanged();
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
