/*
 * Shows the result of the company registration review as a three-row list: logo, company name and
 * review status, all read from the locally stored CompanyRegister record. onBindView loads that
 * record, builds the rows into data in a fixed order, then attaches the adapter and a
 * MessageRegisterClickListener so the logo row can be tapped. The logo URL is fetched from the
 * server by file id and patched into row 0 when the response arrives. The submit button reopens
 * step one of the form with a modify flag set, and the select button opens
 * MessageRegisterSelectDelegate.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.CompanyRegisterKey;
import com.zalsabex.property.ec.ui.main.personal.settings.NameDelegate;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class MessageRegisterDelegate extends TyjDelegate {
    @BindView(R.id.btn_select)
    AppCompatButton mBtnSelect;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    /**
     * Looked up by id in initData, before initRecyclerView configures it.
     */
    RecyclerView recyclerView = null;
    ListAdapter mAdapter;
    /**
     * Row list handed to the adapter; initView fixes its order as index 0 logo, 1 name, 2 status.
     */
    List<ListBean> data = new ArrayList<>();
    /**
     * Stays null when no registration record is stored, and each row builder then falls back to a
     * default.
     */
    CompanyRegister mCompanyRegister = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_message_register;
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters here. initData must set recyclerView and mCompanyRegister before any rows
        // are built, and the rows must be in data before the adapter receives the list.
        initData();
        initView();
        initRecyclerView();
    }

    private void initData() {
        setTitle("审核结果").setTitleLeft();
        recyclerView = (RecyclerView) $(R.id.identification_list);
        mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();
    }

    private void initView() {
        getHandImage();
        getName();
        getAuditStatus();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //实例化适配器
        mAdapter = new ListAdapter(data, this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new MessageRegisterClickListener(this));
    }

    private void getHandImage() {
        // The logo row starts with an empty URL, which also makes it ignore taps until a real URL
        // is set. Its id 1 is the id the click listener reacts to.
        final ListBean image = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_AVATAR_2)
                .setId(1)
                .setImageUrl("")
                .build();
        data.add(image);
        // The server is asked for the logo only when a record exists and it has a logo file id.
        if (!ObjectUtils.isEmpty(mCompanyRegister) && !ObjectUtils.isEmpty(mCompanyRegister.getLogoFileId())) {
            getImage(mCompanyRegister.getLogoFileId());
        }
    }

    public void getName() {
        String realName="";
        if(mCompanyRegister!=null){
            realName=mCompanyRegister.getCompanyName();
        }else{
            realName="未设置公司名称";
        }
        final ListBean name = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("公司名称")
                .setValue(realName)
                .build();
        data.add(name);
    }

    public void getAuditStatus() {
        int status = -1;
        String StatusName = "";
        if (mCompanyRegister != null) {
            // Status must be a decimal integer string, because parseInt throws on anything else,
            // including null. With no record, status stays -1 and falls to the default case.
            status = Integer.parseInt(mCompanyRegister.getStatus());
        }
        // 0 (not passed) and 2 (under review) show the submit button, and 1 (passed) hides it. For
        // -1 or any other value the label stays empty and the button keeps the visibility set in
        // the layout.
        switch (status) {
            case 0:
                StatusName = "不通过";
                mBtnSubmit.setVisibility(View.VISIBLE);
                break;

            case 1:
                StatusName = "通过";
                mBtnSubmit.setVisibility(View.GONE);
                break;

            case 2:
                StatusName = "审核中";
                mBtnSubmit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        final ListBean name = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("审核状态")
                .setDelegate(new NameDelegate())
                .setValue(StatusName)
                .build();
        data.add(name);
    }
    private void getImage(String fileId) {
        RestClient.builder()
                .loader(getContext())
                .params("fileId",fileId)
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is read as JSON whose data field is itself a JSON string
                        // holding imgUrl. An empty data field leaves the placeholder row
                        // unchanged.
                        final String profileData = JSON.parseObject(response).getString("data");
                        if (!ObjectUtils.isEmpty(profileData)) {
                            final JSONObject profileDataJson = JSON.parseObject(profileData);
                            final String imgUrl = profileDataJson.getString("imgUrl");
                            final String fileId = profileDataJson.getString("fileId");
                            // Re-reads the list from the adapter, so it relies on mAdapter being
                            // assigned in initRecyclerView, which runs after initView has started
                            // this request. Only row 0, the logo, is updated and redrawn.
                            data = mAdapter.getData();
                            if (data.size() > 0) {
                                data.get(0).setImageUrl(imgUrl);
                            }
                            mAdapter.notifyItemChanged(0);
                        }
                    }
                })
                .build()
                .post();
    }
    @OnClick({R.id.btn_submit, R.id.btn_select})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.btn_submit) {
            // The modify flag is written to preferences before step one opens, so it is already
            // set when that screen starts.
            TyjPreference.setAppFlag(CompanyRegisterKey.CompanyRegister_Modify_state.name(), true);
            getSupportDelegate().start(new MessageRegisterOneDelegate());
        } else if (id == R.id.btn_select) {
            getSupportDelegate().start(new MessageRegisterSelectDelegate());
        }
    }
}
