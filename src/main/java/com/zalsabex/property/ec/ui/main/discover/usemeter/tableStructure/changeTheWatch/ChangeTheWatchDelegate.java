/*
 * Shows a meter-replacement form for one meter passed in through newInstance. It lets the user
 * attach one cropped photo, validates the entered rows and posts them to the server. onBindView
 * fills a header from the ParentMeterBean, then builds nine rows in a list shared with the
 * ListAdapter; the brand, model, minimum and maximum rows can be filled back through an RxBus
 * event. Submitting runs checkForm, which creates the request bean from the rows, then
 * updataImage, which adds ids and either uploads the photo first or posts at once.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.UpDateMeterDateBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch.clickListtener.ChangerTheWatchOnClickListtener;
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

    /**
     * Bundle key shared by newInstance, which stores the meter, and onCreate, which reads it back.
     */
    private static final String Meter = "Meter";

    /**
     * Meter being replaced; set in onCreate and dereferenced without null checks by initTitle and
     * updataImage, so the fragment must be created through newInstance.
     */
    private ParentMeterBean parentMeterBean;

    /**
     * Built in initRecyclerView over the data field; SetItem reads rows back from it by position
     * and checkForm by id.
     */
    ListAdapter mAdapter ;

    /**
     * 图片地址
     */
    private ArrayList<String> imageList;

    @BindView(R.id.tv_update_image)
    TextView tvUpdateImage;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R.id.rl_meter_client_describe)
    RelativeLayout rlMeterClientDescribe;
    @BindView(R.id.rl_meter_client_code)
    RelativeLayout rlMeterClientCode;
    @BindView(R.id.rl_meter_client)
    RelativeLayout rlMeterClient;
    @BindView(R.id.tv_meter_code_value)
    AppCompatTextView tvMeterCodeValue;
    @BindView(R.id.tv_meter_address_value)
    AppCompatTextView tvMeterAddressValue;
    @BindView(R.id.tv_meter_client_code_value)
    AppCompatTextView tvMeterClientCodeValue;
    @BindView(R.id.tv_meter_client_value)
    AppCompatTextView tvMeterClientValue;
    @BindView(R.id.tv_meter_client_describe_value)
    AppCompatTextView tvMeterClientDescribeValue;
    @BindView(R.id.tv_meter_status_value)
    AppCompatTextView tvMeterStatueValue;
    @BindView(R.id.tv_meter_client_code_text)
    AppCompatTextView tvMeterClientCodeText;
    @BindView(R.id.tv_meter_client_text)
    AppCompatTextView tvMeterClientText;
    @BindView(R.id.tv_meter_client_describe_text)
    AppCompatTextView tvMeterClientDescribeText;
    @BindView(R.id.tv_meter_status_text)
    AppCompatTextView tvMeterStatueText;
    @BindView(R.id.tv_meter_code_text)
    AppCompatTextView tvMeterCodeText;
    @BindView(R.id.tv_meter_address_text)
    AppCompatTextView tvMeterAddressText;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ll_submit)
    LinearLayoutCompat llSubmit;

    @BindView(R.id.tv_text_basic)
    AppCompatTextView tvTextBasic;
    @BindView(R.id.tv_text_change_watch)
    AppCompatTextView tvTextChangeWatch;
    @BindView(R.id.photo_data)
    ImageView photoData;
    @BindView(R.id.photo_add)
    RelativeLayout photoAdd;

    /**
     * 图片地址
     */

    private String localLmageUrl;

    /**
     * Stores the meter as a Parcelable in the arguments bundle, which Android keeps with the
     * fragment when it is recreated.
     */
    public static ChangeTheWatchDelegate newInstance(ParentMeterBean parentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter,parentMeterBean);
        ChangeTheWatchDelegate delegate = new ChangeTheWatchDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was not created through newInstance;
        // parentMeterBean then stays null.
        Bundle args = getArguments();
        if (args != null){
            parentMeterBean = args.getParcelable(Meter);
        }

    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_change_the_watch;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initRecyclerView creates the adapter over data before initDate appends
        // the rows, and initTitle creates imageList, which the photo click handlers use later.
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
        // The adapter receives the same list instance that initDate fills afterwards, so the rows
        // added there are the adapter's contents without any copying.
        mAdapter = new ListAdapter(data,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new ChangerTheWatchOnClickListtener(this));
        // getContext is null when the fragment is not attached; the row divider is then skipped.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration
                    .create(ContextCompat.getColor(getContext(),R.color.app_background),3));
        }
    }

    /**
     * 初始化抬头数据
     */
    private void initTitle() {

        // imageList is created here, so the photo handlers depend on onBindView having run first.
        imageList = new ArrayList<>();

        tvUpdateImage.setText("附件");
        tvMeterCodeValue.setText(parentMeterBean.getMeterCode());
        tvMeterAddressValue.setText(parentMeterBean.getMeterName());
        // Client name and client code rows are shown only as a pair: if either value is empty,
        // both rows are hidden.
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterClientCode())
                && !ObjectUtils.isEmpty(parentMeterBean.getMeterClient())){
            rlMeterClient.setVisibility(View.VISIBLE);
            rlMeterClientCode.setVisibility(View.VISIBLE);
            tvMeterClientValue.setText(parentMeterBean.getMeterClient());
            tvMeterClientCodeValue.setText(parentMeterBean.getMeterClientCode());
        }else {
            rlMeterClient.setVisibility(View.GONE);
            rlMeterClientCode.setVisibility(View.GONE);
        }

        // The description row is hidden when the meter has no description, so no empty label is
        // left on screen.
        if (ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())){
            rlMeterClientDescribe.setVisibility(View.GONE);
        }else {
            rlMeterClientDescribe.setVisibility(View.VISIBLE);
            tvMeterClientDescribeValue.setText(parentMeterBean.getMeterDescribe());
        }
        // The status label shows the state's getValue text; a missing state clears the label
        // instead of leaving the layout's default text.
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())){
            tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
        }else {
            tvMeterStatueValue.setText("");
        }
    }

    /**
     * The field initializer runs at construction, so the list exists before initRecyclerView hands
     * it to the adapter. Row positions follow the add order in initDate (position = id − 1), which
     * SetItem relies on.
     */
    final List<ListBean> data = new ArrayList<>();

    /**
     * Builds nine rows with ids 1 to 9 in display order; checkForm switches on these ids and
     * placeholder texts, so a change here must be matched there. ITEM_NORMAL rows show a value
     * with placeholder text, and the input rows take typed text limited by the given InputType.
     */
    private void initDate() {
        //换表时间
        //请选择换表时间
        final ListBean changeTheWatchTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("换表时间")
                .setValue("请选择换表时间")
                .build();
        // The placeholder "请选择换表时间" is also the value checkForm treats as unset.
        data.add(changeTheWatchTime);

        //设置换表原因
        final ListBean changeMeterReason = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_EDIT_DATA)
                .setId(2)
                .setText("换表原因")
                .setHint("请输入换表原因")
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .setLines(4)
                .build();
        data.add(changeMeterReason);
        //换表前的数据
        final ListBean changeMeterBfReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(3)
                .setText("换表前的数据")
                .setHint("换表时旧表读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .build();
        data.add(changeMeterBfReading);
//        初始化读数
        final ListBean initMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(4)
                .setText("初始读数")
                .setHint("填入新表初始读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .build();
        data.add(initMeterReading);
        //表具厂家
        final ListBean brand = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setText("品牌")
                .setValue("请选择品牌")
                .build();
        // "请选择品牌" is the placeholder that checkForm maps to an empty brand.
        data.add(brand);
//表具型号
        final ListBean specificationModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(6)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(specificationModel);
//最小读数
                  final ListBean minMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(7)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                          .setValueColor(R.color.bisque)
                .build();
        data.add(minMeterReading);
//最大读数
        final ListBean maxMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(8)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                      .setValueColor(R.color.bisque)
                .build();
        data.add(maxMeterReading);
//安装人
        final ListBean operator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(9)
                .setText("安装人")
                .setHint("请输入安装人")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(operator);

    }

    /**
     * Receives RxBus events on ITEM_RESULT_FRAGMENT. The payload list is expected as [tag, row id,
     * Bundle]; only tag "item1" with row id 5 is handled, and any other id is ignored.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map){
        if (map.get(0).equals("item1")){
            // The bundle keys tableBrand, specificationType, minimum and maximum must match the
            // keys the sender puts in.
            Bundle bundle = (Bundle) map.get(2);
            switch ((Integer) map.get(1)){
                case 5:
                    //品牌
                    //获取item
                    ListBean tableBrand = mAdapter.getData().get(4);
                    tableBrand.setValue(bundle.getString("tableBrand"));
                    //获取item
                    ListBean specificationType = mAdapter.getData().get(5);
                    specificationType.setValue(bundle.getString("specificationType"));
                    //获取item
                    ListBean minimum = mAdapter.getData().get(6);
                    minimum.setValue(bundle.getString("minimum"));
                    //获取item
                    ListBean maximum = mAdapter.getData().get(7);
                    maximum.setValue(bundle.getString("maximum"));
                    // The values were changed on the row objects in place, so the rows must be
                    // rebound for the new text to appear.
                    notifyItemRangeChanged();
                    break;
            }
        }
    }

    public void notifyItemRangeChanged(){
        // Rebinds every row from position 0 up to getItemCount, all 9 rows here, rather than only
        // the four changed ones.
        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());
    }

    /**
     * Handles the photo preview, photo capture and submit clicks bound through ButterKnife.
     */
    @OnClick({R.id.photo_data, R.id.photo_add,R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photo_data) {
            // Opens the viewer on imageList at index 0. imageList holds at most one path, because
            // each crop result clears it before adding its path.
            gotoImage(imageList, 0);
        } else if (id == R.id.photo_add) {
            // The ON_CROP callback is registered before the camera starts, so it is in place when
            // a cropped image is delivered.
            CallbackManager.getInstance()
                    .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                        @Override
                        public void executeCallback(@Nullable Uri args) {
                            if (args != null) {
                                Glide.with(getContext()).load(args).into(photoData);
                                photoData.setVisibility(View.VISIBLE);
                                FileUtil.refreshDCIM();
                                // Only the file path of the Uri is kept. That path is what
                                // ImageDateUpdateTask uploads and what is deleted after a
                                // successful submit.
                                localLmageUrl = args.getPath();
                                imageList.clear();
                                imageList.add(localLmageUrl);
                            }
                        }
                    });
            startCameraWithCheck();
        } else if (id == R.id.btn_submit) {
            // checkForm must run first: it creates mUpDateMeterDateBean, which updataImage then
            // fills further.
            if (checkForm()) {
                updataImage();
            }
        }
    }


    /**
     * Request body; checkForm creates a new one on every call, so values from an earlier attempt
     * are not carried into the next.
     */
    private UpDateMeterDateBean mUpDateMeterDateBean;

    /**
     * Posts the bean to METER_CHANGEMETER with a loading dialog. A server error shows the message
     * the server returned, and a network failure shows a fixed text.
     */
    private void http_wmeter_changeMeter(UpDateMeterDateBean bean) {
        RestClient.builder()
                .url(Constants.METER_CHANGEMETER)
                .params(bean)
                .loader(getContext())
                .success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                TyjSnackBar.showSuccess("换表成功");
                // The submitted photo is a local file; after success it is deleted, using the
                // first and only entry of imageList.
                if (imageList.size() > 0){
                    FileUtil.deleteFile(imageList.get(0));
                }
                // Two RxBus events let other screens reload the meter structure and search results
                // before goBack is called twice.
                RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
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
                })
                .build()
                .postHeader();

    }


    /***
     * 添加图片
     */
    private void updataImage()  {
        // Identity fields come from the meter bean and from the stored company, project and
        // staff-number preferences. checkForm has already copied in the form values.
        mUpDateMeterDateBean.setId(parentMeterBean.getId());
        mUpDateMeterDateBean.setRate(parentMeterBean.getRate());
        mUpDateMeterDateBean.setMeterCode(parentMeterBean.getMeterCode());
        mUpDateMeterDateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mUpDateMeterDateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mUpDateMeterDateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
        // With a photo, the upload task runs and its result arrives through the IMAGES_UP_DATE
        // callback as a JSON array of strings. The first element becomes the image field, e.g.
        // ["a.jpg"] sets image "a.jpg", and then the request is sent; a null result sends nothing.
        if (imageList.size() > 0){
            new ImageDateUpdateTask(this, imageList).execute();
            CallbackManager.getInstance()
                    .addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {


                        @Override
                        public void executeCallback(@Nullable String args) {
                            if (args != null) {
                                List<String> mImages = JSON.parseArray(args, String.class);
                                mUpDateMeterDateBean.setImage(mImages.get(0));
                                http_wmeter_changeMeter(mUpDateMeterDateBean);
                            }
                        }
                    });
        }else {
            // Without a photo, the image field is sent as an empty string and the request goes out
            // at once.
            mUpDateMeterDateBean.setImage("");
            http_wmeter_changeMeter(mUpDateMeterDateBean);
        }
    }

    /**
     * Walks all rows by id, copying values into a new request bean, and returns false at the first
     * required row that is empty, showing that row's message. Required rows are time, old reading,
     * initial reading, minimum and maximum. Reason, model and installer default to empty strings.
     */
    private boolean checkForm() {
        mUpDateMeterDateBean = new UpDateMeterDateBean();
        List<ListBean> data = mAdapter.getData();
        for (ListBean item : data){
            switch (item.getId()){
                case 1:
                    //换表时间
                    TyjLogger.d("@@ 换表时间==="+item.getValue());
                    // An untouched time row still holds its placeholder, so both an empty value
                    // and the placeholder count as missing.
                    if (ObjectUtils.isEmpty(item.getValue()) || ObjectUtils.equals(item.getValue(),"请选择换表时间")){
                        TyjSnackBar.showError("换表时间不能为空");
                        return false;
                    }else {
                        // The value must follow the pattern "yyyy-MM-dd HH:mm:ss"; it is sent as
                        // the decimal string of the epoch milliseconds.
                        long time = TimeUtils.string2Millis(item.getValue(), "yyyy-MM-dd HH:mm:ss");
                        mUpDateMeterDateBean.setChangeMeterTime(""+time);
                        TyjLogger.d("@@ 换表时间 long === "+time);
                    }
                    break;
                case 2:
                    //换表原因
                    TyjLogger.d("@@ 换表原因 ===="+item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setChangeMeterReason(item.getValue());
                    }else {
                        mUpDateMeterDateBean.setChangeMeterReason("");
                    }
                    break;
                case 3:
                    //换表前的数据
                    TyjLogger.d("@@ 换表前的数据 ===="+item.getValue());
                    // The old meter's reading is sent as typed; the row's decimal input type is
                    // the only check on its format.
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setChangeMeterBfReading(item.getValue());
                    }else {
                        TyjSnackBar.showError("换表前的数据不能为空");
                        return false;
                    }
                    break;
                case 4:
                    //初始化读数
                    TyjLogger.d("@@ 初始化读数 ===="+item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setInitMeterReading(item.getValue());
                    }else {
                        TyjSnackBar.showError("初始化读数不能为空");
                        return false;
                    }
                    // falls through to case 5
                case 5:
                    //品牌
                    TyjLogger.d("@@ 品牌 ===="+item.getValue());
                    // The placeholder means no brand was chosen, so an empty string is sent
                    // instead.
                    if (ObjectUtils.equals("请选择品牌",item.getValue())){
                        mUpDateMeterDateBean.setBrand("");
                    }else {
                        mUpDateMeterDateBean.setBrand(item.getValue());
                    }
                    break;
                case 6:
                    //规格型号
                    TyjLogger.d("@@ 规格型号 ===="+item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setSpecificationModel(item.getValue());
                    }else {
                        mUpDateMeterDateBean.setSpecificationModel("");
                    }
                    break;
                case 7:
                    //最小读数
                    TyjLogger.d("@@ 最小读数 ===="+item.getValue());
                    // Minimum and maximum are each checked only for presence; they are not
                    // compared with each other.
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setMinMeterReading(item.getValue());
                    }else {
                        TyjSnackBar.showError("最小读数不能为空");
                        return false;
                    }
                    break;
                case 8:
                    //最大读数
                    TyjLogger.d("@@ 最大读数 ===="+item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setMaxMeterReading(item.getValue());
                    }else {
                        TyjSnackBar.showError("最大读数不能为空");
                        return false;
                    }
                    break;
                case 9:
                    //安装人
                    TyjLogger.d("@@ 安装人 ===="+item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())){
                        mUpDateMeterDateBean.setOperator(item.getValue());
                    }else {
                        mUpDateMeterDateBean.setOperator("");
                    }
                    break;
            }
        }
        // Reached only when every required row had a value.
        return true;
    }


    /**
     * 跳转到图片显示界面
     */
    public void gotoImage(ArrayList<String> list, int index) {
        // Opens the full-screen viewer at the given index, in SINGLETASK launch mode.
        getSupportDelegate().start(TyjImageShow.newInstance(list, index), ISupportFragment.SINGLETASK);
    }
}
