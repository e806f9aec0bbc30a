/*
 * Handles taps on rows of a meter-change form list by branching on the tapped row's ListBean id.
 * Id 1 opens a date-time picker; the picked value is written to the row's text view, stored in the
 * bean, and the row is refreshed. Id 5 pushes a brand selection page onto the delegate's
 * navigation stack. Any other id, and every long click or child click, does nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.changeTheWatch.clickListtener;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable.BrandCollectionDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChangerTheWatchOnClickListtener extends SimpleClickListener {

    /**
     * Provides the Context for the picker dialog and the support delegate used for navigation.
     */
    private final TyjDelegate DELEGATE;

    public ChangerTheWatchOnClickListtener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        // The list comes from SimpleClickListener's baseQuickAdapter field rather than the adapter
        // parameter, and the position must lie inside it.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        int id = bean.getId();
        switch (id) {
            case 1://日期
                // The target text view is looked up inside the tapped row, so only that row's
                // value field is changed.
                final AppCompatTextView startTime = view.findViewById(R.id.tv_arrow_value);
                showDateDialog(startTime,bean,adapter,position);
                break;
            case 5: //选择品牌
                DELEGATE.getSupportDelegate().start(new BrandCollectionDelegate());
                break;
            default:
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
     * Nothing changes until the user confirms a date in the picker. The callback then formats the
     * chosen Date as zero-padded year-month-day, a space, and the time on a 24-hour clock with
     * seconds.
     */
    private void showDateDialog(final AppCompatTextView textView, final ListBean bean, final BaseQuickAdapter adapter, final int position) {
        OptionsPickerViewUtil.getInstance()
                .showTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
                    @Override
                    public void DateReturn(Date date) {
                        String timedate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        textView.setText(timedate);
                        // The text is set directly on the visible row and also kept on the bean;
                        // notifyItemChanged then asks the adapter to rebind only this position.
                        bean.setValue(timedate);
                        adapter.notifyItemChanged(position);
                    }

                });
    }
}
