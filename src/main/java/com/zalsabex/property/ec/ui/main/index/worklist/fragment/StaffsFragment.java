/*
 * Shows a staff list fetched with a single POST request, with floating section headers and a side
 * index bar over the same list. onBindView builds the RecyclerView, its decorations and the index
 * bar, then starts getAllStaffs. The success callback refills the shared beans list in place and
 * hands it again to the decoration and the index bar. When the fragment is made with level ids,
 * those ids are sent as request parameters.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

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
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.StaffsAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class StaffsFragment extends TyjDelegate {

  private static final String TAG = "StaffsFragment";

  private RecyclerView recyclerView;
  private StaffsAdapter adapter;
  /**
   * Passed to the adapter and the decoration at setup, so it is cleared and refilled rather than
   * reassigned.
   */
  private List<Staffs.DataBean> beans = new ArrayList<>();
  private SuspensionDecoration mDecoration;
  private TextView mTvSideBarHint;
  private IndexBar mIndexBar;
  private LinearLayoutManager mManager;

  public StaffsFragment() {
  }

  /**
   * With no arguments set, getArguments() is null and getAllStaffs falls back to an empty Bundle.
   */
  public static StaffsFragment newInstance() {
    StaffsFragment fragment = new StaffsFragment();
    return fragment;
  }

  /**
   * Staff for a picked work type: its level ids go with the staff request.
   */
  public static StaffsFragment newInstance(long oneLevelId, long twoLevelId, long threeLevelId) {
    // Keys must match those read in getAllStaffs. putLong stores them as boxed Long values, and
    // args.get returns those objects unchanged.
    Bundle args = new Bundle();
    args.putLong("oneLevelId", oneLevelId);
    args.putLong("twoLevelId", twoLevelId);
    args.putLong("threeLevelId", threeLevelId);
    StaffsFragment fragment = new StaffsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Object setLayout() {
    return R.layout.delegate_chang_the_speaker;
  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

    setTitle("选择处理人").setTitleLeft();

    recyclerView = $(R.id.rv);

    adapter = new StaffsAdapter(this, getContext(), beans);

    recyclerView.setAdapter(adapter);
    // Kept in mManager because the index bar below is given the same layout manager.
    recyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
    //悬浮栏
    recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), beans));
    //添加分割线
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    //indexBar初始化
    mTvSideBarHint = $(R.id.tvSideBarHint);//HintTextView
    mIndexBar = $(R.id.indexBar);//IndexBar
    // The bar is configured before any data exists. Its entries come from setmSourceDatas in the
    // success callback.
    mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
      .setNeedRealIndex(true)//设置需要真实的索引
      .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

    // Runs last because the success callback uses adapter, mDecoration and mIndexBar, which must
    // already be set.
    getAllStaffs();
  }

  @Override
  public void onBackPressListener() {

  }

  private void getAllStaffs() {
    // Without type level ids (newInstance()) the values are null and left out of the request.
    final Bundle args = getArguments() != null ? getArguments() : new Bundle();
    RestClient.builder()
      .loader(getContext())
      .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
      .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
      .params("oneLevelId", args.get("oneLevelId"))
      .params("twoLevelId", args.get("twoLevelId"))
      .params("threeLevelId", args.get("threeLevelId"))
      .url(Constants.GET_ALL_STAFFS)
      .success(new ISuccess() {
        @Override
        public void onSuccess(String response) {
          Staffs staffs = ParseResult.json2bean(response, Staffs.class);
          // Clearing and then adding keeps the same list instance that the adapter was built with.
          beans.clear();
          beans.addAll(staffs.getData());

          adapter.notifyDataSetChanged();
          // After each refill, the decoration and the index bar are given the list again, and
          // invalidate() redraws the bar.
          mDecoration.setmDatas(beans);
          mIndexBar.setmSourceDatas(beans)
            .invalidate();
        }
      })
      .error(new IError() {
        @Override
        public void onError(String coder, String msg) {
          // Shows the server's message and leaves the current list as it is.
          TyjSnackBar.showError(msg);
        }
      })
      .failure(new IFailure() {
        @Override
        public void onFailure() {
          // On a network failure a fixed message is shown and the list is not touched.
          TyjSnackBar.showError("网络连接失败");
        }
      })
      .build()
      .post();
  }
}
