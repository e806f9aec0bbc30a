/*
 * Binds one row per staff scheduling entry, showing the staff name, the names of the regular
 * shifts and the names of the temporary shifts. Both shift texts are read only from the first
 * entry of the item's shift-day list, and later days are never used. Each helper puts a full-width
 * semicolon between names. Each returns an empty string when the day list or the name list is null
 * or empty, so every row always gets a non-null text.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SchedulingResponse;

import java.util.List;

/**
 * 多次排班适配器
 */
public class MultiSchedulingAdapter extends BaseQuickAdapter<SchedulingResponse.SchedulingData.SchedulingItem, BaseViewHolder> {
    public MultiSchedulingAdapter() {
        super(R.layout.item_multiple_scheduling);
    }

    /**
     * Joins the getName() values of the first day's shift details. For example, names A, B and C
     * give "A；B；C", and a single detail gives just its name with no separator.
     */
    private String buildShiftNames(SchedulingResponse.SchedulingData.SchedulingItem item) {
        List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftDays = item.getShiftList();
        if (shiftDays == null || shiftDays.isEmpty()) {
            return "";
        }
        SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean firstDay = shiftDays.get(0);
        List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean.ShiftDetail> details = firstDay.getShift();
        StringBuilder groupBuilder = new StringBuilder();

        if (details == null || details.isEmpty()) {
            return groupBuilder.toString();
        }

        for (int j = 0; j < details.size(); j++) {
            if (j == details.size() - 1) {
                groupBuilder.append(details.get(j).getName());
            } else {
                groupBuilder.append(details.get(j).getName());
                groupBuilder.append("；");
            }
        }
        return groupBuilder.toString();
    }

    /**
     * Joins the first day's temporary-shift strings in the same way as buildShiftNames. The
     * strings are appended directly instead of through a name getter, so ["X", "Y"] gives "X；Y".
     */
    private String buildTempShiftNames(SchedulingResponse.SchedulingData.SchedulingItem item) {
        List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftDays = item.getShiftList();
        if (shiftDays == null || shiftDays.isEmpty()) {
            return "";
        }
        SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean firstDay = shiftDays.get(0);
        // 拼临时班
        List<String> tempShifts = firstDay.getTempShift();
        StringBuilder groupBuilder = new StringBuilder();
        if (tempShifts == null || tempShifts.isEmpty()) {
            return groupBuilder.toString();
        }

        for (int j = 0; j < tempShifts.size(); j++) {
            if (j == tempShifts.size() - 1) {
                groupBuilder.append(tempShifts.get(j));
            } else {
                groupBuilder.append(tempShifts.get(j));
                groupBuilder.append("；");
            }
        }
        return groupBuilder.toString();
    }

    /**
     * All three texts are set on every bind, so a recycled row never keeps another staff member's
     * values.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SchedulingResponse.SchedulingData.SchedulingItem schedulingItem) {
        // 人员
        baseViewHolder.setText(R.id.tv_person, schedulingItem.getStaffName());

        // 多班次
        baseViewHolder.setText(R.id.tv_classes, buildShiftNames(schedulingItem));

        // 临时班次
        baseViewHolder.setText(R.id.tv_temporary, buildTempShiftNames(schedulingItem));
    }
}
