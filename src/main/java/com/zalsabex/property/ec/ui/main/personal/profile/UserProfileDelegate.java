/*
 * Builds and runs the editable user profile screen, a list of rows filled from the stored
 * UserProfile, the current CompanyInformation and saved preferences. onBindView loads that state
 * and starts the staff password query. It then appends rows to data in a fixed order (avatar,
 * employee number, name, identity type, identity code, phone, company, project, department,
 * password) and attaches the adapter and UserProfileClickListener. Child screens report back
 * through onFragmentResult, which rewrites row values by id. The title button validates that no
 * placeholder remains, then posts the name and identity fields read from rows at fixed positions.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.initialization.bean.IdentificationModify;
import com.zalsabex.property.ec.ui.main.personal.settings.IdentityCodeDelegate;
import com.zalsabex.property.ec.ui.main.personal.settings.NameDelegate;
import com.zalsabex.property.ec.ui.sign.SignHandler;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class UserProfileDelegate extends TyjDelegate {
    RecyclerView recyclerView = null;
    /**
     * Created in initRecyclerView; onSupportVisible guards against it still being null.
     */
    ListAdapter mAdapter;
    /**
     * Replaced by the adapter's list in checkForm, then read by position in OnClickTitleRight.
     */
    List<ListBean> mData = new ArrayList<>();
    /**
     * The stored profile, or an empty UserProfile when none exists, so row builders can call its
     * getters directly.
     */
    UserProfile use;
    /**
     * Null when no current company is stored; isCompanyInformation tests for this.
     */
    CompanyInformation mCompanyInformation;
    /**
     * Rows in display order, so the name is at position 2, the identity type at 3 and the identity
     * code at 4; the click listener and OnClickTitleRight rely on these positions.
     */
    List<ListBean> data = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_profile;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The order matters: initData sets use, mCompanyInformation and recyclerView before
        // initView builds rows from them and initRecyclerView attaches the adapter.
        initData();
        initView();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mAdapter != null) {
            // Position 0 is the avatar row, and re-reading its image from preferences shows a
            // portrait saved there while this screen was hidden.
            ListBean mImage = mAdapter.getItem(0);
            mImage.setImageUrl(TyjPreference.getCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name()));
            mAdapter.notifyItemChanged(0);
        }
    }
    private void initData() {
        setTitle("用户信息")
                .setTitleLeft()
                .setTitleRight("提交");
        use = UserProfileDb.getInstance().selectData();
        mCompanyInformation = CompanyInformationDb.getInstance().selectCurrent();
        // Starts the password request before the adapter exists; its success callback uses
        // mAdapter, which initRecyclerView creates later in the same onBindView call.
        http_QueryStaffPassword();
        recyclerView = $(R.id.rv_user_profile);
        // With an empty profile, the row builders still have an object to read, and its empty
        // fields make them show their placeholders or, for the phone, an empty string.
        if (ObjectUtils.isEmpty(use)) {
            use = new UserProfile();
        }
    }

    private void initView(){
        getHandImage();
        getEmployeeNumber();
        getName();
        getIdentityType();
        getIdentityTypeCode();
        getPhone();
        getCompanyName();
        getProjectName();
        getDepartmentName();
        getStaffPassword();
    }

    /**
     * Shows the door password last saved in preferences; http_QueryStaffPassword replaces it when
     * the server returns one.
     */
    private void getStaffPassword() {
        ListBean mStaffPassword = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(10)
                .setText("员工开门密码")
                .setValue(TyjPreference.getCustomAppProfile(TyjPreferenceKey.openDoorPassword.name()))
                .build();
        data.add(mStaffPassword);
    }
    private void  http_QueryStaffPassword(){
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("employeeNumber", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.QUERY_STAFF_PASSWORD)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a non-empty response with a non-empty data object changes anything:
                        // the password is saved to preferences, then the row with id 10 is updated
                        // to the same value.
                        if(!ObjectUtils.isEmpty(response)){
                            JSONObject dataObject =JSON.parseObject(response).getJSONObject("data");
                            if(!ObjectUtils.isEmpty(dataObject)){
                                TyjPreference.addCustomAppProfile(TyjPreferenceKey.openDoorPassword.name(),
                                        dataObject.getString(TyjPreferenceKey.openDoorPassword.name()));
                                mAdapter.setItemNormalText(10, dataObject.getString(TyjPreferenceKey.openDoorPassword.name()));
                                notifyItemRangeChanged();
                            }
                        }
                    }
                })
                .error(new IError() {
                    // Errors and failures are ignored, so the row keeps the previously saved
                    // password.
                    @Override
                    public void onError(String coder, String msg) {

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .post();
    }

    private void getEmployeeNumber(){
        ListBean mEmployeeNumber = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(9)
                .setText("工号")
                .setValue(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .build();
        data.add(mEmployeeNumber);
    }

    /**
     * A missing mobile number is shown as an empty string rather than a placeholder, so it never
     * blocks checkForm.
     */
    public void getPhone(){
        String mPhoneName = use.getMobile();
        if (ObjectUtils.isEmpty(mPhoneName)) {
            mPhoneName = "";
        }
        ListBean phoneName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(8)
                .setText("登录账号/手机号")
                .setValue(mPhoneName)
                .build();
        data.add(phoneName);
    }
    /**
     * Falls back to the not-joined text both when there is no company record and when its project
     * name is empty, the same pattern getDepartmentName and getCompanyName follow. That text has
     * no not-set marker, so checkForm passes it.
     */
    public void getProjectName(){
        String mProjectName;
        if(isCompanyInformation()){
            mProjectName = mCompanyInformation.getProjectName();
            if (ObjectUtils.isEmpty(mProjectName)) {
                mProjectName = "未加入项目" ;
            }
        }else {
            mProjectName = "未加入项目" ;
        }
        ListBean projectName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setText("所在项目")
                .setValue(mProjectName)
                .build();
        data.add(projectName);
    }
    public void getDepartmentName (){
        String mDepartmentName ;
        if (isCompanyInformation()) {
            mDepartmentName = mCompanyInformation.getDepartmentName();
            if (ObjectUtils.isEmpty(mDepartmentName)) {
                mDepartmentName = "未加入部门";
            }
        } else {
            mDepartmentName = "未加入部门";
        }
        ListBean departmentName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(7)
                .setText("所在部门")
                .setValue(mDepartmentName)
                .build();
        data.add(departmentName);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter is given the data list itself along with this delegate.
        mAdapter = new ListAdapter(data,this);
        recyclerView.setAdapter(mAdapter);
        // The listener keeps this delegate to start child screens and rebind rows.
        recyclerView.addOnItemTouchListener(new UserProfileClickListener(this));
        // Resolving the divider color needs a context, so the decoration is skipped when there is
        // none.
        if (getContext() != null) {
            recyclerView.addItemDecoration(
                    BaseDecoration
                            .create(ContextCompat.getColor(getContext(),
                                    R.color.app_background), 3));
        }

    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 1 carries a new name, 2 a new identity code, 5
        // means the door password in preferences changed, and 3 carries company, project and
        // department names under the preference key names.
        if (resultCode == 1) {
            mAdapter.setItemNormalText(2, data.getString("name"));
            notifyItemRangeChanged();
        }
        if (resultCode == 2) {
            mAdapter.setItemNormalText(4, data.getString("IdentityCode"));
            notifyItemRangeChanged();
        }
        if (resultCode == 5) {
            mAdapter.setItemNormalText(10, TyjPreference.getCustomAppProfile(TyjPreferenceKey.openDoorPassword.name()));
            notifyItemRangeChanged();
        }
        if (resultCode == 3) {
            List<ListBean>  ListBeanData = mAdapter.getData();
            // Matches rows by id, so the update holds wherever those rows sit.
            for (ListBean entity : ListBeanData) {
                if (entity.getId() == 5) {
                    entity.setValue(data.getString(TyjPreferenceKey.Company_Name.name()));
                }
                if (entity.getId() == 6) {
                    entity.setValue(data.getString(TyjPreferenceKey.Project_Name.name()));
                }
                if (entity.getId() == 7) {
                    entity.setValue(data.getString(TyjPreferenceKey.departmentName.name()));
                }
            }

            notifyItemRangeChanged();
        }
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        // checkForm must run first: besides validating, it points mData at the adapter's rows,
        // which the reads by position below depend on.
        if (checkForm()) {
            final IdentificationModify mIdentificationModify = new IdentificationModify();
            final UserProfile stored = UserProfileDb.getInstance().selectData();
            // Prefers the profile now in the database and falls back to the in-memory one,
            // possibly the empty profile from initData, when none is stored.
            final UserProfile user = stored != null ? stored : use;
            mIdentificationModify.setAccountId(user.getAccountId());
            mIdentificationModify.setIdentityId(user.getIdentityId());
            // Positions 4, 3 and 2 are the identity code, identity type and name rows in the order
            // initView appends them; the type is sent as its numeric code turned into a string,
            // e.g. 1 becomes "1".
            mIdentificationModify.setIdentityCode(mData.get(4).getValue());
            mIdentificationModify.setIdentityType("" + mData.get(3).getType());
            mIdentificationModify.setMobile(user.getMobile());
            mIdentificationModify.setRealName(mData.get(2).getValue());
            RestClient.builder()
                    .loader(getContext())
                    .url(Constants.IDENTIFICATION_MODIFY)
                    .params(mIdentificationModify)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            TyjSnackBar.showSuccess("信息修改成功");
                            SignHandler.http_IdentificationQueryByAccountIdNO();
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    /**
     * Scans rows in order and stops at the first value containing the not-set marker, showing that
     * placeholder as the error; for example, an unset identity code shows its placeholder and
     * returns false, while the not-joined texts and an empty phone pass.
     */
    private boolean checkForm() {
        boolean isPass = true;
        mData = mAdapter.getData();
        for (ListBean data : mData) {
            if (data.getValue().contains("未设置")) {
                TyjSnackBar.showError(data.getValue());
                isPass = false;
                break;
            }
        }
        return isPass;
    }

    /**
     * True exactly when initData loaded a current company record.
     */
    public Boolean isCompanyInformation(){

        return mCompanyInformation == null ? false : true;
    }

    public void getCompanyName(){
        String mCompanyName ;
        if(isCompanyInformation()){
            mCompanyName = mCompanyInformation.getCompanyName();
            if (ObjectUtils.isEmpty(mCompanyName)) {
                mCompanyName = "未加入公司" ;
            }
        }else {
            mCompanyName = "未加入公司" ;
        }
        ListBean companyName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setText("所在公司")
                .setValue(mCompanyName)
                .build();
        data.add(companyName);
    }

    /**
     * The avatar row, first in the list; onSupportVisible updates position 0 on that basis.
     */
    private void getHandImage() {
        ListBean image = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_AVATAR)
                .setId(1)
                .setImageUrl(TyjPreference.getCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name()))
                .setValue("人脸登记")
                .build();
        data.add(image);
    }


    /**
     * Adds the name row only when use is non-null, which initData ensures, so the row positions
     * used elsewhere hold; its NameDelegate is what the click listener opens for id 2.
     */
    public void getName(){
        if(use != null){
            String realName;
            if (ObjectUtils.isEmpty(use.getRealName())) {
                realName = UserProfileConstants.NotSetName;
            } else {
                realName = use.getRealName();
            }
            ListBean name = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(2)
                    .setText("姓名")
                    .setDelegate(new NameDelegate())
                    .setValue(realName)
                    .build();
            data.add(name);
        }


    }

    /**
     * An unset type is stored as 0, while the label from getIdentityTypeName shows the
     * placeholder, so the row's type alone cannot tell an unset type from the first one; a
     * non-numeric stored type makes Integer.parseInt throw NumberFormatException.
     */
    public void getIdentityType(){
        int type = 0;
        if (!ObjectUtils.isEmpty(use.getIdentityType())) {
            type = Integer.parseInt(use.getIdentityType());
        }
        ListBean identityType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("证件类型")
                .setValue(getIdentityTypeName())
                .setType(type)
                .build();
        data.add(identityType);
    }
    /**
     * Maps the stored type string to a label: "0" and "1" give the two type names, while an empty
     * value (type stays -1) or any other number, e.g. "2", keeps the not-set placeholder.
     */
    public String getIdentityTypeName(){
        int type = -1;
        String name = UserProfileConstants.NotIdentityTypeName;
        if (!ObjectUtils.isEmpty(use.getIdentityType())) {
            type = Integer.parseInt(use.getIdentityType());
        }
        if (type == 0) {
            name = "身份证";
        } else if (type == 1) {
            name = "港澳通行证";
        }
        return name;
    }
    /**
     * Uses the stored code or the not-set placeholder; the click listener opens the attached
     * IdentityCodeDelegate and passes it the chosen type.
     */
    public void getIdentityTypeCode(){
        String mNotIdentityTypeCode;
        if (!ObjectUtils.isEmpty(use.getIdentityCode())) {
            mNotIdentityTypeCode = use.getIdentityCode();
        } else {
            mNotIdentityTypeCode = UserProfileConstants.NotIdentityTypeCode;
        }
        ListBean identityCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(4)
                .setText("证件号码")
                .setDelegate(new IdentityCodeDelegate())
                .setValue(mNotIdentityTypeCode)
                .build();
        data.add(identityCode);
    }


    /**
     * Rebinds every row, since callers change rows by id without knowing their positions.
     */
    public void notifyItemRangeChanged(){
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

}
