/*
 * Stand-in for YImagePicker's IPickerPresenter (com.ypx.imagepicker.presenter): the app's hooks
 * into the picker's screens (image loading, texts, looks). The stand-in picker has no screens,
 * so it calls none of them.
 */
package com.ypx.imagepicker.presenter;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
}
