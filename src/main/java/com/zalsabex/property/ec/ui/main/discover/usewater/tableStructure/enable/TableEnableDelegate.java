/*
 * Shows a water meter's details and submits a request to enable it. newInstance puts a
 * ParentMeterBean into the arguments, and onCreate reads it back. onBindView then fills the header
 * from that bean and builds four list rows (state, time, reading, reason). Submitting runs
 * checkForm, which builds a fresh UpdateMeterStateBean from the rows, then updataImage.
 * updataImage adds profile fields, optionally uploads the one attached photo, and posts the bean.
 * On success, refresh events go out over RxBus and the page backs out twice.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.enable;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.UpdateMeterStateBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.enable.clickListtener.TableEnableOnClickListtener;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.asynctask.ImageDateUpdateTask;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TableEnableDelegate extends TyjDelegate {

  /**
   * Bundle key shared by newInstance and onCreate. Changing it in one place alone loses the meter.
   */
  private static final String                     Meter          = "Meter";
// find view

  @BindView(R.id.tv_update_image) TextView           tvUpdateImage;
  @BindView(R.id.tv_meter_statue_text) AppCompatTextView tvMeterStatueText;
  @BindView(R.id.tv_meter_statue_value) AppCompatTextView tvMeterStatueValue;
  @BindView(R.id.tv_meter_code_text) AppCompatTextView   tvMeterCodeText;
  @BindView(R.id.tv_meter_code_value) AppCompatTextView  tvMeterCodeValue;
  @BindView(R.id.tv_meter_address_text) AppCompatTextView
                                                                        tvMeterAddressText;
  @BindView(R.id.tv_meter_address_value) AppCompatTextView               tvMeterAddressValue;
  @BindView(R.id.tv_meter_client_text) AppCompatTextView
                                                                        tvMeterClientText;
  @BindView(R.id.tv_meter_client_value) AppCompatTextView               tvMeterClientValue;
  @BindView(R.id.tv_meter_client_code_text) AppCompatTextView
                                                                        tvMeterClientCodeText;
  @BindView(R.id.tv_meter_client_code_value) AppCompatTextView              tvMeterClientCodeValue;
  @BindView(R.id.tv_meter_client_describe_text) AppCompatTextView
                                                                        tvMeterClientDescribeText;
  @BindView(R.id.tv_meter_client_describe_value) AppCompatTextView              tvMeterClientDescribeValue;
  @BindView(R.id.photo_data) ImageView                    photoData;
  @BindView(R.id.photo_add) RelativeLayout               photoAdd;
  @BindView(R.id.rl_meter_client) RelativeLayout               rlMeterClient;
  @BindView(R.id.rl_meter_client_code) RelativeLayout               rlMeterClientCode;
  @BindView(R.id.rl_meter_client_describe) RelativeLayout               rlMeterClientDescribe;
  private ParentMeterBean parentMeterBean;
  ListAdapter        mAdapter;
  @BindView(R.id.ll_up_image) LinearLayoutCompat    llUpImage;
  @BindView(R.id.ll_submit) LinearLayoutCompat      llSubmit;
  @BindView(R.id.btn_submit) AppCompatButton        btnSubmit;
  /**
   * Holds at most one local image path, because each crop result replaces the previous one.
   */
  private ArrayList<String>               imageList;
  @BindView(R.id.recycler_view) RecyclerView          mRecyclerView;
  @BindView(R.id.tv_text_basic) AppCompatTextView        tvTextBasic;
  @BindView(R.id.tv_text_change_watch) AppCompatTextView        tvTextChangeWatch;
  @BindView(R.id.tv_text_other) AppCompatTextView        tvTextOther;
  /**
   * Created anew by every checkForm call, so values from a failed attempt never carry over.
   */
  UpdateMeterStateBean mUpdateMeterStateBean;
  private String localLmageUrl;

  final List<ListBean> data = new ArrayList<> ();

  public static TableEnableDelegate newInstance(ParentMeterBean parentMeterBean) {
    final Bundle       mBundle = new Bundle();
    final TableEnableDelegate fragment   = new TableEnableDelegate();
    mBundle.putParcelable(Meter, parentMeterBean);
    fragment.setArguments(mBundle);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle bundle = getArguments();
    // Without arguments, parentMeterBean stays null and initTitle would fail on its first getter.
    if (null != bundle) {
      parentMeterBean = bundle.getParcelable(Meter);
    }
  }

  @Override
  public Object setLayout() {
    return R.layout.delegate_enable;
  }

  @Override
  public void onBindView(
    @Nullable
      Bundle savedInstanceState, View rootView) {
    setTitle("水表启用").setTitleLeft();

    // The adapter holds the data list itself, so the rows added later in initDate appear without a
    // separate notify.
    initRecyclerView();
    // Also creates imageList, which both the photo callback and updataImage rely on.
    initTitle();
    initDate();
  }

  @Override
  public void onBackPressListener() {

  }

  private void initRecyclerView() {

    final LinearLayoutManager manager = new LinearLayoutManager(getContext());

    manager.setOrientation (LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mAdapter = new ListAdapter(data,this);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addOnItemTouchListener(new TableEnableOnClickListtener(this));

    if (getContext() != null) {
      //添加分割线
      mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),
        R.color.app_background), 3));
    }

  }

  private void initTitle() {
    imageList =new ArrayList<>();
    tvUpdateImage.setText("附件");
    tvMeterCodeValue.setText(parentMeterBean.getMeterCode());
    tvMeterAddressValue.setText(parentMeterBean.getMeterName());
    // The client name and client code rows are shown only when both values are non-empty, and
    // hidden together otherwise.
    if (!ObjectUtils.isEmpty(parentMeterBean.getMeterClientCode()) && !ObjectUtils.isEmpty(parentMeterBean.getMeterClient())){
      rlMeterClient.setVisibility(View.VISIBLE);
      rlMeterClientCode.setVisibility(View.VISIBLE);
      tvMeterClientValue.setText(parentMeterBean.getMeterClient());
      tvMeterClientCodeValue.setText(parentMeterBean.getMeterClientCode());
    }else {
      rlMeterClient.setVisibility(View.GONE);
      rlMeterClientCode.setVisibility(View.GONE);
    }
    if (ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())){
      rlMeterClientDescribe.setVisibility(View.GONE);
    }else {
      rlMeterClientDescribe.setVisibility(View.VISIBLE);
      tvMeterClientDescribeValue.setText(parentMeterBean.getMeterDescribe());
    }

    if (!ObjectUtils.isEmpty(parentMeterBean.getState())){
      tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
    }else {
      tvMeterStatueValue.setText("");
    }


  }

  private void initDate() {
    // Row ids 1 to 4 are what checkForm switches on. Reordering the rows is fine, but renumbering
    // them changes validation.
    ListBean minMeterReading = new ListBean.Builder()
      .setItemType(ListItemType.ITEM_DATA)
      .setId(1)
      .setText("状态")
      .setValue("启用")
      .setValueColor(R.color.bisque)
      .build();
    data.add(minMeterReading);
    // The placeholder value is compared literally in checkForm to detect an unset time. Both
    // strings must match.
    ListBean time = new ListBean.Builder()
      .setItemType(ListItemType.ITEM_NORMAL)
      .setId(2)
      .setText("启用时间")
      .setValue("请选择启用时间")
      .build();
    data.add(time);
    // The reading row accepts decimal numbers only.
    ListBean reading = new ListBean.Builder()
      .setItemType(ListItemType.ITEM_INPUT_DATA)
      .setId(3)
      .setText("启用时读数")
      .setHint("请输入启用时读数")
      .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
      .setRequired(true)
      .build();
    data.add(reading);
    ListBean reason = new ListBean.Builder()
      .setItemType(ListItemType.ITEM_EDIT_DATA)
      .setId(4)
      .setText("启用原因")
      .setHint("请输入启用原因")
      .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
      .setLines(4)
      .build();
    data.add(reason);


  }

  public void notifyItemRangeChanged() {
    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
  }

  @OnClick({R.id.photo_data, R.id.photo_add, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.photo_data:
        gotoImage(imageList,0);
        break;
      case R.id.photo_add:
        // The callback is registered before the camera starts so the crop result has a receiver.
        CallbackManager.getInstance()
          .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri args) {
              if (args != null) {

                Glide.with(getContext()).load(args).into(photoData);
                photoData.setVisibility(View.VISIBLE);
                // 刷新
                FileUtil.refreshDCIM();

                // A new photo replaces any earlier one in imageList.
                localLmageUrl = args.getPath();
                imageList.clear();
                imageList.add(localLmageUrl);

              }
            }
          });
        startCameraWithCheck();
        break;
      case R.id.btn_submit:
        // checkForm must run first, because it creates mUpdateMeterStateBean, which updataImage
        // fills in.
        if (checkForm()){
          updataImage();

        }
        break;
			default:
				break;
    }
  }

  private void updataImage() {

    // The id and code come from the meter passed in, and the company, project and staff number
    // come from stored preferences.
    mUpdateMeterStateBean.setId(parentMeterBean.getId());

    mUpdateMeterStateBean.setMeterCode(parentMeterBean.getMeterCode());

    mUpdateMeterStateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));

    mUpdateMeterStateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));

    mUpdateMeterStateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));

    mUpdateMeterStateBean.setState("0");

    mUpdateMeterStateBean.setStartMeterReading("");
    mUpdateMeterStateBean.setStartReason("");


    // With a photo, the post waits until the upload task reports back through IMAGES_UP_DATE. That
    // callback parses the JSON string array and sends only the first URL.
    if (imageList.size() > 0){
      new ImageDateUpdateTask(this, imageList).execute();
      CallbackManager.getInstance()
        .addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
        @Override
        public void executeCallback(@Nullable String args) {
          if (args != null) {
            List<String> mImages = JSON.parseArray(args, String.class);

            mUpdateMeterStateBean.setImage(mImages.get(0));

            http_wmeter_changeMeter_State(mUpdateMeterStateBean);
          }
        }
      });

    }else {
      mUpdateMeterStateBean.setImage("");
      http_wmeter_changeMeter_State(mUpdateMeterStateBean);
    }
  }

  private void http_wmeter_changeMeter_State(UpdateMeterStateBean bean) {
    RestClient.builder()
      .url(Constants.WMETER_UPDATE_METER_STATE)
      .params(bean)
      .loader(getContext())
      .success(new ISuccess() {
        @Override
        public void onSuccess(String response) {
          TyjSnackBar.showSuccess("启用成功");
          // Deletes the local photo file only after the server accepts the request.
          if (imageList.size() > 0){
            FileUtil.deleteFile(imageList.get(0));
          }
          // Two RxBus keys are sent so both the structure list and the search results reload.
          RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
          RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
          // Two goBack calls pop this page and the one beneath it.
          goBack();
          goBack();
        }
      })
      .error(new IError() {
        @Override
        public void onError(String coder, String msg) {
          // Shows the server-provided message. Failure below covers requests that got no usable
          // response.
          TyjSnackBar.showError(msg);
        }
      })
      .failure(new IFailure() {
        @Override
        public void onFailure() {
          TyjSnackBar.showError("请求网络失败");
        }
      })
      .build()
      .postHeader();


  }

  /**
   * Returns false at the first row that fails a required check, after showing its error. Returns
   * true only when every row passes. Inside the switch, continue moves to the next row, while
   * break falls through to the early return.
   */
  private boolean checkForm(){

    boolean isEdit = false;
    mUpdateMeterStateBean = new UpdateMeterStateBean();
    List<ListBean> data = mAdapter.getData();
    for (ListBean item : data) {
      switch (item.getId()) {

        case 2:
          TyjLogger.d("@@ 启用时间===" + item.getValue());
          // For example, "请选择启用时间" or an empty value fails the check. A value in yyyy-MM-dd
          // HH:mm:ss form is stored as its epoch milliseconds written in decimal.
          if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(),"请选择启用时间")) {
            long time = TimeUtils.string2Millis(item.getValue(),"yyyy-MM-dd HH:mm:ss");
            mUpdateMeterStateBean.setUpdateMeterTime(time+"");
            TyjLogger.d("@@ 启用时间 long === " + time);
          } else {

            TyjSnackBar.showError("启用时间不能为空");
            break ;
          }
          continue;
        case 3:

          TyjLogger.d("@@ 启用时读数 ====" + item.getValue());
          // The enabling reading is required and is stored as typed.
          if (!ObjectUtils.isEmpty(item.getValue())) {
            mUpdateMeterStateBean.setMeterReading(item.getValue());

          } else {

            TyjSnackBar.showError("启用时读数不能为空");
            break ;
          }

          continue;
        case 4:

          TyjLogger.d("@@ 启用原因 ====" + item.getValue());
          // The reason is optional, and an empty value is sent as "".
          if (!ObjectUtils.isEmpty(item.getValue())) {
            mUpdateMeterStateBean.setReason(item.getValue());

          } else {
            mUpdateMeterStateBean.setReason("");
          }

          continue;
        default:
          // Rows without a checked id, such as the state row 1, are skipped.
          continue;
      }
      // a required field is missing
      return isEdit;

    }
		isEdit = true;
    return isEdit;

  }


  /**
   * Opens the image viewer at the given index with the SINGLETASK launch mode.
   */
  public void gotoImage(ArrayList<String> list,int index){
    getSupportDelegate().start(TyjImageShow.newInstance(list,index),TyjDelegate.SINGLETASK);
  }
}
