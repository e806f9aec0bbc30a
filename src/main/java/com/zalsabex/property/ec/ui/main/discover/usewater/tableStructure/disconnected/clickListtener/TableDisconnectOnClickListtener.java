/*
 * Handles row clicks in a delegate's list. A click on a row whose ListBean id is 2 opens a
 * date-time picker. The chosen time is written to the row's text view and to the bean, and then
 * the adapter redraws that row. The long-click and child-click callbacks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected.clickListtener;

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

public class TableDisconnectOnClickListtener extends SimpleClickListener{
    /**
     * The delegate supplies the Context that the picker dialog needs.
     */
    private final TyjDelegate DELEGATE;

    public TableDisconnectOnClickListtener(TyjDelegate delegate) {
        DELEGATE=delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are chosen by the bean's id rather than by position, so reordering the list does
        // not change which row opens the picker.
        final ListBean listBean = (ListBean)baseQuickAdapter.getData().get(position);
        int mId=listBean.getId();
        switch (mId){
            case 2:
                AppCompatTextView textView=view.findViewById(R.id.tv_arrow_value);
                showDateDialog(textView,listBean,adapter,position);
                break;

            default:
                break;
        }

    }

    private void showDateDialog(final AppCompatTextView textView,final ListBean listBean,final BaseQuickAdapter adapter,final int position) {

        OptionsPickerViewUtil.getInstance().showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                // The picked Date is formatted as year-month-day and 24-hour time with seconds.
                // The same string goes to both the view and the bean, so the shown text and the
                // stored value stay equal.
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                textView.setText(time);
                listBean.setValue(time);
                // Redrawing the row makes the adapter's bind step show the bean's new value, not
                // just the text set directly above.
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
