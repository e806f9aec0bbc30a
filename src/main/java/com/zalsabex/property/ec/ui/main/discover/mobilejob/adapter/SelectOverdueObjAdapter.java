/*
 * Lists overdue sign records as a checkable vertical timeline. Each row shows the appointed time
 * and position address, with connector views above and below that are hidden at the list ends.
 * Selection is multi-choice through each record's selected flag: tapping the row or its checkbox
 * flips that record and redraws only that row.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.OverdueObjListBean;

public class SelectOverdueObjAdapter extends BaseQuickAdapter<OverdueObjListBean.SignRecordBean, BaseViewHolder> {
public SelectOverdueObjAdapter() {
        super(R.layout.item_select_overdue_obj);
        }

@Override
protected void convert(BaseViewHolder helper, OverdueObjListBean.SignRecordBean item) {
        helper.setText(R.id.tv_plan_name, item.getSignAppointedTime());
        helper.setText(R.id.tv_address, item.getSignPositionAddress());
        CheckBox mBox = helper.getView(R.id.check_box);
        TextView tvTop = helper.getView(R.id.tv_up);
        TextView tvDown = helper.getView(R.id.tv_down);
        mBox.setChecked(item.isSelected());

        // Position 0 hides tv_up and position size-1 hides tv_down, so the line stops at both
        // ends. A one-item list hides both.
        if (helper.getAdapterPosition() == 0) {
        tvTop.setVisibility(View.GONE);
        } else {
        tvTop.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
        tvDown.setVisibility(View.GONE);
        } else {
        tvDown.setVisibility(View.VISIBLE);
        }
        // The position is read at click time, and only this row is refreshed because no other
        // record's flag changes.
        helper.itemView.setOnClickListener(v -> {
        // 获取当前item的位置
        int position = helper.getAdapterPosition();
        // 获取当前item的数据
        OverdueObjListBean.SignRecordBean overdueObjBeans = getData().get(position);
        // 切换选中状态
        overdueObjBeans.setSelected(!overdueObjBeans.isSelected());
        // 刷新当前item
        notifyItemChanged(position);
        });
        mBox.setOnClickListener(v -> {
        helper.itemView.performClick();
        });
        }
        }
