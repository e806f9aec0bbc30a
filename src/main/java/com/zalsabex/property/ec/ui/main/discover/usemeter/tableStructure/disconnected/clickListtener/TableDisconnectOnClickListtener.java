/*
 * Handles taps on rows of a quick-adapter list. A tap on the row whose bean id is 2 opens a
 * date-time picker, and the chosen time is written to that row's text view and to its ListBean
 * before the row is redrawn; every other tap or gesture is ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.disconnected.clickListtener;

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

public class TableDisconnectOnClickListtener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;

    public TableDisconnectOnClickListtener(TyjDelegate delegate) {
        DELEGATE = delegate;
    }

    /**
     * The bean is read from the adapter's data at the tapped position; ids other than 2 fall to
     * the default branch and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        int id = bean.getId();
        switch (id) {
            case 2:
                final AppCompatTextView arrowValueStart = view.findViewById(R.id.tv_arrow_value);
                showDateDialog(arrowValueStart, bean, adapter, position);
                break;
            default:
                break;
        }
    }

    /**
     * The picker needs the delegate's context, so this must run while the delegate is attached.
     * The date is formatted as year-month-day and 24-hour time to the second. Storing it in the
     * bean as well means the rebind from notifyItemChanged shows the same value.
     */
    private void showDateDialog(final AppCompatTextView textView, final ListBean bean, final BaseQuickAdapter adapter, final int position) {
        OptionsPickerViewUtil.getInstance().showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                textView.setText(time);
                bean.setValue(time);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Long presses and child-view clicks are deliberately left without any action.
     */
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
