package com.zalsabex.property.ui.search;

import android.app.Activity;
import android.view.View;

import com.zalsabex.property.ui.adapter.FiltrateBean;

import java.util.List;

/**
 * The order screens' filter window: FiltrateWindow with type 0 (drop-down) or 2 (panel with a
 * time range), whose time range can be hidden.
 */
public class FilterPopupWindow extends FiltrateWindow {

    public FilterPopupWindow(Activity context, List<FiltrateBean> list, int type) {
        super(context, list, type);
    }

    public void setOnOnClickListener(FilterListener listener) {
        super.setOnOnClickListener(listener);
    }

    /**
     * Shows or hides the time range of the panel.
     */
    public void setGroupVisible(boolean visible) {
        if (timeGroup != null) {
            timeGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface FilterListener extends FiltrateClickListener {
    }
}
