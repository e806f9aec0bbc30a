/*
 * Shows a checkable list of department staff, each row with a name and a group and station line.
 * Each person's selection is stored as a flag on the data bean, and the adapter keeps no separate
 * set. Tapping a row or its check box goes through select or unSelect. Those methods ignore items
 * already in the target state, report the new count and whether everyone is selected to an
 * optional listener, and redraw only that row. The bulk methods and the counter read the same
 * flags, so the data list alone holds the selection state.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;

public class MultiSelectPersonAdapter extends BaseQuickAdapter<DepartmentPersonBean.DataBean, BaseViewHolder> {

  /**
   * Optional and set through setChooseAdapterListener. While it is null, selection changes only
   * redraw rows.
   */
  private SelectChangeListener listener;

  public MultiSelectPersonAdapter() {
    super(R.layout.item_choose_person);
  }

  /**
   * Reads the holder's current adapter position at click time to decide which row's flag to flip.
   */
  private void toggleSelection(BaseViewHolder helper, DepartmentPersonBean.DataBean item, View v) {
    int position = helper.getAdapterPosition();
    // 处理项的点击事件
    if (item.isSelect()) {
      unSelect(position);
    } else {
      select(position);
    }
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, DepartmentPersonBean.DataBean item) {
    final TextView tvName = baseViewHolder.getView(R.id.tv_name);
    final TextView tvGroup = baseViewHolder.getView(R.id.tv_group);
    final CheckBox checkBox = baseViewHolder.getView(R.id.check_box);
    tvName.setText(item.getStaffName());
    tvGroup.setText(String.format("%s  %s", item.getGroupName(), item.getStationName()));
    checkBox.setChecked(item.isSelect());
    baseViewHolder.itemView.setOnClickListener(v -> toggleSelection(baseViewHolder, item, v));
    // Routes check box taps through the row click, so both taps change the bean by the same path.
    // The rebind after notifyItemChanged then sets the box from the bean.
    checkBox.setOnClickListener(v -> baseViewHolder.itemView.performClick());
  }

  /**
   * 是否全选
   * @return boolean
   */
  public boolean allSelected() {
    int selectCount = getSelectCount();
    // An empty list never counts as all selected, because the count must be above zero.
    return selectCount > 0 && selectCount >= getData().size();
  }

  public int getSelectCount() {
    int count = 0;
    if (getData().size() > 0) {
      for (int i = 0; i < getData().size(); i++) {
        if (getData().get(i).isSelect()) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Each call rescans the whole list through getSelectCount. As a result, selectAll reports to the
   * listener once per newly selected row, the count rises by one each time, and only the last
   * report carries isSelectAll true.
   */
  public void select(int position) {
    if (getData().get(position).isSelect()) {
      return;
    }
    getData().get(position).setSelect(true);
    int selectCount = getSelectCount();
    if (listener != null) {
      listener.onSelectChange(position, selectCount,
          selectCount == getData().size());
    }
    notifyItemChanged(position);
  }

  public void selectAll() {
    if (getData().size() > 0) {
      for (int i = 0; i < getData().size(); i++) {
        select(i);
      }
    }
  }

  public void setChooseAdapterListener(
      SelectChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Mirrors select. For example, with three rows all selected, unSelect(1) reports count 2 and
   * isSelectAll false.
   */
  public void unSelect(int position) {
    if (!getData().get(position).isSelect()) {
      return;
    }
    getData().get(position).setSelect(false);
    int selectCount = getSelectCount();
    if (listener != null) {
      listener.onSelectChange(position, selectCount,
          selectCount == getData().size());
    }
    notifyItemChanged(position);
  }

  public void unSelectAll() {
    if (getData().size() > 0) {
      for (int i = 0; i < getData().size(); i++) {
        unSelect(i);
      }
    }
  }

  public interface SelectChangeListener {
    /**
     * selectChange
     */
    void onSelectChange(int position, int selectCount, boolean isSelectAll);
  }
}
