/*
 * Shows a paged, searchable list of report-and-repair addresses. The views are bound by the
 * companion _ViewBinding class. Every request goes through getWorkOrderAddress, which sends the
 * shared page counter and the search text content. The first load happens in onLazyInitView.
 * Pull-to-refresh and the keyboard search action reset page to 1, and load-more increments it. A
 * page-1 reply replaces dataBeans and later pages append to it. When a load-more request fails,
 * the callbacks roll the counter back.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.WorkOrderAddressAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderAddress;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderAddressFragment extends TyjDelegate
  implements OnLoadMoreListener, OnRefreshListener {

  private static final String TAG = "WorkOrderAddressFragmen";
  @BindView(R.id.rv_address)
  RecyclerView recyclerView;
  @BindView(R.id.srl_address)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.et_search_view)
  EditText_Clear etSearch;
  private WorkOrderAddressAdapter adapter;
  /**
   * Number of the most recently requested page, starting at 1. It is raised before a load-more
   * request and lowered again if that request fails.
   */
  private int page = 1;
  private List<WorkOrderAddress.DataBean> dataBeans = new ArrayList<>();
  /**
   * Holds the search box text as typed. Every request sends its current value, so text edited
   * without pressing search still applies to the next refresh or load-more.
   */
  String content = "";

  public WorkOrderAddressFragment() {
  }

  @Override
  public Object setLayout() {
    return R.layout.fragment_work_order_address;
  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    setTitle("选择报事报修地址").setTitleLeft();
    setListener();
  }

  @Override
  public void onBackPressListener() {

  }

  private void setListener() {
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        content = s.toString();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearch = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH. The listener returns true only for that action, so
        // other editor actions keep their default handling.
        if (actionId == 3) {
          //进行搜索逻辑
          page = 1;
          getWorkOrderAddress(page, content);
          isSearch = true;
        }
        return isSearch;
      }
    });
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // Adapter and list setup happen here rather than in onBindView, so the first request is sent
    // when lazy init runs.
    adapter = new WorkOrderAddressAdapter(this, dataBeans);
    initRecyclerView();
    page = 1;
    getWorkOrderAddress(page, content);
    smartRefreshLayout.setOnLoadMoreListener(this);
    smartRefreshLayout.setOnRefreshListener(this);
  }

  /**
   * The page parameter shadows the field. The callbacks compare this captured value with the field
   * to decide whether to roll back.
   */
  private void getWorkOrderAddress(final int page, String content) {
    RestClient.builder()
      .loader(getContext())
      .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
      .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
      .params("content", content)
      .params("page", page)
      .params("pageSize", 30)
      .url(Constants.GET_ALL_WORK_ORDER_ADDRESS)
      .success(new ISuccess() {
        @Override
        public void onSuccess(String response) {
          WorkOrderAddress workOrderAddress = ParseResult.json2bean(response, WorkOrderAddress.class);
          // A reply with null data leaves the list as it is and only stops the indicators.
          if (workOrderAddress.getData() != null) {
            // Example: after pages 1 to 3 (up to 90 items), a refresh clears the list and refills
            // it with page 1 only.
            if (page == 1) {
              dataBeans.clear();
              smartRefreshLayout.finishRefresh();
            } else {
              smartRefreshLayout.finishLoadMore();
            }
            dataBeans.addAll(workOrderAddress.getData());

            // Walks backwards so that removing an entry does not shift indices that have not been
            // visited yet. Any null entries in the reply are dropped.
            for (int i = dataBeans.size() - 1; i >= 0; i--) {
              if (dataBeans.get(i) == null) {
                dataBeans.remove(i);
              }
            }
            adapter.notifyDataSetChanged();
          } else {
            // Both indicators are finished because this branch does not check which kind of load
            // was running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
          }
        }
      })
      .error(new IError() {
        @Override
        public void onError(String coder, String msg) {
          TyjSnackBar.showError(msg);
          smartRefreshLayout.finishRefresh(false);
          smartRefreshLayout.finishLoadMore(false);
          // Example: load-more raises page from 2 to 3 and that request fails. The field is still
          // 3, so it drops back to 2 and the next load-more asks for 3 again. If a refresh has
          // reset the field to 1 in the meantime, it is left alone. Failures on page 1 never
          // decrement.
          if (page > 1 && WorkOrderAddressFragment.this.page == page) {
            WorkOrderAddressFragment.this.page--;
          }
        }
      })
      .failure(new IFailure() {
        @Override
        public void onFailure() {
          TyjSnackBar.showError("网络连接失败");
          smartRefreshLayout.finishRefresh(false);
          smartRefreshLayout.finishLoadMore(false);
          // Same rollback rule as onError.
          if (page > 1 && WorkOrderAddressFragment.this.page == page) {
            WorkOrderAddressFragment.this.page--;
          }
        }
      })
      .build()
      .post();
  }

  private void initRecyclerView() {
    final LinearLayoutManager manager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(null);
    // When the fragment has no context, the spacing decoration is skipped.
    if (getContext() != null) {
      recyclerView.addItemDecoration(
        BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Raised before the request. onError and onFailure lower it again if this page fails.
    page++;
    getWorkOrderAddress(page, content);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // A refresh always reloads from page 1 with the current search text.
    page = 1;
    getWorkOrderAddress(page, content);
  }
}
