/*
 * Handles taps on the rows of the change-the-watch list and picks an action from the tapped row's
 * bean id. Id 1 opens a date-time picker and writes the chosen time into the row's text view and
 * its bean, then redraws that row. Id 5 opens the brand collection screen through the owning
 * delegate. Long clicks and child clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch.clickListtener;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable.BrandCollectionDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChangerTheWatchOnClickListtener extends SimpleClickListener {
  /**
   * Owning screen, used for its context when showing the picker and for starting new screens.
   */
  private final TyjDelegate DELEGATE;

  public ChangerTheWatchOnClickListtener(TyjDelegate delegate) {
    this.DELEGATE = delegate;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The row list is read from the adapter field that SimpleClickListener holds.
    List<ListBean> data = baseQuickAdapter.getData();
    ListBean bean = data.get(position);
    // The bean id, not the position, chooses the action; ids other than 1 and 5 do nothing.
    int id = bean.getId();
    switch (id){
      case 1:
      //抄表时间
        final AppCompatTextView startTime = (AppCompatTextView) view.findViewById(R.id.tv_arrow_value);
        showDateDialog(startTime,bean,adapter,position);
        break;

      case 5:
      //接头品牌
        DELEGATE.getSupportDelegate().start(new BrandCollectionDelegate());
        break;
    }

  }

  @Override
  public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

  }

  /**
   * The four arguments are final so the picker callback can use them once a date is chosen.
   */
  private  void showDateDialog(final AppCompatTextView textView,final ListBean bean,final BaseQuickAdapter adapter,final int position){


    OptionsPickerViewUtil.getInstance().showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
      @Override
      public void DateReturn(Date date) {
        // The pattern gives a four-digit year, a 24-hour clock and seconds, for example 08:05:00
        // for five past eight in the morning.
        String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        textView.setText(time);
        // Saved in the bean so the time survives a rebind; notifyItemChanged then redraws only
        // this row from the bean.
        bean.setValue(time);
        adapter.notifyItemChanged(position);
      }
    });
  }
}
