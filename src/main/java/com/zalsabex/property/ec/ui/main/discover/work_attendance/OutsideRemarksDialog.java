/*
 * A dialog for entering a remark together with a grid of image entries. The constructor inflates
 * the layout, finds its views, stops outside touches from closing it, centers the window
 * horizontally with a transparent background and a vertical offset of -200 pixels, then seeds the
 * grid and wires the buttons. Cancel simply closes the dialog, while confirm closes it only when
 * the remark has text and otherwise shows an error message. updateGridView merges new paths into
 * the list and keeps the plus marker as the last entry while the list holds fewer than
 * INT_MAXSIZE_IMG entries.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ui.MyGridView.MyGridView;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;

public class OutsideRemarksDialog extends Dialog {
    private Context context;
    /**
     * The limit counts the plus marker too: four paths get the marker appended, making five
     * entries, while five paths do not.
     */
    private static final int INT_MAXSIZE_IMG = 5;
    MyGridView myGridView;
    ArrayList<String> imagePathsList = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Marker entry stored in imagePathsList beside real image paths.
     */
    private static final String plus = "plus";
    Button btnConfirm;
    Button btnCancel;
    EditText etRemarks;

    public OutsideRemarksDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_outside_remarks);
        this.context = context;
        myGridView = (MyGridView) findViewById(R.id.mgv_image);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        etRemarks = (EditText) findViewById(R.id.et_remarks);
        //使dialog中点击其他区域不会自动消失
        setCanceledOnTouchOutside(false);
        //此处可以设置dialog显示的位置为居中，靠右，靠左等
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.y = -200;
        window.setAttributes(lp);
        initMyGridView();
        setListener();
    }

    private void initMyGridView() {
        // Starts the grid with only the marker entry.
        imagePathsList.add(plus);
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        myGridView.setAdapter(imageAdapter);
    }

    private void setListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero-length text, so a remark of only
                // spaces is still accepted.
                if (TextUtils.isEmpty(etRemarks.getText())){
                    TyjSnackBar.showError("请添加备注");
                }else {
                    if (isShowing()){
                        dismiss();
                    }
                }
            }
        });

    }

    private void updateGridView(ArrayList<String> list) {
        // remove(Object) drops only the first match, which is enough because the marker is
        // appended at most once at a time.
        if (imagePathsList.contains(plus)) {
            imagePathsList.remove(plus);
        }
        imagePathsList.addAll(list);
        if (imagePathsList.size() < INT_MAXSIZE_IMG) {
            imagePathsList.add(plus);
        }
        // A new adapter is built over the updated list and set on the grid on each update.
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        myGridView.setAdapter(imageAdapter);
    }
}
