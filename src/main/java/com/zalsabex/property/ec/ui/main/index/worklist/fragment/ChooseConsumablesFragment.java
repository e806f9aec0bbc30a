/*
 * Shows the consumables for the stored company and project and passes back the ones the user
 * marks. The list is fetched once on bind into consumablesBeans, the same list the adapter
 * renders, so the success callback only has to refill it and notify the adapter. On submit, the
 * entries whose isSelected is true are sent on RxBus under ADD_CONSUMABLES and goBack is called.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ChooseConsumablesAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Consumables;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseConsumablesFragment extends TyjDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shared with ChooseConsumablesAdapter by reference. It is refilled in place rather than
     * replaced, so the adapter keeps rendering the current contents.
     */
    List<Consumables.DataBean.ConsumablesBean> consumablesBeans = new ArrayList<>();
    ChooseConsumablesAdapter adapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_choose_consumables;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("新增耗材").setTitleLeft();
        // initRecyclerView must run before getConsumablesList, because the success callback calls
        // notifyDataSetChanged on adapter.
        initRecyclerView();
        getConsumablesList();
        setListener();
    }

    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects only the entries marked selected. The list is sent even when it is
                // empty, so every press of submit sends an event.
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < consumablesBeans.size(); i++) {
                    if (consumablesBeans.get(i).isSelected()) {
                        list.add(consumablesBeans.get(i));
                    }
                }
                RxBus.get().send(TyjRxBusKey.ADD_CONSUMABLES, list);
                goBack();
            }
        });
    }

    @Override
    public void onBackPressListener() {

    }

    private void getConsumablesList() {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.GET_CONSUMABLES_LIST)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The parsed response replaces the previous contents instead of adding to
                        // them.
                        Consumables consumables = ParseResult.json2bean(response, Consumables.class);
                        consumablesBeans.clear();
                        consumablesBeans.addAll(consumables.getData().getConsumables());

                        // Walks backwards so that removing a null entry does not shift indices
                        // that are still to be checked.
                        for (int i = consumablesBeans.size() - 1; i >= 0; i--) {
                            if (consumablesBeans.get(i) == null) {
                                consumablesBeans.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                    }
                })
                .build()
                .post();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        //设置Adapter
        adapter = new ChooseConsumablesAdapter(getContext(), consumablesBeans);
        recyclerView.setAdapter(adapter);
    }
}
