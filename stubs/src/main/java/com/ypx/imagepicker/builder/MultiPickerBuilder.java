/*
 * Stand-in for YImagePicker's MultiPickerBuilder (com.ypx.imagepicker.builder): a multi-picture
 * pick. pick() hands the listener, on the main thread, the last picked list (setLastImageList)
 * followed by the device's files (ImagePicker.setDevicePaths) of the allowed types, as many as
 * setMaxCount leaves room for; with no device files (or nothing to confirm) the pick fails as
 * cancelled. The column count, camera tile and original-size switch belong to the picker's
 * screen.
 */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MultiPickerBuilder {

    private int mMaxCount = 9;
    private Set<MimeType> mMimeTypes = EnumSet.allOf(MimeType.class);
    private final ArrayList<ImageItem> mLastImageList = new ArrayList<>();

    public MultiPickerBuilder(IPickerPresenter presenter) {
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(MimeType... mimeTypes) {
        mMimeTypes = EnumSet.copyOf(Arrays.asList(mimeTypes));
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> lastImageList) {
        mLastImageList.clear();
        if (lastImageList != null) {
            mLastImageList.addAll(lastImageList);
        }
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener2 listener) {
        List<String> paths = ImagePicker.getDevicePaths();
        ArrayList<ImageItem> items = new ArrayList<>(mLastImageList);
        for (String path : paths) {
            if (items.size() >= mMaxCount) {
                break;
            }
            if (allowed(path)) {
                ImageItem item = new ImageItem();
                item.setPath(path);
                item.setUri(Uri.fromFile(new File(path)));
                items.add(item);
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (paths.isEmpty() || items.isEmpty()) {
            handler.post(() -> listener.onPickFailed(PickerError.CANCEL));
        } else {
            handler.post(() -> listener.onImagePickComplete(items));
        }
    }

    private boolean allowed(String path) {
        for (MimeType mimeType : mMimeTypes) {
            if (mimeType.matches(path)) {
                return true;
            }
        }
        return false;
    }
}
