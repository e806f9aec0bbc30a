/*
 * A bottom-anchored dialog offering three buttons: take a photo, pick from the device album, or
 * cancel. The constructor builds the window straight away: layout, animation, full width and a
 * dimmed background. It also routes all three button clicks to onClick. onClick tells the optional
 * PhotoSelectListener which choice was made and then cancels the dialog. Because the listener is
 * read at click time, it may be set any time before a button is pressed.
 */
package com.zalsabex.property.ec.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalsabex.property.ec.R;

/**
 * @Description 调用摄像头或者相册选择图片
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; clicks then just close the dialog.
     */
    private PhotoSelectListener listener;

    public void setOnViewClickListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public SelectPhotoDialog(@NonNull Context context) {
        super(context);
        // The window is prepared here, so the dialog is ready to show as soon as it is
        // constructed.
        initWindow();
    }

    private void initWindow() {
        final Window window = getWindow();
        if (window != null) {
            // The layout must be set before the findViewById calls below, or the buttons would not
            // be found.
            window.setContentView(R.layout.dialog_camera_panel);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.zalsabex.property.R.style.anim_panel_up_from_bottom);
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Plain assignment replaces every other window flag with only the dim flag; 0.5 dims
            // the screen behind halfway.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            //取消按钮
            View btnCancel = window.findViewById(R.id.photodialog_btn_cancel);
            btnCancel.setOnClickListener(this);
            //拍照按钮
            View btnTake = window.findViewById(R.id.photodialog_btn_take);
            btnTake.setOnClickListener(this);
            //原生相册
            View btnNative = window.findViewById(R.id.photodialog_btn_native);
            btnNative.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photodialog_btn_cancel) {
            cancel();
        } else if (id == R.id.photodialog_btn_take) {
            if (listener != null) {
                listener.onTakePhoto();
            }
            // The dialog closes after the listener returns, whether or not a listener was set.
            cancel();
        } else if (id == R.id.photodialog_btn_native) {
            if (listener != null) {
                listener.onNative();
            }
            cancel();
        }

    }

    public interface PhotoSelectListener {
        /**
         * 选择调用摄像头
         */
        void onTakePhoto();

        /**
         * 选择本地相册
         */
        void onNative();
    }
}
