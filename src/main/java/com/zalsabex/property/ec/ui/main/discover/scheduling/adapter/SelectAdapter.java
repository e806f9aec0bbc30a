/*
 * Shows a single-choice list of shifts, each row with its abbreviation and name, a coloured marker
 * and a radio button. Colours are not stored on the data. Each row looks up drawable and colour
 * resources by a name built from its position, so the styles repeat every eight rows. Clicking a
 * row that is not checked clears the checked flag on every shift, checks the clicked one, redraws
 * the whole list and then tells the optional listener the chosen position. Each item's enabled
 * flag is copied onto the row and its child views.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SchedulingResponse;
import com.zalsabex.property.ui.CheckableTextView;

/**
 * 班次单选adapter
 */
public class SelectAdapter extends BaseQuickAdapter<SchedulingResponse.SchedulingData.SelectableShift, BaseViewHolder> {
    /**
     * Used to resolve resources by name and to build the text colour state list.
     */
    private final Context context;
    private ItemClickListener lister;
    public SelectAdapter(Context context) {
        super(R.layout.item_select_person);
        this.context = context;
    }

    public void setOnItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchedulingResponse.SchedulingData.SelectableShift item) {
        final CheckableTextView tvName = helper.getView(R.id.tv_name);
        final TextView tvAddress = helper.getView(R.id.tv_circle);
        final RadioButton radioButton = helper.getView(R.id.radio_button);
        // Read once per bind and captured by the click lambda, so the listener receives the
        // position the row had when it was last bound.
        int position = helper.getAbsoluteAdapterPosition();

        // 设置 enable 状态
        tvName.setEnabled(item.isEnabled());
        tvAddress.setEnabled(item.isEnabled());
        radioButton.setEnabled(item.isEnabled());
        tvName.setChecked(item.isChecked());

        helper.itemView.setEnabled(item.isEnabled());
        // 动态根据下标取背景色
        String tvBg = "selector_scheduling" + (position % 8 + 1);
        String tvTextBg = "selector_scheduling_text" + (position % 8 + 1);
        String addressBg = "selector_circle_scheduling" + (position % 8 + 1);

        // getIdentifier returns 0 when no resource of that name and type exists, so every numbered
        // variant must exist under drawable or color.
        int defType = context.getResources().getIdentifier(tvBg, "drawable", context.getPackageName());
        int txType = context.getResources().getIdentifier(tvTextBg, "color", context.getPackageName());
        int arType = context.getResources().getIdentifier(addressBg, "drawable", context.getPackageName());

        tvName.setText(String.format("%s  %s", item.getAbbreviation(), item.getShiftName()));
        tvName.setTextColor(AppCompatResources.getColorStateList(context, txType));
        tvAddress.setBackgroundResource(arType);
        radioButton.setBackgroundResource(defType);
        radioButton.setChecked(item.isChecked());

        helper.addOnClickListener(R.id.check_box);
        helper.itemView.setOnClickListener(v -> onItemClicked(item, position, v));
        radioButton.setOnClickListener(v -> helper.itemView.performClick());
    }

    /**
     * Clicking the row that is already checked changes nothing and does not notify the listener.
     */
    private void onItemClicked(SchedulingResponse.SchedulingData.SelectableShift item, int pos, View view) {
        if (item.isChecked()) {
            return;
        }
        changeSelectState(item);
        if (lister != null) {
            lister.onItemClick(view, pos);
        }
    }

    /**
     * Clears every flag before setting the new one, so at most one shift stays checked. The whole
     * list is refreshed because the previously checked row can be anywhere.
     */
    private void changeSelectState(SchedulingResponse.SchedulingData.SelectableShift item) {
        for (SchedulingResponse.SchedulingData.SelectableShift bean : getData()) {
            bean.setChecked(false);
        }
        item.setChecked(true);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
