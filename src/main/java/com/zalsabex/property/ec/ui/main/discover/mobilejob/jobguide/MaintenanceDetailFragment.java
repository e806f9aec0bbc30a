/*
 * Shows one maintenance measure, passed in as a Parcelable argument, on two lists and a total.
 * onCreate reads the measure from the arguments, then onBindView sets up both adapters before
 * loadContent fills them, because loadContent writes into those adapters directly. loadContent
 * turns the measure's fields into labelled rows for the scheme list. It decodes the JSON image
 * paths and material orders with Gson, feeds the orders to the material list and shows the sum of
 * their totals.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.MaintenanceMaterialAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean.DataBean.MaintainanceDetailBean.MeasureBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.MaintenanceMaterialBean;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceDetailFragment extends TyjDelegate {
    private static final String TAG = "MaintenanceDetailFragme";
    /**
     * Rows for the scheme list, shared by reference with contentAdapter, which is built over this
     * same list in initViews.
     */
    private List<ListItem> contentData = new ArrayList<>();
    private ListAdapter contentAdapter;
    private MaintenanceMaterialAdapter maintenanceMaterialAdapter;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were set, and
     * loadContent then shows blank rows.
     */
    private MeasureBean measureBean;
    //维修计划
    @BindView(R2.id.rv_scheme)
    RecyclerView rvScheme;
    //材料列表
    @BindView(R2.id.rv_material)
    RecyclerView rvMaterial;
    //合计
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Must run after initViews, since it uses contentAdapter, maintenanceMaterialAdapter and
     * tvTotalPrice. Every field starts as an empty string, so a missing measure still yields the
     * full set of rows with no values.
     */
    private void loadContent() {
        String title = "";
        String description = "";
        String intervelTime = "";
        String cycleRate = "";
        String cycleTimes = "";
        String cycleDay = "";
        String measure = "";
        if (measureBean != null) {
            title = measureBean.getTitle();
            description = measureBean.getDescription();
            intervelTime = measureBean.getIntervelTime();
            String cycleDays = measureBean.getCycleRate();
            // Maps the rate code to its display label, for example "3" gives 每月. Any code not
            // listed, including "7", falls to the default, which uses the day count instead: with
            // cycleDay "5" the label is "5天".
            switch (cycleDays) {

                case "0":
                    cycleRate = "每日";
                    break;
                case "1":
                    cycleRate = "每周";
                    break;
                case "2":
                    cycleRate = "双周";
                    break;
                case "3":
                    cycleRate = "每月";
                    break;
                case "4":
                    cycleRate = "每季";
                    break;
                case "5":
                    cycleRate = "半年";
                    break;
                case "6":
                    cycleRate = "每年";
                    break;
                case "8":
                    cycleRate = "按需";
                    break;
                default:
                    cycleRate = measureBean.getCycleDay() + "天";
            }
            cycleTimes = measureBean.getCycleTimes();
            cycleDay = measureBean.getCycleDay();
            measure = measureBean.getMeasure();
        }
        // Rows are appended in display order, with fixed ids 1 to 7 and the attachment row using
        // 11. Each row's layout is chosen by its item type.
        ListItem listItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("保养主题")
                .setValue(title)
                .build();
        contentData.add(listItem);

        ListItem listItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("主题简述")
                .setValue(description).build();
        contentData.add(listItem2);

        ListItem listItem3 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("时段")
                .setValue(intervelTime).build();
        contentData.add(listItem3);

        ListItem listItem4 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("频率")
                .setValue(cycleRate).build();
        contentData.add(listItem4);

        ListItem listItem5 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("周期内次数")
                .setValue(cycleTimes).build();
        contentData.add(listItem5);
        ListItem listItem6 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setValue(cycleDay)
                .setText("每次工期(天)").build();
        contentData.add(listItem6);
        ListItem listItem7 = new ListItem.ListItemBuilder()
                .setItemType(48)
                .setId(7)
                .setValue(measure)
                .setText("保养措施").build();
        contentData.add(listItem7);

        List<String> pathList = new ArrayList<>();
        List<MaintenanceMaterialBean> orderList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        if (measureBean != null) {
            String path = measureBean.getPath();
            // A null or empty JSON string makes Gson return null, so each result is null-checked
            // and the lists stay empty rather than null.
            Gson gson = new Gson();
            List<String> tempList = gson.fromJson(path, new TypeToken<List<String>>() {
            }.getType());
            if (tempList != null) {
                pathList.addAll(tempList);
            }
            String orders = measureBean.getMaterialOrder();
            List<MaintenanceMaterialBean> temporder = gson.fromJson(orders, new TypeToken<List<MaintenanceMaterialBean>>() {
            }.getType());
            if (temporder != null) {
                orderList.addAll(temporder);
            }
            // Each material order's total is a decimal string, and a missing one is skipped. For
            // example, totals "3" and "4.5" add up to 7.5 and display as 合计:7.5. With no orders
            // the text still shows 合计:0.
            BigDecimal totalPrice = BigDecimal.ZERO;
            if (!orderList.isEmpty()) {
                for (int i = 0; i < orderList.size(); i++) {
                    String total = orderList.get(i).getTotal();
                    if (!TextUtils.isEmpty(total)) {
                        totalPrice = totalPrice.add(new BigDecimal(total.trim()));
                    }
                }
            }
            // The total and the material list are set only when a measure exists; otherwise they
            // keep their layout defaults.
            tvTotalPrice.setText("合计:" + totalPrice.toPlainString());//合计
            maintenanceMaterialAdapter.setNewData(orderList);
        }
        //图片列表
        if (!pathList.isEmpty()) {
            ApiConfig apiConfig = new ApiConfig();
            String imgUrl = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < pathList.size(); i++) {
                if (!TextUtils.isEmpty(pathList.get(i))) {
                    imgList.add(imgUrl + pathList.get(i));
                }
            }
        }
        // The attachment row is always added, even with an empty image list, so the scheme list
        // always ends with it.
        ListItem listItem8 = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(11)
                .setText("附件")
                .setImgList(imgList).build();
        contentData.add(listItem8);
        contentAdapter.setNewData(contentData);

    }

    /**
     * Both lists use a vertical linear layout and the same one-unit bottom spacing. contentAdapter
     * wraps contentData itself, so the rows loadContent adds belong to that adapter's list.
     */
    private void initViews() {
        //保养方案
        LinearLayoutManager schemeLayoutManager = new LinearLayoutManager(getContext());
        rvScheme.setLayoutManager(schemeLayoutManager);
        SpaceItemDecoration divider2 = new SpaceItemDecoration(0, 0, 0, 1);
        contentAdapter = new ListAdapter(contentData, this);
        rvScheme.addItemDecoration(divider2);
        rvScheme.setAdapter(contentAdapter);
        //材料列表
        LinearLayoutManager materialLayoutManager = new LinearLayoutManager(getContext());
        rvMaterial.setLayoutManager(materialLayoutManager);
        SpaceItemDecoration divider = new SpaceItemDecoration(0, 0, 0, 1);
        rvMaterial.addItemDecoration(divider);
        maintenanceMaterialAdapter = new MaintenanceMaterialAdapter();
        rvMaterial.setAdapter(maintenanceMaterialAdapter);

    }

    /**
     * Stores the measure under the "MeasureBean" key, which onCreate reads back under that same
     * key.
     */
    public static MaintenanceDetailFragment newInstance(MeasureBean measureBean) {
        Bundle args = new Bundle();
        args.putParcelable("MeasureBean", measureBean);
        MaintenanceDetailFragment fragment = new MaintenanceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        // initViews must come before loadContent, because loadContent uses the adapters that
        // initViews creates.
        setTitle("保养方案").setTitleLeft();
        initViews();
        loadContent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            measureBean = bundle.getParcelable("MeasureBean");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_maintenance_detail;
    }
}
