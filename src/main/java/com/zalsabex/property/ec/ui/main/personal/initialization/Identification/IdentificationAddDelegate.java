/*
 * Screen for submitting real-name verification. It shows three rows (name, document type, document
 * number), each starting with a placeholder containing 未设置. Taps go to
 * IdentificationClickListener, which opens sub-screens or a dialog, and onFragmentResult writes
 * returned text back into the rows by row id. On submit, it checks that no placeholder remains,
 * builds an IdentificationAdd from the rows and the stored profile, and posts it. On success it
 * refreshes the identification state and goes back.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.Identification;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.personal.initialization.bean.IdentificationAdd;
import com.zalsabex.property.ec.ui.main.personal.settings.IdentityCodeDelegate;
import com.zalsabex.property.ec.ui.main.personal.settings.NameDelegate;
import com.zalsabex.property.ec.ui.sign.SignHandler;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证提交
 */

public class IdentificationAddDelegate extends TyjDelegate {
    /**
     * Looked up by hand in onBindView rather than bound like the button.
     */
    RecyclerView recyclerView = null;
    @BindView(R2.id.btn_submit)
    AppCompatButton mBtnSubmit;
    /**
     * Left package-visible so IdentificationClickListener can reset rows and refresh the list.
     */
    ListAdapter mAdapter ;

    /**
     * The row list given to the adapter. checkForm replaces it with the adapter's current data.
     */
    List<ListBean> mData=new ArrayList<>();
    @Override
    public Object setLayout() {
        return R.layout.delegate_identification_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("实名认证").setTitleLeft();
        recyclerView = $(R.id.identification_list);
        // Row ids 1, 2 and 3 are what the click listener switches on and what setItemNormalText
        // targets.
        final ListBean NAME = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("姓名")
                .setDelegate(new NameDelegate())
                .setValue("未设置姓名")
                .build();
        // Has no sub-screen; the listener handles it with a dialog. Type 0 matches the first
        // option in the listener's choices.
        final ListBean  ORDER = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("证件类型")
                .setValue("未设置证件类型")
                .setType(0)
                .build();

        final ListBean IDENTITY_NUMBER =  new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("证件号码")
                .setDelegate(new IdentityCodeDelegate())
                .setValue("未设置证件号码")
                .build();
        // The add order fixes the indexes read on submit: 0 is the name, 1 the document type, 2
        // the document number.
        mData.add(NAME);
        mData.add(ORDER);
        mData.add(IDENTITY_NUMBER);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //内容更新
        mAdapter = new ListAdapter(mData,this);
        recyclerView.setAdapter(mAdapter);
        // The listener receives this screen so it can start sub-screens and reach mAdapter.
        recyclerView.addOnItemTouchListener(new IdentificationClickListener(this));
        // The colour lookup needs a context, so the decoration is skipped when there is none.
        if (getContext() != null) {
            recyclerView.addItemDecoration(
                    BaseDecoration.create(
                            ContextCompat.getColor(getContext(), R.color.app_background),
                            3));
        }
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Result 1 carries "name" for row 1, and result 2 carries "IdentityCode" for row 3.
        if (resultCode == 1) {
            //返回姓名信息
            mAdapter.setItemNormalText(1,data.getString("name"));
            notifyItemRangeChanged();
        }
        if (resultCode ==2) {
            //返回证件号码信息
            mAdapter.setItemNormalText(3,data.getString("IdentityCode"));
            notifyItemRangeChanged();
        }
    }

    /**
     * Refreshes every row, not just the one that changed.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    //提交信息
    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()) {
            IdentificationAdd mIdentificationAdd = new IdentificationAdd();
            UserProfile user = UserProfileDb.getInstance().selectData();
            //进行属性赋值
            mIdentificationAdd.setAccountId(user.getAccountId());
            // Values are read by position, so changing the row order in onBindView changes what is
            // sent.
            mIdentificationAdd.setIdentityCode(mData.get(2).getValue());
            // The integer type becomes a string, for example 1 becomes "1".
            mIdentificationAdd.setIdentityType(mData.get(1).getType()+"");
            mIdentificationAdd.setMobile(user.getMobile());
            mIdentificationAdd.setRealName(mData.get(0).getValue());
            //发起网络请求接口
            RestClient.builder()
                    .loader(getContext())
                    .url(Constants.IDENTIFICATION_ADD)
                    .params(mIdentificationAdd)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Re-queries the verification state so the stored profile reflects the
                            // submission before going back.
                            SignHandler.http_IdentificationQueryByAccountIdNO();
                            TyjSnackBar.showSuccess("实名认证成功");
                            goBack();
                        }
                    })
                    .build()
                    .postHeader();
        }
    }


    //获取数据信息
    private boolean checkForm(){
        // Stops at the first row whose value still contains 未设置 and shows that placeholder as the
        // error. For example, with the name set but the type still unset, it shows the type
        // placeholder and returns false; the number row is not checked.
        boolean isPass = true;
        mData =mAdapter.getData();
        for (ListBean mListBean:mData) {
            if (mListBean.getValue().contains("未设置")) {
                TyjSnackBar.showError(mListBean.getValue());
                isPass=false;
                break;
            }
        }
        return isPass;
    }
}
