/*
 * A popup that inflates a search or filter layout and fills its RecyclerView with a
 * MultiSelectListAdapter in a vertical linear layout with item spacing. All the setup happens once
 * in the constructor through initView.
 */
package com.zalsabex.property.ec.util.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */

public class MultiSelectListPopupWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private Button btnConfirm, btnReset;
    private MultiSelectListAdapter multiSelectListAdapter;
    private Context context;
    private List<FiltrateBean> list = new ArrayList<>();
    private View viewBottom;

    public MultiSelectListPopupWindow(Context context) {
        super(context);
        // The context must be stored before initView, because inflation and the layout manager
        // both use it.
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.search_query_popup_window, null);
        setContentView(view);
        // Not focusable and not dismissed by outside touches, so the popup stays open until the
        // code closes it.
        setFocusable(false);
        setOutsideTouchable(false);
        recyclerView = view.findViewById(R.id.rv_search_query);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnReset = view.findViewById(R.id.btn_reset);
        viewBottom = view.findViewById(R.id.view);
        // The adapter starts with no data.
        multiSelectListAdapter = new MultiSelectListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0,
                1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(multiSelectListAdapter);
    }
}
