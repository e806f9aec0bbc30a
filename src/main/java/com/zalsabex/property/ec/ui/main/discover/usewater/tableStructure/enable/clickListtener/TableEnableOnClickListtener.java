/*
 * Handles taps on the rows of a list of ListBean items. A row whose bean id is 2 opens a date-time
 * picker, and the chosen time is written to the row's value text, to the bean, and then redrawn
 * through the adapter. Long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.enable.clickListtener;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TableEnableOnClickListtener extends SimpleClickListener {

    /**
     * Supplies the Context used to build the picker dialog.
     */
    private final TyjDelegate DELEGATE;

    public TableEnableOnClickListtener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped bean by position, so the data list must not change between the tap
        // and this lookup.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        final int tableId = bean.getId();
        // Only id 2 has an action; a tap on a row with any other id is ignored.
        switch (tableId){
            case 2:
                // Looked up inside the tapped row's own view, so the layout for id-2 rows must
                // contain tv_arrow_value.
                AppCompatTextView startTime = view.findViewById(R.id.tv_arrow_value);
                showDateDialog(startTime, bean, adapter, position);
                break;
        }
    }
    /**
     * 弹出选择器
     */
    private void showDateDialog(AppCompatTextView textView, ListBean bean, BaseQuickAdapter adapter, int position) {
        OptionsPickerViewUtil.getInstance().showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date timeDate) {
                // Formats the picked Date as year-month-day, then hours:minutes:seconds in 24-hour
                // time, using the device's default time zone.
                String s = TimeUtils.date2String(timeDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                    textView.setText(s);
                    // Stores the text on the bean as well as the view, so the value survives when
                    // the row is rebound after a scroll.
                    bean.setValue(s);
                adapter.notifyItemChanged(position);
            }
        });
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
}
