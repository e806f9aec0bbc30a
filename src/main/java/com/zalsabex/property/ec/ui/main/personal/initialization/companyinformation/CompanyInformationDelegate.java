/*
 * Screen where the user picks the company project to work in. onBindView sets up pull-to-refresh
 * and the list. The rows come from CompanyInformationDb, or, when that table is empty, from a POST
 * whose reply CompanyInformationHandler stores before the rows are read back. A swipe repeats the
 * request and puts the new rows into the existing adapter. The submit button is shown only once an
 * adapter exists; it writes the selected row to TyjPreference, returns its names as fragment
 * result 3 and closes the screen.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.initialization.bean.CompanyInformationBean;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

/**
 * <p>文件描述：项目选择<p>
 */
public class CompanyInformationDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Rows read from CompanyInformationDb and handed to the adapter. A refresh swaps the adapter's
     * data through setNewData without reassigning this field.
     */
    List<CompanyInformation> mCompanyInformationList;
    /**
     * Null until rows exist, either cached or from the first reply. The submit button and the
     * success callback both branch on this null.
     */
    CompanyInformationAdapter mAdapter;



    @Override
    public Object setLayout() {
        return R.layout.delegate_company_information;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("选择所在项目").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Shows cached rows at once when the database has any. Otherwise it fetches with isFirst true,
     * so the success callback builds the adapter.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        final int decorationColor = ContextCompat.getColor(getContext(),R.color.app_background);
        final BaseDecoration decoration = BaseDecoration.create(decorationColor,5);
        mRecyclerView.addItemDecoration(decoration);

        mCompanyInformationList = CompanyInformationDb.getInstance().select();

        if (mCompanyInformationList.size() > 0) {

            mAdapter =
                    new CompanyInformationAdapter(mCompanyInformationList);
            mRecyclerView.setAdapter(mAdapter);
            // Row taps go to CompanyInformationClickListener, which is given this delegate.
            mRecyclerView.addOnItemTouchListener(new CompanyInformationClickListener(this));

        }else{
            getCompanyInformation(true);
        }
        // This runs before any network reply arrives; the success callback shows the button once
        // it builds the adapter.
        if (mAdapter == null){
            btnSubmit.setVisibility(View.GONE);
        }else{
            btnSubmit.setVisibility(View.VISIBLE);

        }

    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The spinner scales in and moves from 120 px to 300 px from the top, since
        // SwipeRefreshLayout takes the start and end offsets as its last two arguments.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        // A pull calls onRefresh, which reloads with isFirst false.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // With no adapter there is nothing to pick, so the button only leaves the screen.
        if (mAdapter == null){
            goBack();
        }else{
            final List<CompanyInformation> list = mAdapter.getData();

            CompanyInformation mCompany_information = null;
            final int size = list.size();
            if (size > 0) {
                // Scans every row; when several are flagged selected, the last one wins. For
                // example, flags at rows 0 and 2 pick row 2.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsSelect()) {
                        mCompany_information = list.get(i);
                    }
                }
            } else {
                TyjSnackBar.showError("请选择一个项目");
            }
            // Null here means no row is flagged, so the user stays on the screen and sees the
            // error.
            if (mCompany_information != null) {

                // These keys persist the choice for the rest of the app, with the staff fields of
                // the chosen row.
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Code.name(), mCompany_information.getCompanyCode());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Name.name(), mCompany_information.getCompanyName());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(), mCompany_information.getCompanyId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(), mCompany_information.getProjectCode());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Id.name(), mCompany_information.getProjectId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Name.name(), mCompany_information.getProjectName());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(),mCompany_information.getId().toString());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.departmentName.name(),mCompany_information.getDepartmentName());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.staffNumber.name(),mCompany_information.getStaffNumber());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.staffId.name(),mCompany_information.getStaffId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Staff_Name.name(),mCompany_information.getStaffName());

                TyjSnackBar.showSuccess("当前项目是：" + mCompany_information.getProjectName());
                // The calling screen receives the company, project and department names under the
                // same key names used in the preferences, with 3 passed as the result code.
                final Bundle bundle = new Bundle();
                bundle.putString(TyjPreferenceKey.Company_Name.name(), mCompany_information.getCompanyName());
                bundle.putString(TyjPreferenceKey.Project_Name.name(), mCompany_information.getProjectName());
                bundle.putString(TyjPreferenceKey.departmentName.name(),mCompany_information.getDepartmentName());
                setFragmentResult(3, bundle);
                goBack();
            } else {
                TyjSnackBar.showError("请选择一个项目");
            }
        }
    }

    /**
     * Posts the signed-in account id, taken from the UserProfile in UserProfileDb, to
     * COMPANY_INFORMATION. With isFirst true the reply builds the list; with false it refreshes
     * the rows already shown.
     */
    public void getCompanyInformation(Boolean isFirst) {

        UserProfile use = UserProfileDb.getInstance().selectData();
        CompanyInformationBean mCompanyInformation = new CompanyInformationBean();
        mCompanyInformation.setAccountId(use.getAccountId());

        RestClient.builder()
                .params(mCompanyInformation)
                .url(Constants.COMPANY_INFORMATION)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The handler parses and stores the reply first, so both branches below
                        // read fresh rows from CompanyInformationDb.
                        CompanyInformationHandler.onCompanyInformationQuery(response);
                        // a refresh can arrive before any adapter exists
                        if (isFirst || mAdapter == null){
                            mCompanyInformationList = CompanyInformationDb.getInstance().select();
                            mAdapter =
                                    new CompanyInformationAdapter(mCompanyInformationList);
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.addOnItemTouchListener(new CompanyInformationClickListener(CompanyInformationDelegate.this));
                            btnSubmit.setVisibility(View.VISIBLE);
                        }else{
                            // setNewData replaces the adapter's list with the new select() result
                            // and redraws it, while mCompanyInformationList still refers to the
                            // earlier list.
                            mAdapter.setNewData(CompanyInformationDb.getInstance().select());
                        }
                        setRefreshing(false);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // For code 100005 the message tells the user the account has not onboarded
                        // and should onboard first, and the screen closes. Any other code shows
                        // the server's msg.
                        if ("100005".equals(coder)){
                            TyjSnackBar.showError("该账号没有加入入职，请先入职");
                            goBack();
                        }else{
                            TyjSnackBar.showError(msg);
                        }
                        // Success, error and failure each end by stopping the refresh spinner.
                        setRefreshing(false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On a network failure a generic request error is shown and the list is
                        // left as it was.
                        TyjSnackBar.showError("请求异常");
                        setRefreshing(false);
                    }
                })
                .build()
                .postHeader();

    }
    @Override
    public void onRefresh() {
        // With isFirst false, the reply refreshes the existing adapter, or builds one if none
        // exists yet.
        getCompanyInformation(false);
    }

    public void setRefreshing(Boolean Refreshing) {
        // The null check lets network callbacks call this even when the bound layout field is
        // null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }
}
