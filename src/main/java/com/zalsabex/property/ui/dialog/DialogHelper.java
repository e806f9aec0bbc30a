package com.zalsabex.property.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.util.Date;

/**
 * Date and time pickers of the newer screens, over OptionsPickerViewUtil.
 */
public class DialogHelper {

    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public interface DateReturnCallback {
        void DateReturn(Date date);
    }

    /**
     * A time of day on today's date, starting at hour:minute.
     */
    public void showCustomPickerTimeView(Activity activity, int hour, int minute, DateReturnCallback callback) {
        OptionsPickerViewUtil.getInstance().showTimeOfDay(activity, hour, minute, callback::DateReturn);
    }

    /**
     * A day from today on and a time of day.
     */
    public void showFutureTime1Dialog(Context context, Activity activity, DateReturnCallback callback) {
        OptionsPickerViewUtil.getInstance().showFutureDateTimeDialog(activity, callback::DateReturn);
    }

    /**
     * A day from today on.
     */
    public void showFutureTimeDialog(Context context, Activity activity, DateReturnCallback callback) {
        OptionsPickerViewUtil.getInstance().showFutureTimeDialog(activity, callback::DateReturn);
    }

    /**
     * A day from today on.
     */
    public void showFutureDateDialog(Context context, Activity activity, DateReturnCallback callback) {
        OptionsPickerViewUtil.getInstance().showFutureTimeDialog(activity, callback::DateReturn);
    }

    /**
     * A month.
     */
    public void showTimeDialogByYM(Context context, DateReturnCallback callback) {
        OptionsPickerViewUtil.getInstance().shoeYearMonthDialog(context, callback::DateReturn);
    }
}
