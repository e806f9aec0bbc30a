/*
 * Handles taps on rows of a quick-adapter list of ListBean entries. Only a row whose bean id is 2
 * reacts, and it opens a date-time picker in the delegate's context. The picked time is written to
 * that row's value text, stored in the bean, and the row is redrawn, so the list data and the view
 * agree. Long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.enable.clickListtener;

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
     * The Context for the picker dialog is read from this delegate when a row is tapped, not when
     * the listener is built.
     */
    private final com.zalsabex.property.delegate.base.TyjDelegate DELEGATE;

    public TableEnableOnClickListtener(com.zalsabex.property.delegate.base.TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly, so it must lie within 0 to size minus
        // 1, or data.get throws IndexOutOfBoundsException.
        List<ListBean> data = adapter.getData();
        ListBean bean = data.get(position);
        int i = bean.getId();
        // Only id 2 opens the picker; any other id matches no case and the tap is ignored.
        switch (i) {
            case 2:
                // The text view is looked up inside the tapped row's view, so it is that row's own
                // value field and not one in another row.
                AppCompatTextView startTime = view.findViewById(R.id.tv_arrow_value);
                showDateDialog(startTime, bean, adapter, position);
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

    private void showDateDialog(final AppCompatTextView textView, final ListBean bean, final BaseQuickAdapter adapter, final int position) {
        OptionsPickerViewUtil.getInstance().showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                // Formats with a 24-hour clock and zero-padded fields in the device's default time
                // zone, so a time of 2:05 pm becomes 14:05:00.
                String largerValue = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                textView.setText(largerValue);
                // The bean receives the value as well as the view, so the chosen time stays with
                // the list data once the row is redrawn.
                bean.setValue(largerValue);
                adapter.notifyItemChanged(position);
            }
        });
    }
}
