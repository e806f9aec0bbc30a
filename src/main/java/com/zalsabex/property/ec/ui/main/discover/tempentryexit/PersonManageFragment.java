/*
 * The person-management page of the temporary entry/exit screen: the people who came in, one row
 * each with the reason and a phone number; tapping the number or the phone icon opens the dialer
 * with it.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter.PersonManagerAdapter;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.EntryRecord;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * - 人员管理
 */
public class PersonManageFragment extends TyjDelegate {

  private PersonManagerAdapter personManagerAdapter;

  @Override
  public Object setLayout() {
    return R.layout.fragment_person_manage;
  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    RecyclerView rvContent = $(R.id.rv_content);
    rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    rvContent.addItemDecoration(new SpaceItemDecoration(10, 0, 10, 10));
    personManagerAdapter = new PersonManagerAdapter();
    rvContent.setAdapter(personManagerAdapter);

    // The same records as the temporary entry/exit page.
    List<EntryRecord> list = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      EntryRecord entryRecord = new EntryRecord();
      entryRecord.setName("张三" + i);
      entryRecord.setMobile("13800000000" + i);
      entryRecord.setEntryTime("2020-08-01");
      entryRecord.setEntryReason("装修");
      entryRecord.setEntryManager("李四");
      entryRecord.setAddress("xxx地址");
      entryRecord.setStatus("待离开");
      list.add(entryRecord);
    }
    personManagerAdapter.setNewData(list);

    personManagerAdapter.setOnItemChildClickListener((adapter, view, position) ->
            dialPhone(personManagerAdapter.getItem(position).getMobile()));
  }

  private void dialPhone(String phoneNum) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + phoneNum));
    startActivity(intent);
  }
}
