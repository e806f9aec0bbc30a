/*
 * Shows one water project's screen: a three-column grid of meter statistics fetched from the
 * server, and a list of four shortcut entries that open further screens. onBindView sets the title
 * from the stored project name and wires both RecyclerViews. It then sends the statistics request
 * with the stored company and project ids, and finally fills the shortcut list. The request's
 * success, error and failure callbacks all end in initSpecific, which passes the converted result
 * through SpcificProjeceInitDateConverter and installs a fresh SpecificProjectsAdapter on the
 * grid. On error or failure the grid is still built, from what the converter returns for a null
 * response. Taps on the shortcut list are routed by item id through
 * SpecificProjectsOnClickListener.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.adapter.SpecificProjectsAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.clickListener.SpecificProjectsOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.converter.SpcificProjeceInitDateConverter;
import com.zalsabex.property.ec.ui.main.discover.usewater.converter.SpcificProjeceListConverter;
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
 * @描述 用水->具体项目 界面
 */

public class SpecificProjectsDelegate extends TyjDelegate {
    /**
     * Grid of meter statistics; it gets an adapter only after a statistics request callback runs,
     * not at bind time.
     */
    @BindView(R.id.rl_statistics)
    RecyclerView rlStatistics;
    /**
     * Shortcut list backed by data and mListAdapter; its item taps go to
     * SpecificProjectsOnClickListener.
     */
    @BindView(R.id.rl_recyclerView)
    RecyclerView recyclerView;
    private SpecificProjectsAdapter mAdapter;
    private MultipleItemEntity mkjDate; //快捷查询
    /**
     * Shortcut entries; this same list object is handed to ListAdapter in initRefreshLayout and
     * only filled afterwards by initOption.
     */
    private List<ListBean> data = new ArrayList<>();
    private ListAdapter mListAdapter = null;
    private List<MultipleItemEntity> list;
    /**
     * Last result of SpcificProjeceListConverter, set by whichever request callback ran; null
     * until one of them does.
     */
    MultipleItemEntity bean = null;
    @Override
    public Object setLayout() {
        return R.layout.delegate_spcific_projects;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Layout managers are set on both lists before the request is sent, so rlStatistics
        // already has its grid manager when a callback installs the adapter.
        initTitle();          //加载标题
        initRefreshLayout();  //加载快捷功能
        Http_Wmeter_Statistics(getContext());       //json数据回来
        // Adds the shortcut entries after the list adapter was created over the same data list.
        initDate();
    }

    @Override
    public void onBackPressListener() {


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * 仪表统计数据
     */
    private void Http_Wmeter_Statistics(Context context) {
        // Posts companyId and projectId read from stored preferences to the statistics endpoint,
        // with a loader tied to the given context. Each of the three outcomes ends in
        // initSpecific, so the grid receives an adapter however the request completes.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WMETER_STATISTICS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                         // The converted response is kept in bean and then turned into the grid's
                         // item list by initSpecific.
                         bean = new SpcificProjeceListConverter().convert(response);
                         initSpecific(bean);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // On a server error the converter is given null, so the grid is built from
                        // its no-data result, and the server message is shown.
                        bean = new SpcificProjeceListConverter().convert(null);
                        initSpecific(bean);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Same null fallback as the error case when the request itself fails, with
                        // a fixed network-failure message.
                        bean = new SpcificProjeceListConverter().convert(null);
                        initSpecific(bean);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }
    /**
     * 加载快捷查询功能
     */
    private void initRefreshLayout() {
        // Three columns; SpecificProjectsAdapter reports a span size of 3, the full width of this
        // grid.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rlStatistics.setLayoutManager(manager);


        LinearLayoutManager managers = new LinearLayoutManager(getContext());
        final Context context = getContext();
        recyclerView.setLayoutManager(managers);
        mListAdapter = new ListAdapter(data,this);
        recyclerView.setAdapter(mListAdapter);

        if (context != null) {
            // The divider colour needs a Context; when getContext returns null the list is left
            // without this decoration.
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(context, R.color.app_background), 3));
        }
        // The listener switches on each tapped item's id, so the ids set in initOption decide
        // which screen opens.
        recyclerView.addOnItemTouchListener(new SpecificProjectsOnClickListener(this));

    }

    private void initDate(){
        //加载快捷查询选项的数据
        initOption();
    }
    /**
     * Returns the statistics grid, not a title view.
     */
    public View getTitle() {
        return rlStatistics;
    }
    /**
     * 加载快捷查询功能的选项
     */
    private void initOption() {
        // Ids 3 to 6 are the cases matched in SpecificProjectsOnClickListener.onItemClick;
        // changing one here without changing it there leaves that entry doing nothing on tap.
        final ListBean mDataRecall = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(3)
                .setText("数据召测")
                .build();
        data.add(mDataRecall);
        final ListBean mHistoricalTasks = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(4)
                .setText("历史任务")
                .build();
        data.add(mHistoricalTasks);
        final ListBean mAssetWaterStatemen = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(5)
                .setText("资产水表")
                .build();
        data.add(mAssetWaterStatemen);
        final ListBean mTableStructure = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(6)
                .setText("表结构")
                .build();
        data.add(mTableStructure);
    }

    /**
     *加载仪表统计数据
     */
    private void initSpecific(MultipleItemEntity bene) {
        //Json转换成转换成List数组
        list = new SpcificProjeceInitDateConverter().convert(bene);
        //数据注入Adapter
        mAdapter = new SpecificProjectsAdapter(list);
        //加载到控件中
        rlStatistics.setAdapter(mAdapter);
    }
    /**
     * 加载标题
     */
    private void initTitle() {
        // The title comes from the project name stored in preferences, not from arguments passed
        // to this delegate.
        setTitle(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name())).setTitleLeft();
    }
}
