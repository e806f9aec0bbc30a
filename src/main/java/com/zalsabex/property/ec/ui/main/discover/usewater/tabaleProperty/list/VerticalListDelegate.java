/*
 * Fragment for the left-hand building list of the meter-reading screen. onCreate takes the item
 * string from its arguments, and onBindView gives the RecyclerView a linear layout with no item
 * animator. The first lazy init then posts a request carrying the company and project ids saved in
 * preferences. On success VerticalListDataConverter turns the response into rows, which are
 * wrapped in a SortRecyclerAdapter tied to the parent PropertyTableDelegate. The first row's TEXT
 * is then broadcast over RxBus so the content pane loads without a tap.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.list;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.List;

/**
 * @function: 水表抄表左侧分楼栋抄表对象
 */

public class VerticalListDelegate extends TyjDelegate {

    /**
     * Bundle key for the item string passed by newInstance and read back in onCreate.
     */
    private static final String ITEM = "ITEM";

    @BindView(R.id.recycler_view_vertical)
    RecyclerView mRecyclerView = null;

    private String item = "";

    public static VerticalListDelegate newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(ITEM, content);
        VerticalListDelegate delegate = new VerticalListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the key is absent, getString returns null, so item becomes null rather than
            // keeping its empty default.
            item=args.getString(ITEM);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_vertical_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no animator, the notifyItemChanged calls SortRecyclerAdapter makes on selection
        // redraw rows without the default change animation.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Because the request sits in onLazyInitView, it runs when the fragment is first shown,
        // after onBindView has set up the RecyclerView.
        http_getBuilding_Structure();
    }

    /**
     * 请求数据
     */
    public void http_getBuilding_Structure() {
        RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WMETER_GETBUILDINGSTRUCTURE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final List<MultipleItemEntity> data =
                                new VerticalListDataConverter().convert(response,item);

                        // The parent must be a PropertyTableDelegate or this cast throws.
                        PropertyTableDelegate delegate = (PropertyTableDelegate) getParentDelegate();

                        final SortRecyclerAdapter adapter = new SortRecyclerAdapter(data, delegate,item);
                        // The check skips attaching the adapter when the RecyclerView is null
                        // because no view is bound when the response arrives.
                        if (mRecyclerView != null && adapter != null) {
                            mRecyclerView.setAdapter(adapter);
                        }
                        //自动显示第一个
                        if (!data.isEmpty()) {
                            // The first row's TEXT is sent under LOAD_ROOT_CONTENT, matching
                            // SortRecyclerAdapter's default mPrePosition of 0; an empty list sends
                            // nothing.
                            RxBus.get().send(TyjRxBusKey.LOAD_ROOT_CONTENT, data.get(0).getField(MultipleFields.TEXT));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // An error shows the server's message, while a failure shows a fixed
                        // network message.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

}
