/*
 * Shows one staff member's profile: a header with name, staff number and department-group, a list
 * of identity rows plus two links, and an avatar fetched from the server. The person list and
 * department bean travel through the arguments built in newInstance and are unpacked in onCreate.
 * onBindView then fills the header, builds the list, wires clicks and starts the avatar request,
 * in that order. Only the first element of the person list is ever read.
 */
package com.zalsabex.property.ec.ui.main.discover.organization;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean.DataBean.ChildrenBean;
import com.zalsabex.property.ec.ui.main.discover.workattendance.SchedulingFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.MyStatisticsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderListBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.SpaceItemDecoration2;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoFragment extends TyjDelegate {

  @BindView(R2.id.iv_icon)
  ImageView ivIcon;
  @BindView(R2.id.tv_name)
  TextView tvName;
  @BindView(R2.id.tv_department)
  TextView tvDepartment;
  @BindView(R2.id.rv_info)
  RecyclerView rvInfo;

  ListAdapter adapter;

  /**
   * Rows shown by the adapter, in display order; a row's index here is the position later passed
   * to onItemClick.
   */
  List<ListItem> items = new ArrayList<>();

  /**
   * Person records from the arguments; every method reads only element 0 and treats null or empty
   * as nothing to show.
   */
  private List<DepartmentPersonBean.DataBean> dataBean;
  private ChildrenBean childrenBean;

  /**
   * 加载人员头像
   */
  private void loadAvatar() {
    // Each guard skips the request entirely, so the avatar keeps whatever the layout shows by
    // default.
    if (dataBean == null) return;
    if (dataBean.isEmpty()) return;
    if (TextUtils.isEmpty(dataBean.get(0).getAccountCode())) return;
    List<String> list = new ArrayList<>();
    list.add(dataBean.get(0).getAccountCode());
    // Sends the single account code as a one-element list and expects a WorkOrderListBean-shaped
    // reply whose first entry carries the image address.
    HttpRequest.builder()
        .loader(getContext())
        .params("accountCodes", list)
        .url(ApiUrls.ACCOUNT_IMAGE_URL)
        .success(new SuccessCallback() {
          @Override
          public void onSuccess(String response) {
            WorkOrderListBean listBean = JsonUtils.json2bean(response, WorkOrderListBean.class);
            if (listBean != null) {
              List<WorkOrderListBean.WorkOrderItemBean> data = listBean.getData();
              if (data != null && !data.isEmpty()) {
                // Only the first returned image is used, center-cropped into ivIcon; an empty or
                // unparsable reply leaves the avatar untouched.
                Glide.with(getContext())
                    .load(data.get(0).getImage())
                    .centerCrop()
                    .into(ivIcon);
              }
            }
          }
        })
        .error(new ErrorCallback() {
          @Override
          public void onError(String code, String msg) {
            // Server-reported errors show the server's own message, while transport failures below
            // show a fixed network-failure text.
            ToastUtils.showError(getView(), msg);
          }
        })
        .failure(new FailureCallback() {
          @Override
          public void onFailure() {
            ToastUtils.showError(getView(), "网络连接失败");
          }
        })
        .build()
        .post(false);
  }

  /**
   * 初始化证件号码等信息
   */
  private void initInfoList() {


    // Empty defaults keep the three value rows present, with blank values, when no person record
    // was passed.
    String staffcardID = "";
    String staffMobile = "";
    String staffNumber = "";
    if (dataBean != null && !dataBean.isEmpty()) {
      staffcardID = dataBean.get(0).getStaffcardID();
      staffMobile = dataBean.get(0).getStaffMobile();
      staffNumber = dataBean.get(0).getStaffNumber();
    }

    // The three type-24 rows carry a value text; the two type-20 rows added after them carry an
    // empty value and act as links.
    ListItem item = new ListItem.Builder()
        .setItemType(ListItemType.ITEM_DATA)
        .setId(1)
        .setText("证件号码")
        .setValue(staffcardID)
        .build();
    items.add(item);

    item = new ListItem.Builder()
        .setItemType(ListItemType.ITEM_DATA)
        .setId(2)
        .setText("移动电话")
        .setValue(staffMobile)
        .build();
    items.add(item);

    item = new ListItem.Builder()
        .setItemType(ListItemType.ITEM_DATA)
        .setId(3)
        .setText("工号")
        .setValue(staffNumber)
        .build();
    items.add(item);

    // This row lands at index 3 and the next at index 4, matching the positions handled in
    // onItemClick.
    item = new ListItem.Builder()
        .setItemType(ListItemType.ITEM_NORMAL)
        .setId(4)
        .setText("查看排班")
        .setValue("")
        .build();
    items.add(item);

    item = new ListItem.Builder()
        .setItemType(ListItemType.ITEM_NORMAL)
        .setId(5)
        .setText("查看考勤")
        .setValue("")
        .build();
    items.add(item);


    LinearLayoutManager m = new LinearLayoutManager(getContext());

    // The fragment itself is passed to the adapter together with the row list.
    adapter = new ListAdapter(items, this);

    SpaceItemDecoration2 decoration = new SpaceItemDecoration2(1,10);
    rvInfo.addItemDecoration(decoration);

    rvInfo.setLayoutManager(m);
    rvInfo.setAdapter(adapter);

  }

  /**
   * 显示人员 名字和组织
   */
  private void showNameAndDepartment() {

    String organizationName = "";

    String name = "";

    if (childrenBean != null) {
      organizationName = childrenBean.getDepartmentName();
    }

    if (dataBean != null && !dataBean.isEmpty()) {
      DepartmentPersonBean.DataBean item = dataBean.get(0);
      // Header text is built as name plus staff number in brackets and department plus group, e.g.
      // name "A", number "007", department "D", group "G" gives "A(007)" and "D-G".
      name = item.getStaffName() +
          "(" +
          item.getStaffNumber() +
          ")";
      organizationName = organizationName +
          "-" +
          item.getGroupName();
    }

    tvName.setText(name);
    tvDepartment.setText(organizationName);

  }


  /**
   * item的点击
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    // Positions follow the order rows were added in initInfoList, so 3 is the scheduling link and
    // 4 the attendance link; other rows do nothing.
    if (position == 3) {

      String staffId = "";
      if (dataBean != null && !dataBean.isEmpty()) {
        staffId = dataBean.get(0).getStaffId();
      }
      // Without a person record, the scheduling screen is opened with an empty staff id.
      start(SchedulingFragment.newInstance(1,staffId));

    } else if (position == 4) {

      String staffId = "";
      String accountId = "";
      String staffNumber = "";
      String departmentId = "";

      if (dataBean != null && !dataBean.isEmpty()) {
        staffId = dataBean.get(0).getStaffId();
        accountId = dataBean.get(0).getAccountId();
        staffNumber = dataBean.get(0).getStaffNumber();
        departmentId = childrenBean != null ? childrenBean.getDepartmentId() : "";
      }

      // The attendance statistics screen receives account, staff, staff number and department ids,
      // all empty when no person record exists.
      start(MyStatisticsFragment.newInstance(1, accountId, staffId, staffNumber, departmentId));

    }



  }

  public static PersonInfoFragment newInstance(ChildrenBean childrenBean,List<DepartmentPersonBean.DataBean> dataBean) {
    Bundle args = new Bundle();
    // The person list and department bean are stored under the keys that onCreate reads back.
    args.putParcelableArrayList("DEPARTMENT_PERSON_BEAN",(ArrayList<? extends Parcelable>) dataBean);
    args.putParcelable("STRUCTURE_CHILDREN_BEAN",childrenBean);
    PersonInfoFragment fragment = new PersonInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Object setLayout() {
    return R.layout.fragment_person_info;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View view) {
    setTitle("个人信息").setTitleLeft();

    showNameAndDepartment();

    // initInfoList must run before bindItemClick because it is what creates the adapter the
    // listener is attached to.
    initInfoList();

    bindItemClick();

    // The avatar request is started last, after the header and list are already on screen.
    loadAvatar();
  }

  private void bindItemClick() {
    adapter.setOnItemClickListener((adapter,view,position) -> {
      onItemClick(adapter, view, position);
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // onBindView relies on these two fields; when no arguments exist they stay null and every
      // screen part falls back to empty text.
      dataBean = arguments.getParcelableArrayList("DEPARTMENT_PERSON_BEAN");
      childrenBean = arguments.getParcelable("STRUCTURE_CHILDREN_BEAN");
    }
  }

}
