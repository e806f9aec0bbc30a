/*
 * Shows every staff member for one work order in a list with sticky group headers and a side index
 * bar, so the user can pick a new operator. The order code is passed in through the arguments set
 * by newInstance, read back in onCreate and handed to the adapter in onBindView. onBindView builds
 * the list, both decorations and the index bar around the shared mDates, then starts the request.
 * On success the parsed list replaces mDates and is pushed to the adapter, the index bar and the
 * decoration. Every outcome ends in checkItemCount, which shows a tap-to-retry view while the
 * adapter is empty.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.WorkListHandler;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.bean.Person;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.bean.PersonAdapter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

public class ChangeTheSpeakerDelegate extends TyjDelegate {

    /**
     * 工单编号
     */
    private String orderCode = null;

    /**
     * Bundle key used by both newInstance and onCreate, so the two must agree or orderCode stays
     * null.
     */
    public static final String ORDER_CODE = "orderCode";

    /**
     * 根据订单编号实例化一个对象
     *
     * @param orderCode 工单编号
     * @return 返回一个实例
     */
    public static ChangeTheSpeakerDelegate newInstance(String orderCode) {
        // Keeping the code in the arguments rather than only in a field lets it survive the
        // fragment being recreated, because onCreate reads it back from the Bundle.
        Bundle args = new Bundle();
        args.putString(ORDER_CODE,orderCode);
        ChangeTheSpeakerDelegate myWorkOrderDetailsFragment = new ChangeTheSpeakerDelegate();
        myWorkOrderDetailsFragment.setArguments(args);
        return myWorkOrderDetailsFragment;
    }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 获取订单信息
            Bundle args = getArguments();
            // Arguments are absent when the fragment is built without newInstance, in which case
            // orderCode stays null and null is what the adapter receives.
            if (args != null) {
                orderCode = args.getString(ORDER_CODE);
            }
        }

    //右侧索引栏及按下时显示的提示视图
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;

    private RecyclerView mRv;
    /**
     * Starts empty so the adapter and decoration have a list before the request returns; the
     * success callback replaces this list with a new one instead of filling it.
     */
    private List<Person> mDates = new ArrayList<>();//全部数据
    private PersonAdapter mAdapter;
    private List<Person> friendList = new ArrayList<>();
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    //属于头部悬浮item的index 一般以特殊字符区分
    private static final String INDEX_STRING_TOP = "↑";

    public int setLocalTheme() {
        return R.style.TTitleTextStyle;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_chang_the_speaker;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("更改操作人").setTitleLeft();
        mRv = $(R.id.rv);
        // The same layout manager is kept in mManager and also given to the index bar below.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new PersonAdapter(this,mDates,orderCode);
        mRv.setAdapter(mAdapter);

        // Kept in mDecoration because it is given the list here and must be handed the new list
        // once loading finishes.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDates));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mTvSideBarHint = $(R.id.tvSideBarHint);
        mIndexBar = $(R.id.indexBar);
        // While the bar is pressed, mTvSideBarHint is used to show the pressed index.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);

        // The request is started only after the adapter, decoration and index bar exist, since its
        // callbacks use all three.
        http_workOrder_getAllPerson();
    }

    @Override
    public void onBackPressListener() {

    }

    /**************************************** Http请求  *********************************************/

    /**
     * 请求接口，获取所有人员
     */
    private void http_workOrder_getAllPerson(){
            // The error and failure paths leave the list untouched, so whatever was shown before
            // stays, and checkItemCount alone decides whether the empty view appears.
            RestClient.builder()
                    .loader(getContext())
                    .url(Constants.WORK_ORDER_GET_ALL_PERSON)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Because mDates is reassigned rather than refilled, every holder of
                            // the old list reference must get the new one; the next lines update
                            // the adapter, index bar and decoration in turn, and skipping one
                            // leaves it reading the old list.
                            mDates = WorkListHandler.getInstance().GetAllPerson(response);
                            mAdapter.setDates(mDates);
                            mAdapter.notifyDataSetChanged();
                            mIndexBar.setmSourceDatas(mDates).invalidate();
                            mDecoration.setmDatas(mDates);

                            // Runs after the adapter has its new data so the count reflects the
                            // loaded list.
                            checkItemCount();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            checkItemCount();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            checkItemCount();
                        }
                    }).build().post();
    }
    /**************************************** Http请求  *********************************************/

    private void checkItemCount() {
        // For example, a response that parses to no people gives a count of 0, so the retry view
        // appears; tapping it reruns the request, which again ends here.
        int count = mAdapter.getItemCount();
        if (count == 0) {
            showErrorView("没有员工 点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    http_workOrder_getAllPerson();
                }
            });
        } else {
            hiddenErrorView();
        }
    }
    private void checkItemCountNotClick() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            showErrorView("没有结果");
        } else {
            hiddenErrorView();
        }
    }
}
