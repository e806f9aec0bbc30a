/*
 * Shows one temporary entry/exit record as three lists inside a scroll view: basic info, entry
 * info and handling info. initRootView connects each RecyclerView to a ListAdapter over its own
 * item list. onBindView then fills the lists with fixed rows and binds click handlers, so the
 * adapters must exist before loadData runs. Tapping the sign view on the last entry row removes
 * that row and shows the handling group, and the cancel button in the handling list puts the row
 * back. Taps on handling rows open a time picker or the position screen.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * - 临时进出详情
 */
public class TempEntryExitDetailFragment extends TyjDelegate {
  private static final String TAG = "TempEntryExitDetailFrag";

  @BindView(R2.id.rv_base_info)
  RecyclerView rvBaseInfo;
  @BindView(R2.id.rv_entry_info)
  RecyclerView rvEntryInfo;
  @BindView(R2.id.rv_handle_info)
  RecyclerView rvHandleInfo;
  @BindView(R2.id.group_handle)
  Group groupHandle;
  @BindView(R2.id.nest_scroll)
  NestedScrollView nestedScrollView;

  /**
   * Each adapter is built over the matching list field below, and loadData passes that same list
   * back through setNewData.
   */
  private ListAdapter baseAdapter;
  private ListAdapter entryAdapter;
  private ListAdapter handleAdapter;

  private List<ListItem> baseList = new ArrayList<>();
  private List<ListItem> entryList = new ArrayList<>();
  private List<ListItem> handleList = new ArrayList<>();


  @Override
  public Object setLayout() {
    return R.layout.frament_temp_entry_exit_detail;
  }

  @Override
  public void initRootView(View rootView) {
    super.initRootView(rootView);

    // One decoration object is shared by all three lists. Its four numbers are passed to
    // SpaceItemDecoration as given.
    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 1, 10, 0);
    // 基本信息
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvBaseInfo.setLayoutManager(layoutManager);
    rvBaseInfo.addItemDecoration(itemDecoration);
    baseAdapter = new ListAdapter(baseList, this);
    rvBaseInfo.setAdapter(baseAdapter);

    // 进出信息
    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
    rvEntryInfo.setLayoutManager(layoutManager2);
    rvEntryInfo.addItemDecoration(itemDecoration);
    entryAdapter = new ListAdapter(entryList, this);
    rvEntryInfo.setAdapter(entryAdapter);

    // 处理操作
    LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
    rvHandleInfo.setLayoutManager(layoutManager3);
    rvHandleInfo.addItemDecoration(itemDecoration);
    handleAdapter = new ListAdapter(handleList, this);
    rvHandleInfo.setAdapter(handleAdapter);

  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    setTitle("详情").setTitleLeft();
    loadData();
    bindListeners();

  }

  /**
   * Clearing first means a repeated call replaces the rows instead of appending to them.
   */
  private void loadData() {
    baseList.clear();
    entryList.clear();
    handleList.clear();

    // 基本信息
    ListItem item0 = new ListItem.ListItemBuilder()
            .setId(1)
            .setItemType(55)
            .setText("张三")
            .setValue("132000000001")
            .build();
    baseList.add(item0);

    ListItem item1 = new ListItem.ListItemBuilder()
            .setId(2)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("临时进出原因")
            .setValue("装修")
            .build();
    baseList.add(item1);
    ListItem item2 = new ListItem.ListItemBuilder()
            .setId(3)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("进出地址")
            .setValue("xxxxx")
            .build();
    baseList.add(item2);
    ListItem item3 = new ListItem.ListItemBuilder()
            .setId(4)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("有效时间区间")
            .setValue("xxxxx-xxxxx")
            .build();
    baseList.add(item3);

    // 进出信息
    ListItem data0 = new ListItem.ListItemBuilder()
            .setId(1)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("进入时间")
            .setValue("xxxxx-xxxxx")
            .build();
    entryList.add(data0);

    ListItem data1 = new ListItem.ListItemBuilder()
            .setId(2)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("进入打卡地址")
            .setValue("xxxxx")
            .build();
    entryList.add(data1);

    ListItem data2 = new ListItem.ListItemBuilder()
            .setId(3)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("进入时监管人")
            .setValue("李四")
            .build();
    entryList.add(data2);

    ListItem data3 = new ListItem.ListItemBuilder()
            .setId(4)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("进入方式")
            .setValue("扫码")
            .build();
    entryList.add(data3);

    // The leave row comes from buildLeaveItem so that cancel can rebuild an identical row later.
    // It lands at index 4, which onEntrySignClick relies on.
    ListItem data4 = buildLeaveItem();
    entryList.add(data4);


    // 处理信息
    ListItem handleItem0 = new ListItem.ListItemBuilder()
            .setId(1)
            .setItemType(ListItemType.ITEM_DATA)
            .setText("离开时间")
            .build();
    // Handling rows sit at fixed positions 0 to 3. The click handlers switch on these positions,
    // so reordering the rows changes what each tap does.
    handleList.add(handleItem0);

    ListItem handleItem1 = new ListItem.ListItemBuilder()
            .setId(2)
            .setItemType(51)
            .setText("选择时间")
            .setValue("请选择时间")
            .build();
    handleList.add(handleItem1);
    ListItem handleItem2 = new ListItem.ListItemBuilder()
            .setId(2)
            .setItemType(51)
            .setText("离开打卡地点")
            .setValue("定位或自主选择")
            .build();
    handleList.add(handleItem2);
    ListItem handleItem3 = new ListItem.ListItemBuilder()
            .setId(3)
            .setItemType(56)
            .build();
    handleList.add(handleItem3);

    // The adapters receive the same list objects they already hold, so they display the freshly
    // filled rows.
    baseAdapter.setNewData(baseList);
    entryAdapter.setNewData(entryList);
    handleAdapter.setNewData(handleList);

  }

  private void bindListeners() {
    // Child-view clicks on the entry list, and both child-view and row clicks on the handling
    // list, are routed to the methods below.
    entryAdapter.setOnItemChildClickListener((adapter, view, position) -> onEntrySignClick(adapter,view,position));
    handleAdapter.setOnItemChildClickListener((adapter, view, position) -> onCancelHandleClick(adapter,view,position));
    handleAdapter.setOnItemClickListener((adapter, view, position) -> onHandleItemClick(adapter,view,position));
  }

  private void onEntrySignClick(BaseQuickAdapter adapter, View view, int position) {

    int id = view.getId();
    // Only the sign view reacts. Index 4 is the leave row that loadData appended last or that
    // cancel re-added, so removing it and showing groupHandle swaps the prompt for the handling
    // form.
    if (id == R.id.tv_sign) {
      entryAdapter.remove(4);
      groupHandle.setVisibility(View.VISIBLE);
      // The scroll is posted so that it runs after the newly visible group has been laid out. An
      // immediate scroll would stop short of the new bottom.
      nestedScrollView.post(()-> scrollToBottom());
    }

  }

  private void scrollToBottom() {
    nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
  }

  private void onCancelHandleClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    // Child clicks on rows 1 and 2 do nothing. Only the cancel button on row 3 acts.
    switch (position) {
      case 1:
        break;
      case 2:
        break;
      case 3:
        if (id == R.id.btn_cancel) {
          ListItem item = buildLeaveItem();
          // addData appends the rebuilt leave row, which puts it back at index 4 so a later sign
          // tap removes the right row.
          entryAdapter.addData(item);
          groupHandle.setVisibility(View.GONE);
        }
        break;
      default:break;
    }

  }

  private void onHandleItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped row object is read from the adapter so the picker callback can write the chosen
    // time back into it.
    ListItem listItem = (ListItem) adapter.getData().get(position);

    // Row 1 opens the time picker and row 2 opens the position screen. Other rows do nothing.
    switch (position) {
      case 1:
        showTimePicker(listItem,position);
        break;
      case 2:
        getSupportDelegate().startForResult(new SelectPositionFragment(), 19);
        break;
      default:
        break;
    }

  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // The position screen returns result code 19 with the picked place in poiName, shown in row 2.
    if (data != null && resultCode == 19) {
      handleList.get(2).setValue(data.getString("poiName"));
      handleAdapter.notifyItemChanged(2);
    }
  }

  /**
   * Returns a new object on each call, with the same id, type and text every time.
   */
  private ListItem buildLeaveItem() {
    return new ListItem.ListItemBuilder()
            .setId(5)
            .setItemType(50)
            .setText("离开手动处理")
            .build();
  }

  private void updateItemTime(ListItem listItem, int position, Date date) {
    // Formats the date as year-month-day hour:minute in 24-hour time, stores it as the row's
    // value, and refreshes only that row.
    listItem.setValue(TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    handleAdapter.notifyItemChanged(position);

  }

  private void showTimePicker(ListItem item, int position) {
    // The callback captures the row and its position, so the chosen date ends up in the row that
    // was tapped.
    DialogHelper.getInstance().showFutureTime1Dialog(getContext(), getActivity(),
            date -> updateItemTime(item,position,date));

  }
}
