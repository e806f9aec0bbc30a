/*
 * Shows one category of clock-in records. Both the list and the category index arrive through
 * fragment arguments. newInstance packs them into a Bundle, onCreate unpacks them into intentIndex
 * and list, and onBindView picks a title from the index and builds the recycler. When no list
 * arrives, no adapter is set and the screen stays empty.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ClockInRecordAdapter;
import com.zalsabex.property.ui.adapter.PunchPlanBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：打卡记录
 */
public class PunchRecordsFragment extends TyjDelegate {

  @BindView(R2.id.rv_record) RecyclerView rvRecord;

  /**
   * Values 0 to 5 each choose a title. Any other value leaves the title empty.
   */
  private int intentIndex;
  private List<PunchPlanBean.DataBean> list;

  //获取考勤状态适配器
  private ClockInRecordAdapter clockInRecordAdapter;


  @Override public Object setLayout() {
    return R.layout.fragment_punch_records;
  }

  @Override public void onBindView(Bundle savedInstanceState, View rootView) {
    String title = "";


    switch (intentIndex) {
      case 0:
        title = "正常打卡明细";
        break;
      case 1:
        title = "迟到明细";
        break;
      case 2:
        title = "早退明细";
        break;
      case 3:
        title = "旷工明细";
        break;
      case 4:
        title = "点位异常明细";
        break;
      // Falls through into default, which only breaks, so the result is the same as having its own
      // break.
      case 5:
        title = "无排班打卡明细";
      default:
        break;
    }

    setTitle(title).setTitleLeft();

    initRecyclerView();
  }

  private void initRecyclerView() {
    // list is null when there were no arguments or the key was missing. In that case neither the
    // adapter nor the decoration is added.
    if(list!=null){
      clockInRecordAdapter = new ClockInRecordAdapter(getContext(),list);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      rvRecord.setLayoutManager(layoutManager);
      SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0,0,0,
          1);
      rvRecord.addItemDecoration(spaceItemDecoration);
      rvRecord.setAdapter(clockInRecordAdapter);
    }

  }

  public static PunchRecordsFragment newInstance(int intentIndex, List<PunchPlanBean.DataBean> dataBeans){
    Bundle args = new Bundle();
    args.putInt("INTENT_INDEX",intentIndex);
    // The cast requires a real ArrayList. Any other List implementation throws ClassCastException
    // here.
    args.putParcelableArrayList("PunchPlanBean",(ArrayList<PunchPlanBean.DataBean>) dataBeans);
    PunchRecordsFragment info = new PunchRecordsFragment();
    info.setArguments(args);
    return info;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {

      // getInt returns 0 when the key is missing, so the title falls back to the case 0 text.
      intentIndex = args.getInt("INTENT_INDEX");
      list=args.getParcelableArrayList("PunchPlanBean");
    }
  }


}
