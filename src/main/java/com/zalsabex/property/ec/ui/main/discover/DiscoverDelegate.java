/*
 * Hosts the workbench tab. It titles the page, fills a three-column grid with the tiles
 * DiscoverConverter builds via DiscoverAdapter, and hands taps to DiscoverClickListener.
 * onBindView runs its three setup steps in a fixed order, because the RecyclerView is looked up in
 * the first step and used by the other two.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class DiscoverDelegate extends BottomItemDelegate {
    RecyclerView rv_workbench = null;
    ImageButton ibnScan;
    TextView etSearch;
    TextView tvBg;
    private DiscoverAdapter mAdapter;
    private List<MultipleItemEntity> list;

    @Override
    public Object setLayout() {
        return R.layout.delegate_discover;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initData();
        initDate();
        initRefreshLayout();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        setTitle("工作台");
        // Must run before initDate and initRefreshLayout, since both of them dereference
        // rv_workbench.
        rv_workbench = $(R.id.rv_work_bench);
    }

    private void initRefreshLayout() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rv_workbench.setLayoutManager(manager);
        final Context context = getContext();
        // The divider decoration is skipped when the fragment has no context, because the color
        // lookup needs one; the grid still lays out without it.
        if (context != null) {
            rv_workbench.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(context, R.color.app_background), 3));
        }
        //点击事件
        rv_workbench.addOnItemTouchListener(new DiscoverClickListener(this));
    }

    private void initDate() {
        // convert() reads only the converter's own arrays, so the tiles do not depend on the JSON
        // passed here.
        list = new DiscoverConverter().setJsonData("").convert();
        mAdapter = new DiscoverAdapter(list);
        rv_workbench.setAdapter(mAdapter);
    }

}
