/*
 * Screen that lets the user pick a year and month and export that month's water and electricity
 * meter readings to an .xls file. onBindView defaults the selection to the current month, and the
 * date picker replaces it. The title-right button builds an ExportExceptionExcelAsyncTask from a
 * template with two sheets: sheet 0 for water meters and sheet 1 for ammeters. Each sheet gets a
 * title and one row per stored history task. The user's real name is looked up while the file name
 * is built, kept in NickName, and reused for the sheet titles.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel.ExcelFormat;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel.ExportExceptionExcelAsyncTask;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExportExcelDelegate extends TyjDelegate {
    //需要导出的年月
    String mYear = "";
    /**
     * mYear, mMonth and dates describe the same month; onBindView and the picker callback always
     * set all three together.
     */
    String mMonth = "";
    String dates = "";
    /**
     * Empty until getExceptionMeterName finds a user profile, and it keeps its last value if a
     * later lookup returns null.
     */
    String NickName = "";
    @BindView(R.id.date_year)
    AppCompatTextView dateYear;
    @BindView(R.id.ll_date_selection)
    LinearLayoutCompat llDateSelection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.date_number)
    AppCompatTextView dateNumber;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;

    @Override
    public Object setLayout() {
        // Reuses the delegate_user_water_historical_reading layout; onBindView hides its count
        // label and refresh list, leaving only the month selector.
        return R.layout.delegate_user_water_historical_reading;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("导出抄表数据").setTitleLeft().setTitleRight("导出");
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY_MM));
        dateNumber.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);

        // Defaults to the current month so that exporting without picking still has a period.
        mYear = TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY);
        mMonth = TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_MM);
        dates = TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY_MM);
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        // Exports whatever month the three fields hold at the moment of the click.
        ExportTable(mYear, mMonth, dates);
    }
    @OnClick(R.id.ll_date_selection)
    public void onViewClicked() {

        // The callback updates the label and all three date strings from the single picked Date,
        // keeping them in step.
        OptionsPickerViewUtil.getInstance().shoeYearMonthDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                dateYear.setText(TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY_MM));
                mYear = TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY);
                mMonth = TimeUtils.date2String(date, DateFormatUtil.FORMAT_MM);
                dates = TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY_MM);
            }
        });
    }

    private void ExportTable(String mYear, String mMonth, String date) {


        // Java evaluates the chained arguments left to right, so getExceptionMeterName sets
        // NickName before getTitleMeterName reads it. Indexes 0 and 1 pair each sheet with its
        // title and its rows.
        ExportExceptionExcelAsyncTask.builder()
                .context(getContext())
                .sourceFileName("Template1.xls")
                .exportFile(Constants.SDSAVEPATH)
                .exportFileName(getExceptionMeterName(date))
                .headFormat(ExcelFormat.getInstance().getHeadFormat())
                .connectFormat(ExcelFormat.getInstance().getConnectFormat())
                .addSheetMaps(0)
                .addSheetMaps(1)
                .addExlHeadDate(0, getTitleMeterName(date, Dao_Content.Task_type.WATER_METER))
                .addExlHeadDate(1, getTitleMeterName(date, Dao_Content.Task_type.AMMETER))
                .addExlDates(0, getMeterDate(mYear, mMonth, Dao_Content.Task_type.WATER_METER))
                .addExlDates(1, getMeterDate(mYear, mMonth, Dao_Content.Task_type.AMMETER))
                .build()
                .execute();
    }

    /**
     * Refreshes NickName from the stored user profile and builds name_date_水电表报表.xls. Without a
     * profile, the previous NickName, initially empty, is used, giving a name that starts with
     * "_". A null real name becomes the text null through the string concatenation.
     */
    public String getExceptionMeterName(String date) {

        UserProfile use = UserProfileDb.getInstance().selectData();
        if (use != null) {
            NickName = use.getRealName();
        }
        StringBuffer name = new StringBuffer();
        name.append(NickName + "");
        name.append("_");
        name.append(date);
        name.append("_");
        name.append("水电表报表");
        name.append(".xls");
        return name.toString();

    }

    /**
     * Reads NickName without refreshing it, so it depends on getExceptionMeterName having run
     * first. Any type other than WATER_METER gets the electricity title.
     */
    public String getTitleMeterName(String date, Dao_Content.Task_type task_type) {
        StringBuffer name = new StringBuffer();
        name.append(NickName);
        name.append("_");
        name.append(date);
        name.append("_");
        if (task_type.compareTo(Dao_Content.Task_type.WATER_METER) == 0) {
            name.append("水表报表");
        } else {
            name.append("电表报表");
        }

        return name.toString();
    }

    /**
     * Turns each history task for the given year, month and meter type into one row of ten strings
     * in a fixed column order. An empty query result yields an empty list of rows.
     */
    public ArrayList<ArrayList<String>> getMeterDate(String mYear, String mMonth, Dao_Content.Task_type task_type) {

        List<Local_history_task> local_abnormal_tables = LocalHistory_task_Db.getInstance().selectAllMeterData(mYear, mMonth, task_type.getId());
        ArrayList<ArrayList<String>> recordList = new ArrayList<>();

        for (int i = 0; i < local_abnormal_tables.size(); i++) {
            Local_history_task table = local_abnormal_tables.get(i);
            ArrayList<String> beanList = new ArrayList<>();
            beanList.add(table.getMeterCode());
            beanList.add(table.getTaskId());
            beanList.add(table.getMeterName());
            beanList.add(table.getReadingTime());
            beanList.add(table.getMeterLastMonthReading());
            beanList.add(table.getMeterTotalReading());
            beanList.add(table.getLocalImageUrl());
            beanList.add(table.getImageUrl());
            // Update tags are written by enum name(); a null tag would throw NullPointerException
            // here.
            beanList.add(table.getLocalUpdateTag().name());
            beanList.add(table.getUpdateTag().name());
            recordList.add(beanList);
        }
        return recordList;
    }

}
