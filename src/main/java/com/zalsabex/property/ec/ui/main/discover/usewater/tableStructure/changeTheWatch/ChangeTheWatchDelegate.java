/*
 * Shows a screen for replacing a water meter. It displays the chosen meter's details and builds a
 * nine-row input form in a RecyclerView. It lets the user attach one cropped photo and posts the
 * replacement to the server. The meter bean arrives through fragment arguments in onCreate, and
 * onBindView reads it later, so the screen must be created through newInstance. The brand row is
 * filled from an RxBus result that also overwrites the next three rows. Submitting runs checkForm,
 * which builds the request bean, then updataImage, which either uploads the photo first and sends
 * its returned path or sends an empty image, and the success callback deletes the local photo,
 * broadcasts refresh events and leaves the screen.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.changeTheWatch;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.UpDateMeterDateBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.changeTheWatch.clickListtener.ChangerTheWatchOnClickListtener;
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
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class ChangeTheWatchDelegate extends TyjDelegate {

    @BindView(R2.id.photo_add)
    RelativeLayout photoAdd;
    @BindView(R2.id.photo_data)
    ImageView photoData;
    @BindView(R2.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R2.id.tv_meter_code_text)
    AppCompatTextView tvMeterCodeText;
    @BindView(R2.id.tv_meter_code_value)
    AppCompatTextView tvMeterCodeValue;
    @BindView(R2.id.tv_meter_address_text)
    AppCompatTextView tvMeterAddressText;
    @BindView(R2.id.tv_meter_address_value)
    AppCompatTextView tvMeterAddressValue;
    @BindView(R2.id.tv_meter_clientCode_text)
    AppCompatTextView tvMeterClientCodeText;
    @BindView(R2.id.tv_meter_clientCode_value)
    AppCompatTextView tvMeterClientCodeValue;
    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_submit)
    LinearLayoutCompat llSubmit;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R2.id.tv_meter_client_text)
    AppCompatTextView tvMeterClientText;
    @BindView(R2.id.tv_meter_client_value)
    AppCompatTextView tvMeterClientValue;
    @BindView(R2.id.tv_meter_clientDescribe_text)
    AppCompatTextView tvMeterClientDescribeText;
    @BindView(R2.id.tv_meter_clientDescribe_value)
    AppCompatTextView tvMeterClientDescribeValue;
    @BindView(R2.id.tv_meter_statue_text)
    AppCompatTextView tvMeterStatueText;
    @BindView(R2.id.tv_meter_statue_value)
    AppCompatTextView tvMeterStatueValue;
    @BindView(R2.id.rl_meter_client)
    RelativeLayout rlMeterClient;
    @BindView(R2.id.rl_meter_client_code)
    RelativeLayout rlMeterClientCode;
    @BindView(R2.id.rl_meter_client_describe)
    RelativeLayout rlMeterClientDescribe;
    @BindView(R2.id.tv_text_basic)
    AppCompatTextView tvTextBasic;
    @BindView(R2.id.tv_text_change_watch)
    AppCompatTextView tvTextChangeWatch;
    @BindView(R2.id.tv_update_image)
    TextView tvUpdateImage;

    /**
     * Form rows, shared by reference with mAdapter, so edits to a ListBean here or in SetItem show
     * up after a notify call without rebuilding the adapter.
     */
    final List<ListBean> data = new ArrayList<>();
    ListAdapter mAdapter;
    /**
     * Request body, created anew by each checkForm call and finished by updataImage; it stays null
     * until the first submit attempt, so updataImage must only run after checkForm.
     */
    private UpDateMeterDateBean mUpDateMeterDateBean;
    private ParentMeterBean parentMeterBean;
    private String localLmageUrl;
    /**
     * Holds at most one local photo path, because the crop callback clears it before adding; it is
     * created in initTitle, so it is null until onBindView has run.
     */
    private ArrayList<String> imageList;
    /**
     * Argument key shared by newInstance and onCreate for the parcelable meter bean.
     */
    private static final String Meter = "Meter";

    /**
     * Packs the meter into the arguments Bundle so it survives fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static ChangeTheWatchDelegate newInstance(ParentMeterBean parentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter, parentMeterBean);
        ChangeTheWatchDelegate delegate = new ChangeTheWatchDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments parentMeterBean stays null; newInstance always supplies them, and
        // initTitle reads the bean unconditionally.
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_change_the_watch;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initRecyclerView attaches the adapter to the shared data list, initTitle
        // creates imageList and fills the header, and initDate then adds the rows, which appear at
        // the first layout pass.
        setTitle("换表").setTitleLeft();
        initRecyclerView();
        initTitle();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }


    private void initRecyclerView() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // Passing this lets the adapter and the touch listener call back into the delegate, for
        // example notifyItemRangeChanged or the row pickers.
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new ChangerTheWatchOnClickListtener(this));
        // The divider decoration needs a Context for the colour lookup, so it is skipped when the
        // fragment is not attached.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration
                    .create(ContextCompat.getColor(getContext(), R.color.app_background)
                            , 3));
        }
    }

    private void initTitle() {

        imageList = new ArrayList<>();

        // Fills the read-only header from the meter bean passed in the arguments.
        tvUpdateImage.setText("附件");
        tvMeterCodeValue.setText(parentMeterBean.getMeterCode());
        tvMeterAddressValue.setText(parentMeterBean.getMeterName());


        // Client name and client code are shown or hidden together: if either one is empty, both
        // rows are hidden, even when the other has a value.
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


        // The state object's display text comes from getValue; an empty state clears the field
        // instead of leaving layout text.
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
            tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
        } else {
            tvMeterStatueValue.setText("");
        }
    }

    /**
     * Builds the fixed rows with ids 1 to 9 in list positions 0 to 8, so each id equals position
     * plus one. checkForm dispatches on ids, while SetItem writes by position, so reordering or
     * inserting rows here breaks SetItem unless its indexes change too.
     */
    private void initDate() {
        // The value of row 1 starts as the prompt text, and checkForm treats that exact string as
        // "not chosen yet".
        ListBean all = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("换表时间")
                .setValue("请选择换表时间")
                .build();
        data.add(all);

        ListBean all2 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_EDIT_DATA)
                .setId(2)
                .setText("换表原因")
                .setHint("请输入换表原因")
                .setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT)
                .setLines(4)
                .build();
        data.add(all2);

        ListBean changeMeterBfReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(3)
                .setText("换表前的数据")
                .setHint("换表时旧表读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .build();
        data.add(changeMeterBfReading);

        ListBean initMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(4)
                .setText("初始读数")
                .setHint("填入新表初始读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .build();
        data.add(initMeterReading);

        // The brand row is ITEM_NORMAL with a prompt value, so it is picked rather than typed; its
        // result comes back through SetItem.
        ListBean all11 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setText("品牌")
                .setValue("请选择品牌")
                .build();
        data.add(all11);


        ListBean changeMeterBfReading3 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(6)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(changeMeterBfReading3);

        // Minimum and maximum are typed decimal inputs, but SetItem can also overwrite them with
        // values from the brand picker.
        ListBean all9 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(7)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .setValueColor(R.color.bisque)
                .build();
        data.add(all9);

        ListBean all10 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(8)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .setValueColor(R.color.bisque)
                .build();
        data.add(all10);

        ListBean changeMeterBfReading2 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(9)
                .setText("安装人")
                .setHint("请输入安装人")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(changeMeterBfReading2);
    }


    /**
     * Receives picker results over RxBus as a list laid out as [tag, row id, Bundle]. The second
     * element is cast to int, so it must be an Integer. Only tag "item1" with row id 5 is handled:
     * the chosen brand's Bundle fills positions 4 to 7, which are rows 5 to 8 (brand, model,
     * minimum, maximum).
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        if (map.get(0).equals("item1")) {
            Bundle bundle = (Bundle) map.get(2);
            switch ((int) map.get(1)) {
                case 5:
                    // The get(index) calls rely on the positions that initDate set, not on row
                    // ids; for example, index 6 is the row with id 7, the minimum reading.
                    ListBean all1 = mAdapter.getData().get(4);
                    all1.setValue(bundle.getString("tableBrand"));

                    ListBean all2 = mAdapter.getData().get(5);
                    all2.setValue(bundle.getString("specificationType"));

                    ListBean all3 = mAdapter.getData().get(6);
                    all3.setValue(bundle.getString("minimum"));

                    ListBean all4 = mAdapter.getData().get(7);
                    all4.setValue(bundle.getString("maximum"));
                    // One refresh covers all four overwritten rows.
                    notifyItemRangeChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Redraws every row; mutating a ListBean alone does not update the visible item.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }


    @OnClick({R2.id.photo_data, R2.id.photo_add, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.photo_data) {
            // Opens the viewer at index 0, the single stored photo.
            gotoImage(imageList, 0);
        } else if (i == R.id.photo_add) {
            // The crop callback is registered before the camera starts, so the cropped Uri from
            // that flow reaches this handler. A null Uri leaves the preview and imageList
            // unchanged.
            CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                @Override
                public void executeCallback(@Nullable Uri args) {
                    if (args != null) {
                        //裁剪成功
                        Glide.with(getContext())
                                .load(args)
                                .into(photoData);
                        photoData.setVisibility(View.VISIBLE);
                        //刷新相册
                        FileUtil.refreshDCIM();
                        localLmageUrl = args.getPath();
                        //先清空(保证图片只有一张)
                        imageList.clear();
                        imageList.add(localLmageUrl);
                    }
                }
            });
            //开启照相
            startCameraWithCheck();
        } else if (i == R.id.btn_submit) {
            // Nothing is sent unless every required row passes checkForm, which also builds
            // mUpDateMeterDateBean for updataImage.
            if (checkForm()) {
                updataImage();
            }
        }
    }


    //换表
    private void http_wmeter_changeMeter(UpDateMeterDateBean upDateMeterDateBean) {
        // Posts the finished bean as request parameters with a loading indicator; server errors
        // show the returned message, and transport failures show a generic network error.
        RestClient.builder()
                .url(Constants.WMETER_CHANGEMETER)
                .params(upDateMeterDateBean)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("换表成功");
                        // After success the local photo file is no longer needed, so it is deleted
                        // when one was taken.
                        if (imageList.size() > 0) {
                            FileUtil.deleteFile(imageList.get(0));
                        }
                        // Both refresh keys tell other listening screens to reload their meter and
                        // search data.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        // Two goBack calls leave this screen and the one beneath it.
                        goBack();
                        goBack();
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
                }).build().postHeader();
    }


    /**
     * 上传图片
     */
    private void updataImage() {
        // Adds the meter id and code from the arguments, and company, project and staff number
        // from stored preferences, to the fields checkForm already filled.
        mUpDateMeterDateBean.setId(parentMeterBean.getId());
        mUpDateMeterDateBean.setMeterCode(parentMeterBean.getMeterCode());
        mUpDateMeterDateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mUpDateMeterDateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mUpDateMeterDateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
        // With a photo, the upload task starts and the IMAGES_UP_DATE callback receives its result
        // as a JSON array of strings. The first entry becomes the image field before the meter
        // change is posted; a null result sends nothing.
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            //获取上传图片的信息
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        final List<String> mImages = JSON.parseArray(args, String.class);
                        mUpDateMeterDateBean.setImage(mImages.get(0));
                        http_wmeter_changeMeter(mUpDateMeterDateBean);
                    }
                }
            });
        } else {
            // Without a photo the image field is sent as an empty string, and the request goes out
            // at once.
            mUpDateMeterDateBean.setImage("");
            http_wmeter_changeMeter(mUpDateMeterDateBean);

        }
    }


    private boolean checkForm() {
        // A fresh bean per attempt keeps values from an earlier, rejected submit from leaking into
        // this one.
        mUpDateMeterDateBean = new UpDateMeterDateBean();
        final List<ListBean> data = mAdapter.getData();
        // Rows are checked in list order and the first failing required row returns false, so only
        // one error shows at a time, in row order.
        for (ListBean item : data) {
            switch (item.getId()) {
                case 1:
                    TyjLogger.d("@@ 换表时间====" + item.getValue());
                    // Required: an empty value or the untouched prompt both count as missing.
                    if (ObjectUtils.isEmpty(item.getValue()) || ObjectUtils.equals(item.getValue(), "请选择换表时间")) {
                        TyjSnackBar.showError("换表时间不能为空");
                        return false;
                    } else {
                        // The chosen time must match "yyyy-MM-dd HH:mm:ss"; it is sent as epoch
                        // milliseconds in decimal text, for example a parsed long of 1500 becomes
                        // "1500".
                        final long time = TimeUtils.string2Millis(item.getValue(), "yyyy-MM-dd HH:mm:ss");
                        mUpDateMeterDateBean.setChangeMeterTime(time + "");

                        TyjLogger.d("@@ 换表时间 long === " + time);
                    }
                    break;
                case 2:
                    TyjLogger.d("@@ 换表原因 ====" + item.getValue());
                    // Optional fields (reason, model and installer) are sent as empty strings when
                    // blank, so the keys are always present in the request.
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        mUpDateMeterDateBean.setChangeMeterReason("");
                    } else {
                        mUpDateMeterDateBean.setChangeMeterReason(item.getValue());
                    }
                    break;
                case 3:
                    TyjLogger.d("@@ 换表前的数据 ====" + item.getValue());
                    // Rows 3, 4, 7 and 8 are required. Only emptiness is checked: the values go
                    // out as entered text, and minimum and maximum are not compared.
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        TyjSnackBar.showError("换表前的数据不能为空");
                        return false;
                    } else {
                        mUpDateMeterDateBean.setChangeMeterBfReading(item.getValue());
                    }
                    break;
                case 4:
                    TyjLogger.d("@@ 初始化读数 ====" + item.getValue());
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        TyjSnackBar.showError("初始化读数不能为空");
                        return false;
                    } else {
                        mUpDateMeterDateBean.setInitMeterReading(item.getValue());
                    }
                    break;
                case 5:
                    TyjLogger.d("@@ 品牌 ====" + item.getValue());
                    // The brand is optional; the prompt text counts as "none chosen" and is sent
                    // as an empty string.
                    if (ObjectUtils.equals("请选择品牌", item.getValue())) {
                        mUpDateMeterDateBean.setBrand("");
                    } else {
                        mUpDateMeterDateBean.setBrand(item.getValue());
                    }
                    break;
                case 6:
                    TyjLogger.d("@@ 规格型号 ====" + item.getValue());
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        mUpDateMeterDateBean.setSpecificationModel("");
                    } else {
                        mUpDateMeterDateBean.setSpecificationModel(item.getValue());
                    }
                    break;
                case 7:
                    TyjLogger.d("@@ 最小读数 ====" + item.getValue());
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        TyjSnackBar.showError("最小读数不能为空");
                        return false;
                    } else {
                        mUpDateMeterDateBean.setMinMeterReading(item.getValue());
                    }
                    break;
                case 8:
                    TyjLogger.d("@@ 最大读数 ====" + item.getValue());
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        TyjSnackBar.showError("最大读数不能为空");
                        return false;
                    } else {
                        mUpDateMeterDateBean.setMaxMeterReading(item.getValue());
                    }
                    break;
                case 9:
                    TyjLogger.d("@@ 安装人 ====" + item.getValue());
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        mUpDateMeterDateBean.setOperator("");
                    } else {
                        mUpDateMeterDateBean.setOperator(item.getValue());
                    }
                    break;
                default:
                    break;

            }
        }
        // Reached only when no required row failed; the bean is then ready for updataImage.
        return true;
    }


    /**
     * Opens the image viewer at position num with SINGLETASK launch mode.
     */
    public void gotoImage(ArrayList<String> list, int num) {
        TyjImageShow tyjImageShow = TyjImageShow.newInstance(list, num);
        getSupportDelegate().start(tyjImageShow, ISupportFragment.SINGLETASK);
    }

}
