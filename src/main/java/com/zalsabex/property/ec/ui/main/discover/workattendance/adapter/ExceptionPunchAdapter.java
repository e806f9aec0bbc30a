/*
 * Lists exception punch records in a multi-type list with a single row type. Each row shows the
 * record's count and name. The count's text color rotates through three colors by row position, so
 * neighbouring rows stand apart.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;

import java.util.List;

public class ExceptionPunchAdapter extends BaseMultiItemQuickAdapter<OrderRecordBean, BaseViewHolder> {
    /**
     * Used only to look up color resources while binding rows.
     */
    private Context context;

    public ExceptionPunchAdapter(Context context, List<OrderRecordBean> data) {
        super(data);
        this.context=context;
        // Type 10 is the only view type mapped to a layout, so only items reporting type 10 get
        // the exception-record row.
        addItemType(10, R.layout.item_exception_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean item) {

        switch (helper.getItemViewType()) {
            case 10:
                ImageView image = helper.getView(R.id.iv_image);
                TextView count = helper.getView(R.id.tv_count);
                TextView recordName = helper.getView(R.id.tv_record_name);
                // Colors repeat every three rows by absolute position: position 0 uses
                // circle_percent, 1 uses text_revise, 2 uses text_blue, and position 4 gives 4 % 3
                // = 1, so text_revise again.
                int k = helper.getAbsoluteAdapterPosition() % 3;
                switch (k) {
                    case 0:
                        count.setTextColor(context.getResources().getColor(R.color.circle_percent));
                        break;
                    case 1:
                        count.setTextColor(context.getResources().getColor(R.color.text_revise));
                        break;
                    case 2:
                        count.setTextColor(context.getResources().getColor(R.color.text_blue));
                        break;
                }
                count.setText(item.getRecordCount());
                recordName.setText(item.getRecordName());
                break;
            default:
                break;
        }

    }
}
