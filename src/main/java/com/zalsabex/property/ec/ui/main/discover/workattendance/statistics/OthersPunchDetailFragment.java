/*
 * Shows the punch detail entries for one request, which is handed in through the fragment
 * arguments. newInstance puts the request into a Bundle, and onCreate reads it back into request.
 * onBindView then sets the title, builds the recycler around the shared punchDetails list and
 * posts the request. On success the list is refilled in place and the adapter redraws. On failure
 * or error a message is shown, but only while the fragment still has a view.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.PunchDetailAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.GetEmployeePunchDetailsRequest;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.PunchDetailResponse;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OthersPunchDetailFragment extends TyjDelegate {
    private static final String TAG="OthersPunchDetailFragme";
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this exact list instance, so the list is cleared and refilled rather than
     * replaced with a new one.
     */
    List<PunchDetailResponse.PunchDetailItem> punchDetails=new ArrayList<>();
    PunchDetailAdapter adapter;
    /**
     * Stays null when the fragment has no arguments, and is then passed to params as it is.
     */
    GetEmployeePunchDetailsRequest request;

    private void requestData(){
        HttpRequest.builder()
            .loader(getContext())
            .params(request)
            .url(ApiUrls.EMPLOYEE_PUNCH_DETAILS)
            .success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    PunchDetailResponse  punchDetailResponse = JsonUtils.json2bean(response, PunchDetailResponse.class);
                    // A reply with null data leaves the previous entries on screen unchanged.
                    if (punchDetailResponse.getData()!=null) {
                        punchDetails.clear();
                        punchDetails.addAll(punchDetailResponse.getData());
                        LogUtil.i(TAG, "onSuccess:  size  = "+punchDetails.size());
                        // A full refresh is used because the whole list content was swapped.
                        adapter.notifyDataSetChanged();
                    }
                }
            })
            .failure(new FailureCallback() {
                @Override
                public void onFailure() {
                    // The reply can arrive after the view has been destroyed, so the error is
                    // shown only while a view exists.
                    if (getView() != null) {
                        ToastUtils.showError(getView(), "网络连接失败");
                    }
                }
            })
            .error(new ErrorCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    // errorMsg comes from the server reply and is shown as it is.
                    if (getView() != null) {
                        ToastUtils.showError(getView(), errorMsg);
                    }
                }
            })
            .build()
            .postHeader(true);

    }

    private void setupRecycler(){
        // The adapter gets the field list itself, so later changes to punchDetails appear after
        // notifyDataSetChanged.
        adapter=new PunchDetailAdapter(getContext(),punchDetails);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // The divider color lookup needs a context, so without one the list shows no divider.
        if (getContext()!=null) {
            RecyclerDivider recyclerDivider = RecyclerDivider
                .create(ContextCompat
                .getColor(getContext(), R.color.app_background), 50);
            recyclerView.addItemDecoration(recyclerDivider);
        }
    }

    public static OthersPunchDetailFragment newInstance(GetEmployeePunchDetailsRequest request){
        Bundle bundle=new Bundle();
        // This key must match the one read in onCreate, or request stays null.
        bundle.putParcelable("DetailsRequest",request);
        OthersPunchDetailFragment othersPunchDetailFragment=new OthersPunchDetailFragment();
        othersPunchDetailFragment.setArguments(bundle);
        return othersPunchDetailFragment;
    }



    @Override
    public Object setLayout() {
        return R.layout.fragment_others_punch_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("打卡明细").setTitleLeft();
        // Must run before requestData so that adapter exists when the success callback calls
        // notifyDataSetChanged.
        setupRecycler();
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept by the framework when the fragment is recreated, so request is
        // restored here too.
        Bundle arguments = getArguments();
        if (arguments != null) {
            request=arguments.getParcelable("DetailsRequest");
        }
    }
}
