/*
 * The bottom popup of the job objects screen that offers the kinds of object to add, one row
 * each; a tap on a row goes to the listener with the row's position.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalsabex.property.ec.R;

import java.util.List;

public class AddPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener listener;

    public AddPopupWindow(Context context, List<String> items) {
        // Inflated with no parent, so the root layout parameters in the XML are dropped and the
        // size comes from the calls below.
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_add_job_object, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so the back key or a touch outside the window dismisses
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        final LinearLayout llItems = view.findViewById(R.id.ll_items);
        for (int i = 0; i < items.size(); i++) {
            // attachToRoot is false, so addView below adds the row exactly once; an empty list
            // leaves just the cancel button.
            final TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_add_job_object, llItems, false);
            row.setText(items.get(i));
            // Each row captures its own index, so tapping the third row reports 2.
            final int position = i;
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after construction still works;
                // while it is null, taps are ignored.
                if (listener != null) {
                    listener.onClick(v, position);
                }
            });
            llItems.addView(row);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
