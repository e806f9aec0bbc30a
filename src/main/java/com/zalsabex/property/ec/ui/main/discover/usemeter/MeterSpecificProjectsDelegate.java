/*
 * Builds a two-part meter statistics screen: a three-column grid filled from a statistics request
 * and a vertical list of four fixed menu entries. onBindView sets the title, wires both
 * RecyclerViews, starts the request, then fills the menu entries. The success, error and failure
 * callbacks all pass through SpcificProjeceListConverter and initSpecific, so the grid gets an
 * adapter even when the request does not succeed; the latest converted result is kept in the bean
 * field.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.adapter.SpecificProjectsAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.clickListener.SpecificProjectsOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.converter.SpcificProjeceInitDateConverter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.converter.SpcificProjeceListConverter;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表数统计界面
 */

public class MeterSpecificProjectsDelegate extends TyjDelegate {

    @BindView(R.id.rl_statistics)
    RecyclerView rlStatistics;
    private SpecificProjectsAdapter mAdapter;
    private List<MultipleItemEntity> list;
    private MultipleItemEntity mkjDate;
    @BindView(R.id.rl_recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list for mListAdapter; the adapter holds this same list, so entries added to it show
     * without building a new adapter.
     */
    private List<ListBean> data = new ArrayList<>();
    private ListAdapter mListAdapter = null;
    /**
     * Latest converted statistics result, overwritten by whichever request callback runs.
     */
    MultipleItemEntity bean = null;
    @Override
    public Object setLayout() {
        return R.layout.delegate_spcific_projects;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        // initRefreshLayout runs before the request so both RecyclerViews have layout managers
        // before any callback sets the grid adapter; initDate fills data, which mListAdapter
        // already holds, during binding so the entries are present at the first layout without a
        // notify call.
        initTitle();
        initRefreshLayout();
        Http_Wmeter_Statistics(getContext());
        initDate();
    }

    /**
     * 请求统计数据
     *
     * @param context
     */
    private void Http_Wmeter_Statistics(Context context) {

        // Posts the company id and project id stored in preferences to the statistics endpoint.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.METER_STATISTICS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        bean = new SpcificProjeceListConverter().convert(response);
                        initSpecific(bean);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Converting null instead of returning early still attaches a grid
                        // adapter, built from whatever the converter produces for null input,
                        // after a server error.
                        bean = new SpcificProjeceListConverter().convert(null);
                        initSpecific(bean);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure follows the same path as a server error but shows a
                        // fixed message, since no server text is available.
                        bean = new SpcificProjeceListConverter().convert(null);
                        initSpecific(bean);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * 初始化视图,添加list适配器
     */
    private void initRefreshLayout() {

        // Three columns per row for the statistics grid; the lower list is a plain vertical list.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rlStatistics.setLayoutManager(manager);

        final LinearLayoutManager managers = new LinearLayoutManager(getContext());
        final Context context = getContext();
        recyclerView.setLayoutManager(managers);
        mListAdapter = new ListAdapter(data, this);
        recyclerView.setAdapter(mListAdapter);

        // getContext returns null when the fragment is not attached, so the divider, whose color
        // must be resolved from a context, is added only when one exists; adapter and touch
        // listener are set either way.
        if (context != null) {

            recyclerView.addItemDecoration(
                    BaseDecoration.create(
                            ContextCompat.getColor(context, R.color.app_background), 3));
        }
        recyclerView.addOnItemTouchListener(new SpecificProjectsOnClickListener(this));
    }

    /**
     * 设置下半部分资源数据
     */

    private void initDate() {
        initOption();
    }

    /**
     * Returns the statistics grid RecyclerView rlStatistics.
     */
    public View getTitle() {
        return rlStatistics;
    }

    /**
     * 初始化下半部分数据
     */
    private void initOption() {

            // The four entries share the ITEM_IMAGE_DATA type and differ by id and text; they are
            // appended in display order with ids 3 through 6.
            ListBean mDataRecall = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(3)
                    .setText("数据召测")
                    .build();
            data.add(mDataRecall);

            ListBean mHistoricalTasks = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(4)
                    .setText("历史任务")
                    .build();
            data.add(mHistoricalTasks);

            ListBean mAssetWaterStatemen = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(5)
                    .setText("资产电表")
                    .build();
            data.add(mAssetWaterStatemen);

            ListBean mTableStructure = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(6)
                    .setText("表结构")
                    .build();
            data.add(mTableStructure);
    }

    /**
     * 设置上半部分条目数据
     */

    private void initSpecific(MultipleItemEntity text) {

        // A new adapter is built for each result instead of updating the old one, so each callback
        // replaces whatever the grid showed before.
        list = new SpcificProjeceInitDateConverter().convert(text);
        mAdapter = new SpecificProjectsAdapter(list);
        rlStatistics.setAdapter(mAdapter);
    }


    private void initTitle() {

        setTitle(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name()))
                .setTitleLeft();
    }

}
