/*
 * Binds the views in a layout to the fields of a MeterDataRecallDetailsDelegate, and sends clicks
 * on ten of those views to its onViewClicked method. The constructor looks up every view by id and
 * casts it to the type the field expects. The ten clickable views are also kept in private fields,
 * so that unbind can detach their listeners. unbind clears the target's fields and those
 * listeners. It works only once, because a second call finds target null and throws.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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

public class MeterDataRecallDetailsDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private MeterDataRecallDetailsDelegate target;

  /**
   * Clickable views, kept separately from the target's fields because unbind nulls those fields
   * first and still needs these views to remove their listeners.
   */
  private View rlHistoricalReadingsView;
  private View rlOtherInformationView;
  private View photoDataView;
  private View photoAddView;
  private View btnSaveView;
  private View btnSubmitView;
  private View reCheckBox1View;
  private View reCheckBox2View;
  private View reCheckBox3View;
  private View reCheckBox4View;

  /**
   * Must run on the UI thread. source is the root searched for each id. Every lookup is required:
   * a missing id fails with an exception whose message includes the quoted field description.
   */
  @UiThread
  public MeterDataRecallDetailsDelegate_ViewBinding(MeterDataRecallDetailsDelegate target,
      View source) {
    this.target = target;

    // Finds the view by id and casts it to the given class, so a widget of the wrong type in the
    // layout fails here rather than at first use.
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    target.llTablePosition = Utils.findRequiredViewAsType(source, R.id.ll_table_position, "field 'llTablePosition'", LinearLayoutCompat.class);
    target.tvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'tvAssets'", AppCompatTextView.class);
    target.edThisDegree = Utils.findRequiredViewAsType(source, R.id.ed_this_degree, "field 'edThisDegree'", TextInputEditText.class);
    target.tvThisDosage = Utils.findRequiredViewAsType(source, R.id.tv_this_dosage, "field 'tvThisDosage'", AppCompatTextView.class);
    // Clickable views are found and cast in two steps, so the same View reference can be stored
    // for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.rl_historical_readings, "field 'rlHistoricalReadings' and method 'onViewClicked'");
    target.rlHistoricalReadings = Utils.castView(view, R.id.rl_historical_readings, "field 'rlHistoricalReadings'", RelativeLayout.class);
    rlHistoricalReadingsView = view;
    // The debouncing listener ignores a click that arrives before the previously accepted one has
    // been re-enabled on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the ten clickable views calls this same method with the clicked view, so
        // the target has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above, for the other-information row.
    view = Utils.findRequiredView(source, R.id.rl_other_information, "field 'rlOtherInformation' and method 'onViewClicked'");
    target.rlOtherInformation = Utils.castView(view, R.id.rl_other_information, "field 'rlOtherInformation'", RelativeLayout.class);
    rlOtherInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are bound without listeners.
    target.tvLastMonthDegree = Utils.findRequiredViewAsType(source, R.id.tv_Last_month_degree, "field 'tvLastMonthDegree'", AppCompatTextView.class);
    target.tvLastMonthDosage = Utils.findRequiredViewAsType(source, R.id.tv_last_month_dosage, "field 'tvLastMonthDosage'", AppCompatTextView.class);
    target.tvYearOnYearConsumption = Utils.findRequiredViewAsType(source, R.id.tv_year_on_year_consumption, "field 'tvYearOnYearConsumption'", AppCompatTextView.class);
    target.tvAverageMonthlyDosage = Utils.findRequiredViewAsType(source, R.id.tv_average_monthly_dosage, "field 'tvAverageMonthlyDosage'", AppCompatTextView.class);
    target.tvMeterReader = Utils.findRequiredViewAsType(source, R.id.tv_meter_reader, "field 'tvMeterReader'", AppCompatTextView.class);
    target.tvMeterReadingMonth = Utils.findRequiredViewAsType(source, R.id.tv_meter_reading_month, "field 'tvMeterReadingMonth'", AppCompatTextView.class);
    target.tvEndTimeOfMeterReading = Utils.findRequiredViewAsType(source, R.id.tv_end_time_of_meter_reading, "field 'tvEndTimeOfMeterReading'", AppCompatTextView.class);
    target.tvMeterReadingStatus = Utils.findRequiredViewAsType(source, R.id.tv_meter_reading_status, "field 'tvMeterReadingStatus'", AppCompatTextView.class);
    target.llOtherInformation = Utils.findRequiredViewAsType(source, R.id.ll_other_information, "field 'llOtherInformation'", LinearLayoutCompat.class);
    // The field tvArrowText is bound to the tv_updateImage id, so a layout change must keep that
    // id even though the names differ.
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_updateImage, "field 'tvArrowText'", TextView.class);
    // The photo view and the add-photo container each get their own click routing to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.photo_data, "field 'photoData' and method 'onViewClicked'");
    target.photoData = Utils.castView(view, R.id.photo_data, "field 'photoData'", ImageView.class);
    photoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_add, "field 'photoAdd' and method 'onViewClicked'");
    target.photoAdd = Utils.castView(view, R.id.photo_add, "field 'photoAdd'", RelativeLayout.class);
    photoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark label and the text input for instructions are read-only bindings here, with no
    // listeners.
    target.tvRemarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark_text, "field 'tvRemarkText'", TextView.class);
    target.processInstructionsET = Utils.findRequiredViewAsType(source, R.id.processInstructionsET, "field 'processInstructionsET'", TextInputEditText.class);
    // The save and submit buttons also go through the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThisDegree = Utils.findRequiredViewAsType(source, R.id.tv_this_degree, "field 'tvThisDegree'", AppCompatTextView.class);
    // An Iconify IconTextView, which renders icon glyphs in text.
    target.mOtherInformationIcon = Utils.findRequiredViewAsType(source, R.id.other_information_icon, "field 'mOtherInformationIcon'", IconTextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayoutCompat.class);
    target.llUpImage = Utils.findRequiredViewAsType(source, R.id.ll_upImage, "field 'llUpImage'", LinearLayoutCompat.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayoutCompat.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayoutCompat.class);
    target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tv_meterCode, "field 'tvMeterCode'", AppCompatTextView.class);
    // Only the RelativeLayout that wraps each checkbox gets a click listener. The checkbox itself
    // is bound without one, so taps on the row reach onViewClicked through the container.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.re_checkBox1, "field 'reCheckBox1' and method 'onViewClicked'");
    target.reCheckBox1 = Utils.castView(view, R.id.re_checkBox1, "field 'reCheckBox1'", RelativeLayout.class);
    reCheckBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second checkbox and its row follow the same split as the first.
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.re_checkBox2, "field 'reCheckBox2' and method 'onViewClicked'");
    target.reCheckBox2 = Utils.castView(view, R.id.re_checkBox2, "field 'reCheckBox2'", RelativeLayout.class);
    reCheckBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third checkbox and its row follow the same split.
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check3'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.re_checkBox3, "field 'reCheckBox3' and method 'onViewClicked'");
    target.reCheckBox3 = Utils.castView(view, R.id.re_checkBox3, "field 'reCheckBox3'", RelativeLayout.class);
    reCheckBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fourth checkbox and its row follow the same split.
    target.check4 = Utils.findRequiredViewAsType(source, R.id.check_4, "field 'check4'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.re_checkBox4, "field 'reCheckBox4' and method 'onViewClicked'");
    target.reCheckBox4 = Utils.castView(view, R.id.re_checkBox4, "field 'reCheckBox4'", RelativeLayout.class);
    reCheckBox4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels next to the four checkboxes, bound for display only.
    target.tvCheckBox1 = Utils.findRequiredViewAsType(source, R.id.tv_checkBox1, "field 'tvCheckBox1'", AppCompatTextView.class);
    target.tvCheckBox2 = Utils.findRequiredViewAsType(source, R.id.tv_checkBox2, "field 'tvCheckBox2'", AppCompatTextView.class);
    target.tvCheckBox3 = Utils.findRequiredViewAsType(source, R.id.tv_checkBox3, "field 'tvCheckBox3'", AppCompatTextView.class);
    target.tvCheckBox4 = Utils.findRequiredViewAsType(source, R.id.tv_checkBox4, "field 'tvCheckBox4'", AppCompatTextView.class);
  }

  /**
   * Subclasses that override this method must call super, or the bindings and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then the field is nulled, so the clearing below still
    // reaches the delegate while any later call sees null.
    MeterDataRecallDetailsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the delegate from holding the view hierarchy after
    // its view is gone. Any later use of these fields in the delegate will see null.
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
    target.check1 = null;
    target.reCheckBox1 = null;
    target.check2 = null;
    target.reCheckBox2 = null;
    target.check3 = null;
    target.reCheckBox3 = null;
    target.check4 = null;
    target.reCheckBox4 = null;
    target.tvCheckBox1 = null;
    target.tvCheckBox2 = null;
    target.tvCheckBox3 = null;
    target.tvCheckBox4 = null;

    // The listeners capture the target, so removing them breaks the reference from the views back
    // to the delegate before the stored views are dropped.
    rlHistoricalReadingsView.setOnClickListener(null);
    rlHistoricalReadingsView = null;
    rlOtherInformationView.setOnClickListener(null);
    rlOtherInformationView = null;
    photoDataView.setOnClickListener(null);
    photoDataView = null;
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    reCheckBox1View.setOnClickListener(null);
    reCheckBox1View = null;
    reCheckBox2View.setOnClickListener(null);
    reCheckBox2View = null;
    reCheckBox3View.setOnClickListener(null);
    reCheckBox3View = null;
    // This is the last clickable view. Once it is cleared, this binder holds no views and no
    // target.
    reCheckBox4View.setOnClickListener(null);
    reCheckBox4View = null;
  }
}
