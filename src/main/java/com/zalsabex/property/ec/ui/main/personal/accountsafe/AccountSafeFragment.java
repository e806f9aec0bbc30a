/*
 * Builds the account security screen as a two-row list, sign out and delete account, shown in a
 * RecyclerView. onBindView first fills the data list in initView and only then creates the adapter
 * over it in initRecyclerView. Rows added after that point would not appear unless the adapter is
 * notified. AccountSafeClickListener handles taps and receives this delegate.
 */
package com.zalsabex.property.ec.ui.main.personal.accountsafe;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountSafeFragment extends TyjDelegate {
    @BindView(R2.id.general_setting_recyclerview)
    RecyclerView mRecyclerView;

    ListAdapter mAdapter;

    /**
     * Row models held by reference by the adapter. The ids 1 and 2 tell the two rows apart
     * separately from their position in the list.
     */
    List<ListBean> data = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_generalsetting;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("账号安全").setTitleLeft();
        initView();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initView() {
        final ListBean exit = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("退出登录")
                .build();
        data.add(exit);

        final ListBean delAccount = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("注销账号")
                .build();
        data.add(delAccount);

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new AccountSafeClickListener(this));
        // The divider colour needs a context, so the 5-unit decoration is skipped when the
        // delegate has no context.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
    }


}
