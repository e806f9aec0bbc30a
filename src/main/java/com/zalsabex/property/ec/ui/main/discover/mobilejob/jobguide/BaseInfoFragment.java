/*
 * Shows a work object's basic details as a read-only list, rebuilt each time a
 * WorkObjectDetailEvent arrives on the main thread. onBindView first sets up the RecyclerView and
 * creates contentAdapter over the shared contentData list. updateData then passes the event's
 * detail bean to fillContentData, which clears contentData, appends one ListItem per field and
 * hands the list back to the adapter. Because fillContentData calls contentAdapter,
 * initRecyclerView has to have run before any update is handled.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WorkObjectDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.SelectClassifyFragment;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseInfoFragment extends TyjDelegate {

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    /**
     * Created in initRecyclerView over contentData itself, so the adapter and this fragment hold
     * the same list object.
     */
    private ListAdapter contentAdapter;
    /**
     * Reused across updates: fillContentData clears and refills this list in place rather than
     * allocating a new one.
     */
    private List<ListItem> contentData = new ArrayList<>();
    /**
     * Incremented every time the image row is built, so successive rebuilds give that row the type
     * values 0, 1, 2 and so on.
     */
    private int count = 0;

    /**
     * Drops a trailing ".0" from whole numbers by parsing the text as a double and comparing it
     * with its int cast, so "5.0" gives "5" and "2.5" stays "2.5". Text that fails to parse,
     * including null, comes back unchanged. Values beyond the int range fail the comparison and
     * come back in Double's own format.
     */
    private String formatNumber(String numberStr) {
        String result = numberStr;
        try {
            double num = Double.parseDouble(numberStr);
            // 检查是否是整数
            if (num == (int) num) {
                // 是整数，返回整数形式
                result = String.valueOf((int) num);
            } else {
                // 不是整数，返回小数形式
                result = String.valueOf(num);
            }
        } catch (Exception e) {
            // 解析失败，保持原样
        }
        return result;
    }
    
    /**
     * Rebuilds the list from one detail bean. The name, address, type, classification, amount,
     * department, parent and image rows are always added. The six equipment rows are added only
     * for category "0", and the description row only for "2". With a null bean every value stays
     * empty, but category keeps its "0" default, so the equipment rows still appear.
     */
    private void fillContentData(JobGuideBean.DataBean.WorkObjectDetailBean workObjectDetailBean) {
        contentData.clear();
        String name = "";
        String address = "";
        String category = "0";
        String classify = "";
        String unit = "";
        String supplier = "";
        String supplyDate = "";
        String productDate = "";
        String productor = "";
        String model = "";
        String installDate = "";
        String classifyBean = "";
        String secondClassification = "";
        String equipDepartment = "";
        // Stays null when there is no bean; the amount row then shows only the unit.
        Double quantity = null;
        String equip_type="";

        if (workObjectDetailBean != null) {

            name = workObjectDetailBean.getName();
            address = workObjectDetailBean.getAddress();

            // Null or empty becomes "" before the switch, because switching on a null String
            // throws; "" matches no case and leaves equip_type empty.
            category = TextUtils.isEmpty(workObjectDetailBean.getCategory()) ? "" : workObjectDetailBean.getCategory();
            supplier = workObjectDetailBean.getSupplier();
            supplyDate = workObjectDetailBean.getPurchaseDate();
            productDate = workObjectDetailBean.getProductDate();
            productor = workObjectDetailBean.getProducer();
            installDate = workObjectDetailBean.getInstallDate();
            workObjectDetailBean.getMange();
            switch (category) {
                case "0":
                    equip_type = "设备仪器类";
                    break;
                case "1":
                    equip_type = "建构(筑)物类";
                    break;

                case "2":
                    equip_type = "植物";
                    break;
            }

            // Reread without the empty check; the row blocks below compare it with "0".equals and
            // "2".equals, so a null value adds neither block instead of throwing.
            category = workObjectDetailBean.getCategory();
            equipDepartment = workObjectDetailBean.getMange();
            quantity = workObjectDetailBean.getNumber();
            unit = workObjectDetailBean.getUnits();
            model = workObjectDetailBean.getModel();
            classifyBean = workObjectDetailBean.getWorkObjectName();
            secondClassification = workObjectDetailBean.getParentCode();
            classify = workObjectDetailBean.getDescription();
        }

        // Every text row uses item type 24; only the image row at the end uses a different type.
        ListItem nameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("名称")
                .setValue(name)
                .build();
        contentData.add(nameItem);
        //地址
        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("地址")
                .setValue(address)
                .build();
        contentData.add(addressItem);


        ListItem equip_classify = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("类别")
                .setValue(equip_type)
                .build();
        contentData.add(equip_classify);

        // Unlike the other rows, this one also carries a delegate, and a new
        // SelectClassifyFragment is created on every rebuild.
        ListItem classifyBeanItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setDelegate(new SelectClassifyFragment())
                .setId(4)
                .setText("分类")
                .setValue(classifyBean)
                .build();
        contentData.add(classifyBeanItem);
        // 数量/单位
        String amount = "";
        // The number and the unit are joined with no separator: quantity 3.0 with unit "m" gives
        // "3m", and 2.5 gives "2.5m"; a missing unit adds nothing. With no quantity, the row shows
        // only the unit.
        if (quantity != null) {
            amount= formatNumber(String.valueOf(quantity));
            amount = amount + (unit == null ? "" : unit);
        }else{
            amount=unit;
        }
        ListItem amountItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("数量/单位")
                .setValue(amount)
                .build();
        contentData.add(amountItem);
        // Equipment-only rows, in the order supplier, production date, producer, model, purchase
        // date, install date.
        if ("0".equals(category)) {
            ListItem supplyItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(6)
                    .setText("供应商")
                    .setValue(supplier)
                    .build();
            contentData.add(supplyItem);

            ListItem supplyDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(7)
                    .setText("出厂日期")
                    .setValue(productDate)
                    .build();
            contentData.add(supplyDateItem);

            ListItem productorItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("生产厂家")
                    .setValue(productor)
                    .build();
            contentData.add(productorItem);

            ListItem modelItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(9)
                    .setText("规格型号")
                    .setValue(model)
                    .build();
            contentData.add(modelItem);

            ListItem installDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(10)
                    .setText("购置日期")
                    .setValue(supplyDate)
                    .build();
            contentData.add(installDateItem);

            ListItem repairDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(11)
                    .setText("安装日期")
                    .setValue(installDate)
                    .build();
            contentData.add(repairDateItem);

        }

        if ("2".equals(category)) {
            ListItem descriptionItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(12)
                    .setText("描述")
                    .setValue(classify)
                    .build();
            contentData.add(descriptionItem);
        }

        ListItem equip_department = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(13)
                .setText("管理部门")
                .setValue(equipDepartment)
                .build();

        contentData.add(equip_department);

        ListItem parentClassificationItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(14)
                .setText("父级资产")
                .setValue(secondClassification)
                .build();
        contentData.add(parentClassificationItem);

        List<String> imgList = new ArrayList<>();

        // Image paths are read only from a non-null bean; a missing or empty path list still adds
        // the image row, with an empty list.
        List<String> imgPath = workObjectDetailBean != null ? workObjectDetailBean.getImgPaths() : null;
        if (imgPath != null && !imgPath.isEmpty()) {
            // The host is read once, and each relative path is appended to it, so ["a.jpg"]
            // becomes [HOST + "a.jpg"].
            String HOST =new ApiConfig().HTTP_IMAGE_URL();
            for (int i = 0; i < imgPath.size(); i++) {
                imgList.add(HOST + imgPath.get(i));
            }
        }
        ListItem imgItem = new ListItem.ListItemBuilder()
                .setItemType(52)
                .setType(count++)
                .setId(15)
                .setText("图片")
                .setImgList(imgList)
                .build();
        contentData.add(imgItem);
        // Passes the same contentData instance the adapter was constructed with.
        contentAdapter.setNewData(contentData);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(decoration);
        // 初始化适配器
        contentAdapter = new ListAdapter(contentData, getParentDelegate());
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_base_info;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecyclerView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(WorkObjectDetailEvent workObjectDetailEvent) {
        if (workObjectDetailEvent != null) {
            fillContentData(workObjectDetailEvent.getWorkObjectDetail());
        }
    }

}
