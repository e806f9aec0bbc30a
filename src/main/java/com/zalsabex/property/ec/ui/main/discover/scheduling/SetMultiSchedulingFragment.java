/*
 * Shows one day's schedule for a chosen group of staff in one department and lets the user give
 * all of them a shift at once. onCreate reads the department, staff and person lists from the
 * arguments. onBindView then sets up the date, views and listeners and runs the first query. A
 * successful query fills the person rows and the list of selectable shifts. Tapping a shift sends
 * one save request per person, and the day reloads once all of them have finished. The arrow buttons move the
 * day by 24 hours and query again. The add button opens SetTempSchedulingFragment after two checks
 * on the loaded rows.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.MultiSchedulingAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SelectAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.ScheduleItemRequest;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.ScheduleQueryRequest;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SchedulingResponse;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.Staffs;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the selected day in date, queryDate and tvDate, which are always updated together.
 * schedulingsBeanList and allShiftBeanList are filled only by a successful query.
 */
public class SetMultiSchedulingFragment extends TyjDelegate {

  /**
   * 日期布局
   */
  @BindView(R2.id.ibn_previous)
  ImageButton ibnPrevious;
  @BindView(R2.id.tv_date)
  TextView tvDate;
  @BindView(R2.id.ibn_next)
  ImageButton ibnNext;
  /**
   * 数据列表
   */
  @BindView(R2.id.rv_info)
  RecyclerView rvInfo;
  @BindView(R2.id.tv_span)
  TextView tvSpan;
  /**
   * 选择时段布局
   */
  @BindView(R2.id.group_edit)
  Group groupEdit;
  @BindView(R2.id.rv_select)
  RecyclerView rvSelect;
  /**
   * 设置时段布局
   */
  @BindView(R2.id.tv_set_scheduling)
  TextView tvSetScheduling;
  @BindView(R2.id.group_set)
  Group groupSet;

  private static final String TAG = "SetMultiSchedulingFragm";
  /**
   * Department whose id goes into every query and save request. It is set only in onCreate, so the
   * fragment must be built through newInstance before loadSchedulings can run.
   */
  private StructureBean.DataBean.ChildrenBean childrenBean;

  private MultiSchedulingAdapter multiSchedulingAdapter;
  private SelectAdapter selectAdapter;
  /**
   * 标志多个人
   */
  private List<Staffs> staffsList;

  /**
   * 展开与收起
   */
  private boolean isSpan = true;

  /**
   * Header row of rvInfo, inflated in initViews. Its measured height is used as the row height
   * when the list is sized in adjustHeaderHeight.
   */
  private View headerView;

  /**
   * 人员排班数据
   */
  private List<SchedulingResponse.SchedulingData.SchedulingItem> schedulingsBeanList = new ArrayList<>();

  /**
   * 所有班次时间段
   */
  private List<SchedulingResponse.SchedulingData.SelectableShift> allShiftBeanList = new ArrayList<>();

  /**
   * 当前所选日期
   */
  private SimpleDateFormat simpleDateFormat, querySdf;
  /**
   * The day currently shown. The arrow buttons move it 24 hours at a time, and queryDate and the
   * tvDate text are both formatted from it.
   */
  private Date date;

  /**
   * 查询用时间
   */
  private String queryDate = "";


  /**
   * 当前时间戳
   */
  private long oneDay;

  /**
   * Not read here; it is only passed on to SetTempSchedulingFragment in onAddClick.
   */
  private List<DepartmentPersonBean.DataBean> dataBeanList;

  /**
   * The list arguments are cast to ArrayList, so callers must pass ArrayList instances or the cast
   * fails. The keys must match the ones read in onCreate.
   */
  public static SetMultiSchedulingFragment newInstance(StructureBean.DataBean.ChildrenBean childrenBean, List<DepartmentPersonBean.DataBean> dataBeans, List<Staffs> staffsList) {

    Bundle args = new Bundle();

    args.putParcelable("ChildrenBeans", childrenBean);
    args.putParcelableArrayList("Staffs_S", (ArrayList<? extends Parcelable>) staffsList);
    args.putParcelableArrayList("DATA_BEAN_LIST", (ArrayList<? extends Parcelable>) dataBeans);
    SetMultiSchedulingFragment fragment = new SetMultiSchedulingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Object setLayout() {
    return R.layout.fragmetn_set_multi_scheduling;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View view) {
    setTitle("批量排班").setTitleLeft();
    // The order matters. initDate must run first because queryDate is sent by loadSchedulings.
    // initViews must run before bindListeners because it creates selectAdapter.
    initDate();
    initViews();
    bindListeners();

    loadSchedulings();
  }

  /**
   * Reloads the current day whenever an event with this code is posted on the rx bus.
   */
  @Subscribe(code = 42)
  public void refreshData() {
    loadSchedulings();
  }

  /**
   * Both formats are applied to the same Date, so the displayed text and queryDate always name the
   * same day.
   */
  private void initDate() {
    simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    querySdf = new SimpleDateFormat("yyyy-MM-dd");
    date = new Date(System.currentTimeMillis());

    String dateStr = simpleDateFormat.format(date);
    queryDate = querySdf.format(date);
    tvDate.setText(dateStr);
  }

  /**
   * 根据头部高度调整列表高度
   *
   * @param headerHeight 头部高度
   */
  private void adjustHeaderHeight(int headerHeight) {
    // Uses the header height as the row height to cap the list at five rows. For example, a 60 px
    // header with 7 people gives a 300 px list that scrolls, while 3 people gives wrap_content.
    ViewGroup.LayoutParams layoutParams = rvInfo.getLayoutParams();
    if (schedulingsBeanList.size() >= 5) {
      layoutParams.height = 5 * headerHeight;
    } else {
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    rvInfo.setLayoutParams(layoutParams);
  }

  /**
   * 加载排班数据
   */
  private void loadSchedulings() {

    // dateType 1 together with queryDate and the staff list asks for these people's schedule on
    // the selected day.
    ScheduleQueryRequest queryRequest = new ScheduleQueryRequest();
    queryRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
    queryRequest.setDateType(1);
    queryRequest.setDate(queryDate);
    queryRequest.setDepartmentId(childrenBean.getDepartmentId());
    queryRequest.setStaffList(staffsList);
    HttpRequest.builder()
        .loader(getContext())
        .params(queryRequest)
        .url(ApiUrls.QUERY_SCHEDULING)
        .success(new SuccessCallback() {
          @Override
          public void onSuccess(String response) {

            // A null body, null data or an empty schedule list empties both lists and their
            // adapters and returns early.
            SchedulingResponse schedulingResponse = JsonUtils.json2bean(response, SchedulingResponse.class);
            if (schedulingResponse == null) {
              showEmptyDay();
              return;
            }

            if (schedulingResponse.getData() == null) {
              showEmptyDay();
              return;
            }
            List<SchedulingResponse.SchedulingData.SchedulingItem> schedulings = schedulingResponse.getData().getSchedulings();
            if (schedulings == null || schedulings.isEmpty()) {
              showEmptyDay();
              return;
            }

            //设置时段数据
            schedulingsBeanList.clear();
            schedulingsBeanList.addAll(schedulingResponse.getData().getSchedulings());
            multiSchedulingAdapter.setNewData(schedulingsBeanList);

            if (headerView != null) {

              // The header's height is only known after layout, so the list is sized in a layout
              // callback. The callback removes itself so it runs once per load.
              headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                  int width = headerView.getWidth();

                  int height = headerView.getHeight();

                  adjustHeaderHeight(height);
                  headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
              });
            }

            //所有班次
            allShiftBeanList.clear();
            allShiftBeanList.addAll(schedulingResponse.getData().getAllShift());
            // Applies the enabled state for queryDate to the freshly loaded shifts before they are
            // shown.
            refreshShiftStates();


            LoadingDialog.stopLoading();
          }
        }).error(new ErrorCallback() {
      // The error and failure callbacks close the dialog first and show a toast only while the
      // fragment still has a view.
      @Override
      public void onError(String code, String msg) {

        LoadingDialog.stopLoading();
        if (getView() == null) {
          return;
        }
        ToastUtils.showError(getView(), msg);
      }

    }).failure(new FailureCallback() {
      @Override
      public void onFailure() {
        LoadingDialog.stopLoading();
        if (getView() == null) {
          return;
        }
        ToastUtils.showError(getView(), "网络连接失败");
      }
    }).build()
        .postHeader(true);
  }

  private void showEmptyDay() {
    LoadingDialog.stopLoading();
    schedulingsBeanList.clear();
    multiSchedulingAdapter.setNewData(schedulingsBeanList);
    adjustHeaderHeight(0);
    allShiftBeanList.clear();
    selectAdapter.setNewData(allShiftBeanList);
  }

  /**
   * 刷新班次状态
   */
  private void refreshShiftStates() {

    // Every shift option is disabled when queryDate is before today according to
    // DateUtils.isBeforeDate, and enabled otherwise. It is called after a load and also straight
    // after a day change, when the old shifts are still listed.
    int size = allShiftBeanList.size();

    if (DateUtils.isBeforeDate(queryDate, "yyyy-MM-dd")) {
      for (int i = 0; i < size; i++) {
        allShiftBeanList.get(i).setEnabled(false);
      }
    } else {
      for (int i = 0; i < size; i++) {
        allShiftBeanList.get(i).setEnabled(true);
      }
    }

    selectAdapter.setNewData(allShiftBeanList);

  }

  private void bindListeners() {
    // Each click target is routed to a private method of this fragment.
    ibnPrevious.setOnClickListener(this::onPreviousClick);
    ibnNext.setOnClickListener(this::onNextClick);
    tvSetScheduling.setOnClickListener(this::onAddClick);
    tvSpan.setOnClickListener(this::onSpanClick);
    selectAdapter.setOnItemClickLister(this::onItemClick);


  }

  /**
   * The visibility is updated after onPreviousDay because it depends on the new queryDate.
   */
  private void onPreviousClick(View v) {
    onPreviousDay();
    updateSetVisibility();
  }

  private void onNextClick(View v) {
    onNextDay();
    updateSetVisibility();
  }

  private void initViews() {
    // The starting state shows the set group and hides the edit group. updateSetVisibility does
    // not run until the day first changes.
    groupSet.setVisibility(View.VISIBLE);
    groupEdit.setVisibility(View.GONE);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    rvInfo.setLayoutManager(linearLayoutManager);
    // Every attached item gets a top offset of SizeUtils.dp2px(1). Items without an adapter position are
    // skipped.
    rvInfo.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) return;

        outRect.set(0, SizeUtils.dp2px(1), 0, 0);

      }
    });
    multiSchedulingAdapter = new MultiSchedulingAdapter();
    // Inflated against rvInfo so it gets RecyclerView layout params, but not attached, because the
    // adapter places it as its header.
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_multiple_header, rvInfo, false);
    multiSchedulingAdapter.setHeaderView(headerView);
    rvInfo.setAdapter(multiSchedulingAdapter);

    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
    rvSelect.setLayoutManager(linearLayoutManager1);
    selectAdapter = new SelectAdapter(getContext());
    rvSelect.setAdapter(selectAdapter);

  }

  /**
   * isSpan starts true, meaning the shift list is expanded. Each tap flips the flag, the
   * visibility of rvSelect and the button text.
   */
  private void onSpanClick(View view) {

    if (isSpan) {
      tvSpan.setText("展开");
      rvSelect.clearAnimation();

      rvSelect.setVisibility(View.GONE);
      isSpan = false;
    } else {
      tvSpan.setText("收起");
      rvSelect.setVisibility(View.VISIBLE);
      isSpan = true;
    }

  }

  /**
   * 已提交排班的人数
   */
  private int sortSize = 0;

  private int savesLeft = 0;

  private void onItemClick(View view, int pos) {
    assignShifts(pos);
  }

  /**
   * 当某一天时段状态更改时，拿到目前选中的时段重新发布任务
   *
   * @param pos 选中时间段距离list根据时间段的相对值
   */
  private void assignShifts(int pos) {

    // With no staff, nothing is sent and sortSize is left unchanged.
    if (staffsList == null || staffsList.isEmpty()) return;

    //分组
    List<List<Staffs>> groupList = new ArrayList<>();
    int size = staffsList.size();

    // i1 is min(i + 1, size), so each group holds exactly one person; for example, 3 staff give
    // [s0], [s1], [s2]. The sublists are views backed by staffsList.
    for (int i = 0; i < size; ) {
      int i1 = Math.min(i + 1, size);
      List<Staffs> staffsSubList = staffsList.subList(i, i1);
      groupList.add(staffsSubList);
      i = i1;
    }

    savesLeft += groupList.size();

    for (List<Staffs> staffs : groupList) {

      List<ScheduleItemRequest> scheduleItemList = new ArrayList<>();

      for (int i = 0; i < staffs.size(); i++) {
        ScheduleItemRequest scheduleItemRequest = new ScheduleItemRequest();
        scheduleItemRequest.setDate(queryDate);
        scheduleItemRequest.setStaffNumber(staffs.get(i).getStaffNumber());
        // pos indexes allShiftBeanList, so every person is given the same tapped shift.
        scheduleItemRequest.setShiftId(allShiftBeanList.get(pos).getShiftId());
        scheduleItemRequest.setStationId(staffs.get(i).getStationId());
        //如果时段为空，改为休
        String abbreviation = allShiftBeanList.get(pos).getAbbreviation();
        // An empty abbreviation is sent as "休" as the shift name.
        scheduleItemRequest.setShiftName(TextUtils.isEmpty(abbreviation) ? "休" : abbreviation);
        scheduleItemList.add(scheduleItemRequest);
      }

      // sortSize counts the people handled so far in this tap and reaches size only on the last
      // group. For example, with 3 staff it goes 1, 2, 3, and after the third post it is reset to
      // 0 for the next tap.
      //启动等待
      if (sortSize == 0) {
        LoadingDialog.showLoading(getContext());
      }

      sortSize += staffs.size();

      //刷新
      if (sortSize == size) {
        sortSize = 0;
      }
      postSchedulingList(scheduleItemList);

    }

  }

  /**
   * The requests are sent one after another without waiting for each other. The day is reloaded
   * once every sent request has finished, and errors also show a toast.
   */
  private void postSchedulingList(List<ScheduleItemRequest> scheduleItemList) {

    HttpRequest.builder()
        .loader(getContext())
        .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
        .params("departmentId", childrenBean.getDepartmentId())
        .params("scheduling", scheduleItemList)
        .url(ApiUrls.SAVE_SCHEDULING)
        .success(new SuccessCallback() {
          @Override
          public void onSuccess(String response) {
            if (--savesLeft == 0) {
              loadSchedulings();
            }
          }
        }).error(new ErrorCallback() {
      @Override
      public void onError(String code, String msg) {
        if (--savesLeft == 0) {
          loadSchedulings();
        }
        if (getView() == null) {
          return;
        }
        ToastUtils.showError(getView(), msg);
      }

    }).failure(new FailureCallback() {
      @Override
      public void onFailure() {
        if (--savesLeft == 0) {
          loadSchedulings();
        }
        if (getView() == null) {
          return;
        }
        ToastUtils.showError(getView(), "网络连接失败");
      }
    }).build()
        .post(true);
  }

  /**
   * Two checks run in order on the loaded rows, and either one stops the action with a toast. The
   * temp page is then opened for queryDate, with null as its first argument.
   */
  private void onAddClick(View view) {

    //添加之前进行筛选
    // 如果已选择人员中 有人未设置岗位排班，则提示人员 不可设置临时时段
    if (hasUnassigned(schedulingsBeanList)) {
      ToastUtils.showError("已选人员未进行岗位排班，不可设置临时时段！");
      return;
    }
    //判断当前页面时间条件   1、已选择人员中，当前时间不能有已设置的临时排班。
    if (hasTodayTempShift(schedulingsBeanList)) {
      ToastUtils.showError("已选人员已设置今天临时时段，不允许重复设置！");
      return;
    }

    start(SetTempSchedulingFragment.newInstance(null, childrenBean, dataBeanList, queryDate));
  }

  /**
   * 已选人员未进行岗位排班
   */
  private boolean hasUnassigned(List<SchedulingResponse.SchedulingData.SchedulingItem> schedulingBeanList) {

    // Returns true when a person has no shift days or a day has an empty shift list. A null or
    // empty input gives false. The inner break leaves only the day loop, but the flag stays true.
    if (schedulingBeanList == null) return false;

    if (schedulingBeanList.isEmpty()) return false;

    boolean isEmptyShift = false;

    for (int i = 0; i < schedulingBeanList.size(); i++) {

      List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftList = schedulingBeanList.get(i).getShiftList();

      if (shiftList == null || shiftList.isEmpty()) {
        isEmptyShift = true;
        break;
      }

      for (int j = 0; j < shiftList.size(); j++) {
        List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean.ShiftDetail> shift = shiftList.get(j).getShift();
        if (shift == null || shift.isEmpty()) {
          isEmptyShift = true;
          break;
        }
      }
    }

    return isEmptyShift;

  }

  //判断当前页面时间条件   1、已选择人员中，当前时间不能有已设置的临时排班。
  private boolean hasTodayTempShift(List<SchedulingResponse.SchedulingData.SchedulingItem> schedulingBeanList) {
    if (schedulingBeanList == null) return false;
    if (schedulingBeanList.isEmpty()) return false;
    boolean isTodayTemp = false;

    // The scan runs only when queryDate is today according to DateUtils.isEqualNowDate; any other
    // day returns false.
    if (DateUtils.isEqualNowDate(queryDate, "yyyy-MM-dd")) {

      for (int i = 0; i < schedulingBeanList.size(); i++) {

        List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftList = schedulingBeanList.get(i).getShiftList();

        if (shiftList == null || shiftList.isEmpty()) {
          isTodayTemp = false;
          continue;

        }

        for (int j = 0; j < shiftList.size(); j++) {
          List<String> tempShift = shiftList.get(j).getTempShift();
          // A non-empty tempShift on a day sets the flag and stops scanning that person's days.
          if (tempShift != null && !tempShift.isEmpty()) {
            isTodayTemp = true;
            break;
          }
        }


      }
    } else {
      isTodayTemp = false;
    }


    return isTodayTemp;
  }

  /**
   * 按照一天的偏量设置时间
   */
  private void onPreviousDay() {
    // Subtracts 86,400,000 ms (24 × 60 × 60 × 1000). Both strings are rebuilt from the new date
    // before reloading.
    oneDay = date.getTime();
    oneDay = oneDay - 24 * 60 * 60 * 1000;
    date = new Date(oneDay);

    String dateStr = simpleDateFormat.format(date);
    tvDate.setText(dateStr);
    queryDate = querySdf.format(date);

    loadSchedulings();
    refreshShiftStates();
  }

  private void onNextDay() {

    // Adds 86,400,000 ms, then refreshes the text and queryDate and reloads, the same way
    // onPreviousDay does.
    oneDay = date.getTime();
    oneDay = oneDay + 24 * 60 * 60 * 1000;
    date = new Date(oneDay);

    String dateStr = simpleDateFormat.format(date);
    tvDate.setText(dateStr);
    queryDate = querySdf.format(date);

    loadSchedulings();
    refreshShiftStates();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the keys written in newInstance. Without arguments, childrenBean stays null and
    // loadSchedulings fails when it reads the department id.
    Bundle arguments = getArguments();
    if (arguments != null) {
      childrenBean = arguments.getParcelable("ChildrenBeans");
      staffsList = arguments.getParcelableArrayList("Staffs_S");
      dataBeanList = arguments.getParcelableArrayList("DATA_BEAN_LIST");
    }
  }

  /**
   * 判断日期
   */
  private void updateSetVisibility() {

    // The set group is shown only when DateUtils.isAfterDate holds for queryDate, and hidden
    // otherwise.
    if (DateUtils.isAfterDate(queryDate)) {
      groupSet.setVisibility(View.VISIBLE);
    } else {
      groupSet.setVisibility(View.GONE);
    }
  }


}
