/*
 * Routes taps on the rows of an add-project form list by the id of the tapped row's ListBean.
 * Depending on that id, it either opens the page stored in the bean for a result or shows a
 * future-date picker, and the chosen day is written back into the bean and the row. The host
 * delegate passed to the constructor supplies both the fragment navigation and the Context the
 * dialog needs. Long taps and child-view taps are left empty.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick;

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

public class AddProjectOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;

    public AddProjectOnClickListener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The beans come from the adapter this listener is attached to, and position indexes that
        // list directly, so it has to lie within its bounds.
        List<ListBean> data = baseQuickAdapter.getData();
        ListBean bean = data.get(position);
        TyjDelegate workOrderAddress = bean.getDelegate();
        // Id 5 starts the bean's own delegate with request code 4, so the result comes back to the
        // host delegate. Ids 6 and 7 both open the date picker, using the value view inside the
        // tapped row, and any other id does nothing.
        if (bean.getId() == 5) {
            DELEGATE.getSupportDelegate().startForResult(workOrderAddress, 4);
        } else if (bean.getId() == 6 || bean.getId() == 7) {
            AppCompatTextView startTime = view.findViewById(R.id.tv_arrow_value);
            showDateDialog(startTime, bean, adapter, position);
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

    private void showDateDialog(AppCompatTextView textView, ListBean bean, BaseQuickAdapter adapter, int position) {
        OptionsPickerViewUtil.getInstance().showFutureTimeDialog(DELEGATE.getContext(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                // The picked date becomes four-digit year, month and day joined by hyphens. It is
                // shown at once, stored in the bean, and the row is rebound so later redraws read
                // the stored value.
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                textView.setText(time);
                bean.setValue(time);
                adapter.notifyItemChanged(position);
            }
        });
    }
}
