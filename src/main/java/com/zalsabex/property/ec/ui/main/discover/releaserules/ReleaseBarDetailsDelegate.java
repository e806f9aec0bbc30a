/*
 * Shows the details of one release pass as a list and lets staff mark an approved pass as
 * released. A ByBuildingName bean arrives through the fragment arguments and onCreate stores it in
 * a static field. onBindView builds the recycler view, then fills its row list from the bean,
 * turning status and channel codes into labels and the owners and image JSON into extra rows.
 * Pressing the title's right button checks the bean's verify and process statuses and posts the
 * update only when the pass is approved and waiting for release. On success it broadcasts a
 * refresh on the RxBus and leaves the screen.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ByBuildingName;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ReleasrbarType;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBarDetailsDelegate extends TyjDelegate {
    /**
     * Bundle key shared by newInstance and onCreate for the parcelled bean.
     */
    private static String RELEASE_BAR = "ReleaseBar";
    /**
     * Static, so every instance of this screen shares one bean. onCreate replaces it only when
     * arguments exist; otherwise the last stored bean, or this empty default, is shown.
     */
    private static ByBuildingName myByBuildingName = new ByBuildingName();
    /**
     * The same list object is passed to the adapter in initRecyclerView and then filled by
     * initView.
     */
    private List<ListBean> data = new ArrayList<>();
    private ListAdapter mAdapter = null;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_audit_failure)
    AppCompatButton btnAuditFailure;
    @BindView(R2.id.btn_audit_pass)
    AppCompatButton btnAuditPass;
    @BindView(R2.id.ll_butt)
    LinearLayoutCompat llButton;

    /**
     * Image URLs kept from formatImage; null when the bean has no image JSON.
     */
    private ArrayList<Object> imageList;

    /**
     * Callers create the screen here so the bean travels as a Parcelable in the arguments, which
     * onCreate reads back.
     */
    public static ReleaseBarDetailsDelegate newInstance(ByBuildingName mByBuildingName) {

        final Bundle args = new Bundle();
        args.putParcelable(RELEASE_BAR, mByBuildingName);
        final ReleaseBarDetailsDelegate fragment = new ReleaseBarDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            myByBuildingName = args.getParcelable(RELEASE_BAR);


        }

    }


    @Override
    public Object setLayout() {
        return R.layout.release_ber_details_delegate;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("放行条详情").setTitleLeft().setTitleRight("放行");
        // The adapter must exist before initView adds rows, because initView only appends to the
        // shared list and never touches the adapter.
        initRecyclerView();
        initView();

    }

    @Override
    public void onBackPressListener() {

    }


    private void initView() {

        // The button bar is hidden, so the only action on this screen is the title's right button.
        llButton.setVisibility(View.GONE);
        // View.setBackground exists only from API 16 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            llButton.setBackground(null);
        }


        // Rows are added in display order: applicant, source, status, target, phone, apply time,
        // deadline and vehicle, each with a fixed id.
        final ListBean mApplicant = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_TOP_DATA)
                .setId(2)
                .setText("申请人")
                .setValue(isApplicantIdentity(myByBuildingName))
                .build();
        data.add(mApplicant);

        final ListBean mSource = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("来源")
                .setValue(setReleaseSource(myByBuildingName.getChannel()))
                .build();
        data.add(mSource);


        final ListBean mState = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("状态")
                .setValue(setProcessStatus(myByBuildingName.getVerifyStatus(), myByBuildingName.getProcessStatus()))
                .build();
        data.add(mState);


        final ListBean mReleaseBarObject = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("放行条对象")
                .setValue(myByBuildingName.getBuildingFullName())
                .build();
        data.add(mReleaseBarObject);


        final ListBean mContactNumber = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("联系电话")
                .setValue(myByBuildingName.getApplicantMobile())
                .build();
        data.add(mContactNumber);


        final ListBean mApplicationTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("申请时间")
                .setValue(myByBuildingName.getApplyTime())
                .build();
        data.add(mApplicationTime);

        final ListBean mDeadline = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("截止时间")
                .setValue(myByBuildingName.getEndTime())
                .build();
        data.add(mDeadline);

        // Id 9 is reused below for the owner header and for every owner row.
        final ListBean mLicensePlate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("车型/车牌")
                .setValue(setReleaseCar(myByBuildingName.getLicensePlate()))
                .build();
        data.add(mLicensePlate);


        final String mOwners = myByBuildingName.getOwners();
        // The owner section appears only when the owners string is non-empty; that string is
        // parsed as a JSON array of objects with name and phone.
        if (!ObjectUtils.isEmpty(mOwners)) {
            ListBean mOwnerInformation = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(9)
                    .setText("业主信息")
                    .build();
            data.add(mOwnerInformation);


            final JSONArray dataArray = JSON.parseArray(mOwners);
            if (!ObjectUtils.isEmpty(dataArray)) {
                final int size = dataArray.size();

                for (int i = 0; i < size; i++) {
                    JSONObject item = dataArray.getJSONObject(i);

                    // A null entry ends the loop, so owners listed after it are not shown.
                    if (item == null) break;
                    String name = item.getString("name");
                    String phone = item.getString("phone");

                    ListBean mOwnerItem = new ListBean.Builder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(9)
                            .setText(name)
                            .setValue(phone)
                            .build();
                    data.add(mOwnerItem);
                }
            }


        }

        // One blank spacer bean, added twice: before and after the item list.
        final ListBean mListItems = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_BLANK_SPACE)
                .build();
        data.add(mListItems);


        final ListBean mListItem = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTILINE_DATA)
                .setId(10)
                .setText("物品清单")
                .setValue(myByBuildingName.getContent())
                .build();
        data.add(mListItem);
        data.add(mListItems);

        // Attachment images get a row only when at least one URL survived formatImage's filtering.
        imageList = formatImage(myByBuildingName.getImage());

        if (!ObjectUtils.isEmpty(imageList) && imageList.size() > 0) {

            final ListBean mAccessoriesVehicleDrivingLicense = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_CONTROL_DATA)
                    .setId(12)
                    .setText("附加图片")
                    .setImageUrlList(imageList)
                    .build();
            data.add(mAccessoriesVehicleDrivingLicense);
        }


    }

    private void initRecyclerView() {

        // getContext may be null once the fragment is detached, so only the divider waits on the
        // null check below.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        final Context context = getContext();
        recyclerView.setLayoutManager(manager);

        mAdapter = new ListAdapter(data, this);

        recyclerView.setAdapter(mAdapter);
        if (context != null) {
            // Divider drawn in the app background colour with size 5.
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(context, R.color.app_background), 5));
        }

    }

    /**
     * Applicant identity code "0" gives the non-owner label and "1" the owner label; anything
     * else, null included, gives an empty string.
     */
    public String isApplicantIdentity(ByBuildingName item) {

        if ("0".equals(item.getApplicantIdentity())) {
            return "非业主";
        } else if ("1".equals(item.getApplicantIdentity())) {
            return "业主";
        }
        return "";
    }

    /**
     * Maps the two status codes to one label. With an approved verify status, the process status
     * decides between released and waiting, and any other process value leaves the label empty.
     * The remaining checks look only at verifyStatus and run in sequence, so a later match
     * overwrites an earlier one. For example, a refused code with any process status yields the
     * refused name, and an unknown verify code yields an empty string.
     */
    public String setProcessStatus(String verifyStatus, String processStatus) {
        String releaseState = "";
        if (ReleasrbarType.verifyStatus.APPROVED.getInfo().equals(verifyStatus)) {
            if (ReleasrbarType.processStatus.HAVE_BEEN_RELEASED.getInfo().equals(processStatus)) {
                releaseState = ReleasrbarType.processStatus.HAVE_BEEN_RELEASED.getName();
            } else if (ReleasrbarType.processStatus.TO_BE_RELEASED.getInfo().equals(processStatus)) {
                releaseState = ReleasrbarType.processStatus.TO_BE_RELEASED.getName();
            }
        }

        if (ReleasrbarType.verifyStatus.REFUSED.getInfo().equals(verifyStatus)) {

            releaseState = ReleasrbarType.verifyStatus.REFUSED.getName();
        }
        if (ReleasrbarType.verifyStatus.APPROVAL_PENDING.getInfo().equals(verifyStatus)) {
            releaseState = ReleasrbarType.verifyStatus.APPROVAL_PENDING.getName();
        }
        if (ReleasrbarType.verifyStatus.FAILED.getInfo().equals(verifyStatus)) {

            releaseState = ReleasrbarType.verifyStatus.FAILED.getName();
        }
        if (ReleasrbarType.verifyStatus.EXPIRED.getInfo().equals(verifyStatus)) {

            releaseState = ReleasrbarType.verifyStatus.EXPIRED.getName();
        }
        return releaseState;
    }


    /**
     * Channel "1" and "2" map to two source labels; any other value, null included, gives an empty
     * string.
     */
    public String setReleaseSource(String channel) {
        String releaseSource = "";
        if ("1".equals(channel)) {
            releaseSource = "邻音app";

        } else if ("2".equals(channel)) {
            releaseSource = "web平台";
        }
        return releaseSource;
    }

    /**
     * Expects a non-null plate; an empty one is shown as "无", otherwise the plate itself is shown.
     */
    private String setReleaseCar(String licensePlate) {
        String releaseCar;
        if (licensePlate.isEmpty()) {

            releaseCar = "无";
        } else {
            releaseCar = licensePlate;
        }
        return releaseCar;
    }

    /**
     * Parses the image field as a JSON array of strings and keeps only entries containing
     * "/downloadGliImg/", each prefixed with the HTTP base URL. For example,
     * "/a/downloadGliImg/1.jpg" becomes the base plus that path, while "/other/2.jpg" is dropped.
     * Returns null for null or empty input and an empty list when nothing matches.
     */
    private ArrayList<Object> formatImage(String image) {
        ArrayList<Object> imageList = null;
        String httpHead = new HttpConstants().HTTP_COMMUNICATION_URL();
        if ((image != null) && (!image.isEmpty())) {

            imageList = new ArrayList<>();
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonArray jsonArray = parser.parse(image).getAsJsonArray();  //将图片的json字符串解析为JsonArray数组

            for (JsonElement bean : jsonArray) {//遍历数组，只保留下载图片地址并拼接服务器地址
                if (bean.getAsString().contains("/downloadGliImg/")) {
                    imageList.add(httpHead + bean.getAsString());
                }
            }

        }

        return imageList;
    }

    /**
     * Release is allowed only when the verify status is approved and the process status is waiting
     * for release; any other pair shows an error and sends nothing.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();

        if ((ReleasrbarType.verifyStatus.APPROVED.getInfo().equals(myByBuildingName.getVerifyStatus())) && (ReleasrbarType.processStatus.TO_BE_RELEASED.getInfo().equals(myByBuildingName.getProcessStatus()))) {


            http_set_GreenLightProcessStatus();

        } else {

            TyjSnackBar.showError("放行条不是待放行状态，请联系业主");
        }
    }

    /**
     * Posts the pass id and the applicant's account code, mobile, name and uuid with status "1",
     * using a loader tied to this screen's context.
     */
    private void http_set_GreenLightProcessStatus() {

        RestClient.builder().loader(getContext())
                .params("id", myByBuildingName.getId())
                .params("accountCode", myByBuildingName.getApplicantAccountCode())
                .params("mobile", myByBuildingName.getApplicantMobile())
                .params("username", myByBuildingName.getApplicantName())
                .params("uuid", myByBuildingName.getUuid())
                .params("status", "1")
                .url(Constants.SETGREENLIGHTPROCESSSTATUS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        TyjSnackBar.showSuccess("放行条更新完成");
                        // Lets any RxBus subscriber of SEND_REFRESH reload before goBack closes
                        // this screen.
                        RxBus.get().send(TyjRxBusKey.SEND_REFRESH);
                        goBack();


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                        // Server-reported errors show the message from the response, while network
                        // failures below show a fixed text.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                }).build().post();
    }


}
