/*
 * Handles child-view taps in the meter structure list and opens either the next level of the meter
 * tree or a details screen. The listener is built with the parent meter's name, code, size and
 * level, and these are passed unchanged to every details screen it opens. Taps on the title or
 * degree area go one level down using the tapped bean's own values, but only when its level is
 * present and its id is not 13. Row clicks and long clicks do nothing apart from a log line.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableNextStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.List;

public class TableStructureOnClickListener extends SimpleClickListener {
  private final TyjDelegate DELEGATE;
  /**
   * Context of the list these rows belong to; it is set once in the constructor and forwarded to
   * details screens.
   */
  private int level = 0;
  private String mParentTableCode = "";
  private String meterName = "";
  private String size = "";

  /**
   * The arguments come in the order name, code, size, level, which differs from the field order,
   * so callers must keep that sequence.
   */
  public TableStructureOnClickListener(TyjDelegate delegate,String name,String code,String size,int mLevel) {
    this.DELEGATE = delegate;
    this.level = mLevel;
    this.meterName = name;
    this.mParentTableCode = code;
    this.size = size;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The data comes from the superclass's adapter field, and the item is looked up by its
    // position.
    List<ParentMeterBean> data = baseQuickAdapter.getData();
    ParentMeterBean bean = data.get(position);
    int id = view.getId();
    // Title and degree areas share one action; any other child id apart from rl_details is
    // ignored.
    if (id == R.id.rl_title || id == R.id.rl_degree) {
      //点击上下级的时候
      if (bean.getLevel() != null && bean.getLevel().getId() != 13){
        DELEGATE.getSupportDelegate()
            .start(WattHourTableNextStructureDelegate.newInstance(bean.getMeterCode(),bean.getMeterName(),bean.getMeterSize(),bean.getLevel().getId()));
      }
    } else if (id == R.id.rl_details) {
      // The tapped bean goes together with this listener's parent values, not with values taken
      // from the bean.
      DELEGATE.getSupportDelegate()
              .start(WattHourTableDetailsDelegate.newInstance(bean,level,mParentTableCode,meterName,size));
    }

  }

  @Override
  public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    // Long presses on child views only write a debug log line.
    TyjLogger.d("@@-------------onItemChildLongClick");
  }
}
