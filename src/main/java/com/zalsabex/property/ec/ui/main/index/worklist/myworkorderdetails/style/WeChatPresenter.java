package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.style;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The picker's look for the work-order photos; the picker's own defaults serve.
 */
public class WeChatPresenter implements IPickerPresenter {
}
