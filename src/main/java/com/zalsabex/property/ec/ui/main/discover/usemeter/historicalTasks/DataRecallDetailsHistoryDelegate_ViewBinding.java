/*
 * Connects a DataRecallDetailsHistoryDelegate to the views of its inflated layout: the constructor
 * looks up each view by id in source, casts it and stores it in a field of the target, and unbind
 * later clears those fields. Three views get click listeners: the historical-readings row, the
 * other-information row and the photo view. Each listener passes the clicked view to the target's
 * onViewClicked(View), so that one method tells the clicks apart by the view it receives. The
 * binding is built on the UI thread after the layout exists, and unbind may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.ec.R;

public class DataRecallDetailsHistoryDelegate_ViewBinding implements Unbinder {
  /**
   * Delegate whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private DataRecallDetailsHistoryDelegate target;

  /**
   * The three clickable views are kept here as well as in the target, so unbind can still detach
   * their listeners after it has cleared the target's fields.
   */
  private View rlHistoricalReadingsView;

  private View rlOtherInformationView;

  private View photoDataView;

  @UiThread
  public DataRecallDetailsHistoryDelegate_ViewBinding(final DataRecallDetailsHistoryDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. If the id is missing from source or the view has another type,
    // ButterKnife throws with the quoted field description. A layout change that drops or retypes
    // one of these ids therefore fails here rather than later as a null field.
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    target.llTablePosition = Utils.findRequiredViewAsType(source, R.id.ll_table_position, "field 'llTablePosition'", LinearLayoutCompat.class);
    target.tvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'tvAssets'", AppCompatTextView.class);
    target.edThisDegree = Utils.findRequiredViewAsType(source, R.id.ed_this_degree, "field 'edThisDegree'", TextInputEditText.class);
    target.tvThisDosage = Utils.findRequiredViewAsType(source, R.id.tv_this_dosage, "field 'tvThisDosage'", AppCompatTextView.class);
    // For a clickable view, the plain view is found first and then cast for the field, and that
    // same instance keeps the listener. The description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.rl_historical_readings, "field 'rlHistoricalReadings' and method 'onViewClicked'");
    target.rlHistoricalReadings = Utils.castView(view, R.id.rl_historical_readings, "field 'rlHistoricalReadings'", RelativeLayout.class);
    rlHistoricalReadingsView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // re-enable step posted by the first, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_information, "field 'rlOtherInformation' and method 'onViewClicked'");
    target.rlOtherInformation = Utils.castView(view, R.id.rl_other_information, "field 'rlOtherInformation'", RelativeLayout.class);
    rlOtherInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastMonthDegree = Utils.findRequiredViewAsType(source, R.id.tv_Last_month_degree, "field 'tvLastMonthDegree'", AppCompatTextView.class);
    target.tvLastMonthDosage = Utils.findRequiredViewAsType(source, R.id.tv_last_month_dosage, "field 'tvLastMonthDosage'", AppCompatTextView.class);
    target.tvYearOnYearConsumption = Utils.findRequiredViewAsType(source, R.id.tv_year_on_year_consumption, "field 'tvYearOnYearConsumption'", AppCompatTextView.class);
    target.tvAverageMonthlyDosage = Utils.findRequiredViewAsType(source, R.id.tv_average_monthly_dosage, "field 'tvAverageMonthlyDosage'", AppCompatTextView.class);
    target.tvMeterReader = Utils.findRequiredViewAsType(source, R.id.tv_meter_reader, "field 'tvMeterReader'", AppCompatTextView.class);
    target.tvMeterReadingMonth = Utils.findRequiredViewAsType(source, R.id.tv_meter_reading_month, "field 'tvMeterReadingMonth'", AppCompatTextView.class);
    target.tvEndTimeOfMeterReading = Utils.findRequiredViewAsType(source, R.id.tv_end_time_of_meter_reading, "field 'tvEndTimeOfMeterReading'", AppCompatTextView.class);
    target.tvMeterReadingStatus = Utils.findRequiredViewAsType(source, R.id.tv_meter_reading_status, "field 'tvMeterReadingStatus'", AppCompatTextView.class);
    target.llOtherInformation = Utils.findRequiredViewAsType(source, R.id.ll_other_information, "field 'llOtherInformation'", LinearLayoutCompat.class);
    // tvArrowText is bound to the tv_updateImage id, so when changing the layout, search by that
    // id rather than by the field name.
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_updateImage, "field 'tvArrowText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_data, "field 'photoData' and method 'onViewClicked'");
    target.photoData = Utils.castView(view, R.id.photo_data, "field 'photoData'", ImageView.class);
    photoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoAdd = Utils.findRequiredViewAsType(source, R.id.photo_add, "field 'photoAdd'", RelativeLayout.class);
    target.rlMeterReadingMonth = Utils.findRequiredViewAsType(source, R.id.rl_meter_reading_month, "field 'rlMeterReadingMonth'", RelativeLayout.class);
    target.tvRemarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark_text, "field 'tvRemarkText'", TextView.class);
    target.processInstructionsET = Utils.findRequiredViewAsType(source, R.id.processInstructionsET, "field 'processInstructionsET'", TextInputEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.tvThisDegree = Utils.findRequiredViewAsType(source, R.id.tv_this_degree, "field 'tvThisDegree'", AppCompatTextView.class);
    target.mOtherInformationIcon = Utils.findRequiredViewAsType(source, R.id.other_information_icon, "field 'mOtherInformationIcon'", IconTextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayoutCompat.class);
    target.llUpImage = Utils.findRequiredViewAsType(source, R.id.ll_upImage, "field 'llUpImage'", LinearLayoutCompat.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayoutCompat.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayoutCompat.class);
    target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tv_meterCode, "field 'tvMeterCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecallDetailsHistoryDelegate target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field marks the binding as spent.
    this.target = null;

    // Nulling the target's view fields drops the delegate's references into the view tree, so it
    // no longer holds these views after unbind.
    target.tvMeterName = null;
    target.tvCompany = null;
    target.llTablePosition = null;
    target.tvAssets = null;
    target.edThisDegree = null;
    target.tvThisDosage = null;
    target.rlHistoricalReadings = null;
    target.rlOtherInformation = null;
    target.tvLastMonthDegree = null;
    target.tvLastMonthDosage = null;
    target.tvYearOnYearConsumption = null;
    target.tvAverageMonthlyDosage = null;
    target.tvMeterReader = null;
    target.tvMeterReadingMonth = null;
    target.tvEndTimeOfMeterReading = null;
    target.tvMeterReadingStatus = null;
    target.llOtherInformation = null;
    target.tvArrowText = null;
    target.photoData = null;
    target.photoAdd = null;
    target.rlMeterReadingMonth = null;
    target.tvRemarkText = null;
    target.processInstructionsET = null;
    target.btnSave = null;
    target.btnSubmit = null;
    target.tvThisDegree = null;
    target.mOtherInformationIcon = null;
    target.llSubmit = null;
    target.llUpImage = null;
    target.llRemark = null;
    target.llSave = null;
    target.tvMeterCode = null;

    // Listeners are removed from the saved views because each anonymous listener holds the target;
    // otherwise the views would keep the delegate reachable.
    rlHistoricalReadingsView.setOnClickListener(null);
    rlHistoricalReadingsView = null;
    rlOtherInformationView.setOnClickListener(null);
    rlOtherInformationView = null;
    photoDataView.setOnClickListener(null);
    photoDataView = null;
  }
}
