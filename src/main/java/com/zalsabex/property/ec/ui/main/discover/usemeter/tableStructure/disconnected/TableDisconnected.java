/*
 * Screen for taking a meter out of service. newInstance stores the chosen ParentMeterBean in the
 * arguments, onCreate reads it back, and onBindView fills the header from it and builds a four-row
 * form whose row ids drive validation. On submit, checkForm builds a fresh UpdateMeterStateBean
 * from the form. updataImage then adds the meter and account values and uploads the optional photo
 * first if there is one, after which http_wmeter_changeMeter_State posts the bean. A successful
 * post deletes the local photo, broadcasts two refresh events on RxBus and steps back twice.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.disconnected;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.UpdateMeterStateBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.disconnected.clickListtener.TableDisconnectOnClickListtener;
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
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 水表停用
 */
public class TableDisconnected extends TyjDelegate {
	/**
	 * Argument key shared by newInstance and onCreate; both must use the same key for the meter to
	 * arrive.
	 */
	private static final String Meter = "Meter";
	private static final String NAME = "NAME";
	private static final String BUILDING_ID = "buildingId";
	@BindView(R.id.tv_text_basic)
	AppCompatTextView tvTextBasic;
	@BindView(R.id.tv_text_other)
	AppCompatTextView tvTextOther;
	@BindView(R.id.tv_text_change_watch)
	AppCompatTextView tvTextChangeWatch;
	@BindView(R.id.tv_meter_code_value)
	AppCompatTextView tvMeterCodeValue;

	@BindView(R.id.tv_meter_address_value)
	AppCompatTextView tvMeterAddressValue;

	@BindView(R.id.rl_meter_client)
	RelativeLayout rlMeterClient;
	@BindView(R.id.tv_meter_client_text)
	AppCompatTextView tvMeterClientText;
	@BindView(R.id.tv_meter_client_value)
	AppCompatTextView tvMeterClientValue;

	@BindView(R.id.rl_meter_client_code)
	RelativeLayout rlMeterClientCode;
	@BindView(R.id.tv_meter_client_code_text)
	AppCompatTextView tvMeterClientCodeText;
	@BindView(R.id.tv_meter_client_code_value)
	AppCompatTextView tvMeterClientCodeValue;

	@BindView(R.id.rl_meter_client_describe)
	RelativeLayout rlMeterClientDescribe;
	@BindView(R.id.tv_meter_client_describe_text)
	AppCompatTextView tvMeterClientDescribeText;
	@BindView(R.id.tv_meter_client_describe_value)
	AppCompatTextView tvMeterClientDescribeValue;

	@BindView(R.id.tv_meter_statue_text)
	AppCompatTextView tvMeterStatueText;
	@BindView(R.id.tv_meter_statue_value)
	AppCompatTextView tvMeterStatueValue;

	@BindView(R.id.tv_meter_code_text)
	AppCompatTextView tvMeterCodeText;

	@BindView(R.id.tv_meter_address_text)
	AppCompatTextView tvMeterAddressText;

	@BindView(R.id.ll_up_image)
	LinearLayoutCompat llUpImage;
	@BindView(R.id.tv_update_image)
	TextView tvUpdateImage;
	@BindView(R.id.photo_data)
	ImageView photoData;
	@BindView(R.id.photo_add)
	RelativeLayout photoAdd;
	@BindView(R.id.ll_submit)
	LinearLayoutCompat llSubmit;
	@BindView(R.id.btn_submit)
	AppCompatButton btnSubmit;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;

	/**
	 * Backing list handed to the adapter in initRecyclerView and filled later by initDate.
	 */
	final List<ListBean> data = new ArrayList<>();
	ListAdapter mAdapter;
	/**
	 * Holds at most one local photo path, because each new crop clears it before adding. It is
	 * created in initTitle, so it exists only after onBindView.
	 */
	private ArrayList<String> imageList;
	private String localLmageUrl;
	/**
	 * Rebuilt by every checkForm call and completed by updataImage, so each submit starts from a
	 * blank bean.
	 */
	UpdateMeterStateBean mUpdateMeterStateBean;
	/**
	 * Set only from the arguments and read later without null checks, so the fragment must be
	 * created through newInstance.
	 */
	private ParentMeterBean parentMeterBean;

	public TableDisconnected() {
	}

	/**
	 * Use this instead of the empty constructor; the meter travels as a Parcelable in the
	 * arguments Bundle.
	 */
	public static TableDisconnected newInstance(ParentMeterBean parentMeterBean) {
		final Bundle args = new Bundle();
		args.putParcelable(Meter, parentMeterBean);
		final TableDisconnected delegate = new TableDisconnected();
		delegate.setArguments(args);
		return delegate;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		if (args != null) {
			parentMeterBean = args.getParcelable(Meter);
		}
	}

	@Override
	public Object setLayout() {
		return R.layout.delegate_disconnected;
	}

	@Override
	public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
		// The recycler and adapter are set up before initDate adds rows. initTitle also creates
		// imageList, which the photo and submit handlers rely on.
		setTitle("水表停用").setTitleLeft();
		initRecyclerView();
		initTitle();
		initDate();
	}

	@Override
	public void onBackPressListener() {

	}

	/**
	 * Fills the read-only header. The client name and client code rows are hidden together when
	 * either value is empty. The description row is hidden when its value is empty, and the state
	 * line falls back to empty text when the meter has no state.
	 */
	private void initTitle() {
		imageList = new ArrayList<>();
		tvUpdateImage.setText("附件");
		tvMeterCodeValue.setText(parentMeterBean.getMeterCode());
		tvMeterAddressValue.setText(parentMeterBean.getMeterName());
		if (ObjectUtils.isEmpty(parentMeterBean.getMeterClientCode()) ||
				ObjectUtils.isEmpty(parentMeterBean.getMeterClient())) {
			rlMeterClient.setVisibility(View.GONE);
			rlMeterClientCode.setVisibility(View.GONE);
		} else {
			rlMeterClient.setVisibility(View.VISIBLE);
			rlMeterClientCode.setVisibility(View.VISIBLE);
			tvMeterClientValue.setText(parentMeterBean.getMeterClient());
			tvMeterClientCodeValue.setText(parentMeterBean.getMeterClientCode());
		}

		if (ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())) {
			rlMeterClientDescribe.setVisibility(View.GONE);
		} else {
			rlMeterClientDescribe.setVisibility(View.VISIBLE);
			tvMeterClientDescribeValue.setText(parentMeterBean.getMeterDescribe());
		}

		if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
			tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
		} else {
			tvMeterStatueValue.setText("");
		}
	}

	/**
	 * Vertical list whose touch listener receives this fragment. A divider of size 3 in the app
	 * background colour is added only when a context is available.
	 */
	private void initRecyclerView() {
		final LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);

		mAdapter = new ListAdapter(data, this);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnItemTouchListener(new TableDisconnectOnClickListtener(this));
		if (getContext() != null) {
			mRecyclerView.addItemDecoration(BaseDecoration.create(
					ContextCompat.getColor(getContext(), R.color.app_background), 3));
		}
	}

	/**
	 * Ids 1 to 4 are the keys checkForm switches on, and checkForm also compares against the time
	 * row's placeholder text, so changing an id or that text breaks validation. Row 1 is a fixed
	 * display of the target state, row 3 accepts decimal numbers and row 4 is a four-line
	 * free-text box.
	 */
	private void initDate() {
		ListBean stateItem = new ListBean.Builder()
				.setItemType(ListItemType.ITEM_DATA)
				.setId(1)
				.setText("状态")
				.setValue("停用")
				.setValueColor(R.color.bisque)
				.build();
		data.add(stateItem);

		ListBean time = new ListBean.Builder()
				.setItemType(ListItemType.ITEM_NORMAL)
				.setId(2)
				.setText("停用时间")
				.setValue("请选择停用时间")
				.build();
		data.add(time);

		ListBean reading = new ListBean.Builder()
				.setItemType(ListItemType.ITEM_INPUT_DATA)
				.setId(3)
				.setText("停用时读数")
				.setHint("请输入停用时读数")
				.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
				.setRequired(true)
				.build();
		data.add(reading);

		ListBean reason = new ListBean.Builder()
				.setItemType(ListItemType.ITEM_EDIT_DATA)
				.setId(4)
				.setText("停用原因")
				.setHint("请输入停用原因")
				.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
				.setLines(4)
				.build();
		data.add(reason);
	}

	/**
	 * Rebinds every row from index 0 up to the current count, for use after a row's value has been
	 * changed outside the adapter.
	 */
	public void notifyItemRangeChanged(){
		mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
	}

	@OnClick({R.id.photo_data, R.id.photo_add, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.photo_add:
				// The crop callback is registered before the camera starts so the cropped Uri has
				// a receiver. When it fires, it shows the image, refreshes the gallery and
				// replaces any earlier path in imageList.
				CallbackManager
						.getInstance()
						.addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
							@Override
							public void executeCallback(@Nullable Uri args) {
								if (args != null) {
									Glide.with(getContext())
											.load(args)
											.into(photoData);
									photoData.setVisibility(View.VISIBLE);
									// 刷新系统相册
									FileUtil.refreshDCIM();
									localLmageUrl = args.getPath();
									imageList.clear();
									imageList.add(localLmageUrl);
								}
							}
						});
				startCameraWithCheck();
				break;

			case R.id.photo_data:
				// Opens the viewer at the first and only photo.
				gotoImage(imageList, 0);
				break;

			case R.id.btn_submit:
				// The post happens only when validation passes; checkForm also creates the bean
				// that updataImage fills.
				if (checkForm()){
					updataImage();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Must run after checkForm, which creates mUpdateMeterStateBean and fills in the time, reading
	 * and reason. Company, project and staff number come from stored preferences.
	 */
	private void updataImage() {
		mUpdateMeterStateBean.setId(parentMeterBean.getId());
		mUpdateMeterStateBean.setMeterCode(parentMeterBean.getMeterCode());
		mUpdateMeterStateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
		mUpdateMeterStateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
		mUpdateMeterStateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));

		// 状态
		mUpdateMeterStateBean.setState("1");
		// 读数
		mUpdateMeterStateBean.setMeterReading("");

		// 原因
		mUpdateMeterStateBean.setReason("");
		// With a photo, the upload task runs and the IMAGES_UP_DATE callback receives a JSON array
		// of strings. Only its first entry is used, since imageList never holds more than one
		// path. Without a photo, the image is sent as empty text.
		if (imageList.size() > 0){
			// 执行图片上传
			new ImageDateUpdateTask(this, imageList).execute();

			// 设置上传图片监听
			CallbackManager
					.getInstance()
					.addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
						@Override
						public void executeCallback(@Nullable String args) {
							if (args != null){
								List<String> mImages = JSON.parseArray(args, String.class);
								// 上传成功
								mUpdateMeterStateBean.setImage(mImages.get(0));
								// 提交仪表状态
								http_wmeter_changeMeter_State(mUpdateMeterStateBean);
							}
						}
					});
		}else {
			// 无图片添加
			mUpdateMeterStateBean.setImage("");
			// 提交仪表状态
			http_wmeter_changeMeter_State(mUpdateMeterStateBean);
		}
	}

	/**
	 * Posts the bean as parameters, with headers, while a loader is shown. An error shows the
	 * server's message; a failure shows a network error.
	 */
	private void http_wmeter_changeMeter_State(UpdateMeterStateBean bean){
		RestClient.builder()
				.url(Constants.METER_UPDATE_METER_STATE)
				.params(bean)
				.loader(getContext())
				.success(new ISuccess() {
					@Override
					public void onSuccess(String response) {
						TyjSnackBar.showSuccess("停用成功");
						// The local photo is removed only after the post succeeds, so a failed
						// post leaves it in imageList for another submit.
						if (imageList.size() > 0) {
							FileUtil.deleteFile(imageList.get(0));
						}
						// Two refresh events tell listening screens to reload. goBack is then
						// called twice, so two back steps are taken.
						RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
						RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);

						TableDisconnected.this.goBack();
						TableDisconnected.this.goBack();
					}
				})
				.error(new IError() {
					@Override
					public void onError(String coder, String msg) {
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
	 * Walks the adapter's rows in order and stops at the first invalid one, so only one error
	 * shows at a time. Row 2 must hold a chosen time rather than the placeholder, and it is stored
	 * as epoch milliseconds in text. Row 3 must not be empty. Row 4 is optional and defaults to
	 * empty text, while row 1 and any other id fall to default.
	 */
	private boolean checkForm() {
		boolean flag = true;
		mUpdateMeterStateBean = new UpdateMeterStateBean();
		final List<ListBean> data = mAdapter.getData();
		// 遍历
		for (ListBean item : data) {
			switch (item.getId()) {
				// 停用时间
				case 2:
					TyjLogger.d("@@ 停用时间===" + item.getValue());
					if (!ObjectUtils.isEmpty(item.getValue()) &&
							!ObjectUtils.equals(item.getValue(), "请选择停用时间")) {
						// The chosen time must be in yyyy-MM-dd HH:mm:ss form for this parse.
						final long time = TimeUtils.string2Millis(item.getValue(), "yyyy-MM-dd HH:mm:ss");
						mUpdateMeterStateBean.setUpdateMeterTime(time + "");
						TyjLogger.d("@@ 启用时间 long === " + time);
					} else {
						flag = false;
						TyjSnackBar.showError("停用时间不能为空");
					}
					break;

				// 停用读数
				case 3:
					TyjLogger.d("@@ 停用读数 ====" + item.getValue());
					if (!ObjectUtils.isEmpty(item.getValue())) {
						mUpdateMeterStateBean.setStartMeterReading(item.getValue());
					} else {
						flag = false;
						TyjSnackBar.showError("停用读数不能为空");
					}
					break;

				// 停用原因
				case 4:
					TyjLogger.d("@@ 停用原因 ====" + item.getValue());
					if (!ObjectUtils.isEmpty(item.getValue())) {
						mUpdateMeterStateBean.setStartReason(item.getValue());
					} else {
						mUpdateMeterStateBean.setStartReason("");
					}
					break;

				default:
					break;
			}

			// flag only ever goes from true to false, so breaking here ends the walk at the first
			// failed row.
			if (!flag){
				break;
			}
		}

		return flag;
	}

	// 点击图片查看大图
	public void gotoImage(ArrayList<String> list, int index) {
		// SINGLETASK reuses a viewer already on the stack instead of stacking a second one.
		getSupportDelegate().start(TyjImageShow.newInstance(list, index), ISupportFragment.SINGLETASK);
	}
}
