package com.zalsabex.property.ui.search;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.R;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.adapter.SearchQueryAdapter;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter window of the newer screens over FiltrateBean groups (one choice per group).
 * Type 4 drops down under a tab row; its second button (text set by setCancelText) only tells
 * the listener onReset. Type 5 is a full panel with a time range (label set by setEditLabelText)
 * above the groups. Other types (FilterPopupWindow's 0 and 2) drop down and make a panel alike.
 * Except in type 4 the reset button clears the choices (and the times) before onReset.
 * Confirm reports the start and end time ("" without a time range), the texts of the chosen
 * items joined, and the index of the chosen item of the first group (-1 when none).
 * The window keeps the caller's item objects, so choices made in it show in the caller's groups.
 */
public class FiltrateWindow extends PopupWindow {

    private final Activity context;
    private final int type;
    private final List<FiltrateBean> list = new ArrayList<>();
    private SearchQueryAdapter adapter;
    private Button btnReset;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvTimeLabel;
    /**
     * The time range part of the panel; null for the drop-down.
     */
    protected View timeGroup;
    private FiltrateClickListener listener;

    public FiltrateWindow(Activity context, List<FiltrateBean> list, int type) {
        this.context = context;
        this.list.addAll(list);
        this.type = type;
        initPop();
    }

    private boolean isPanel() {
        return type == 2 || type == 5;
    }

    private void initPop() {
        final View view;
        if (isPanel()) {
            view = View.inflate(context, R.layout.query_right_popup_window, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimationStyle(R.style.popup_window_right_anim);
            tvStartTime = view.findViewById(R.id.tv_startTime);
            tvEndTime = view.findViewById(R.id.tv_endTime);
            tvTimeLabel = view.findViewById(R.id.tv_time_label);
            timeGroup = view.findViewById(R.id.ll_time_group);
            tvStartTime.setOnClickListener(v -> showDateDialog(tvStartTime));
            tvEndTime.setOnClickListener(v -> showDateDialog(tvEndTime));
        } else {
            view = View.inflate(context, R.layout.search_query_popup_window, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popup_window_top_anim);
        }
        setContentView(view);
        setFocusable(false);
        setOutsideTouchable(false);

        final RecyclerView recyclerView = view.findViewById(R.id.rv_search_query);
        final Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnReset = view.findViewById(R.id.btn_reset);
        adapter = new SearchQueryAdapter(context, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.view).setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick();
            }
        });
        btnReset.setOnClickListener(v -> {
            if (type != 4) {
                resetStatus();
            }
            if (isPanel()) {
                tvStartTime.setText("");
                tvEndTime.setText("");
            }
            if (listener != null) {
                listener.onReset();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                final String start = tvStartTime == null ? "" : tvStartTime.getText().toString();
                final String end = tvEndTime == null ? "" : tvEndTime.getText().toString();
                listener.onConfirmClick(start, end, selectedValues(), selectedPosition());
            }
        });
    }

    private String selectedValues() {
        final StringBuilder builder = new StringBuilder();
        for (FiltrateBean bean : list) {
            for (FiltrateBean.Children child : bean.getChildren()) {
                if (child.isSelected()) {
                    builder.append(child.getValue());
                }
            }
        }
        return builder.toString();
    }

    private int selectedPosition() {
        if (list.isEmpty()) {
            return -1;
        }
        final List<FiltrateBean.Children> children = list.get(0).getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops down under the anchor, unless already showing.
     */
    public void showWindow(View anchor) {
        if (anchor != null && !isShowing()) {
            showAsDropDown(anchor);
        }
    }

    /**
     * Shows over the window of the view, at its end side, unless already showing.
     */
    public void showWindowAs(View view) {
        if (view != null && !isShowing()) {
            showAtLocation(view, Gravity.END | Gravity.TOP, 0, 0);
        }
    }

    public void hideWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Shows these groups instead (the same item objects as the caller's).
     */
    public void notifyDataChanged(List<FiltrateBean> lists) {
        if (lists != list) {
            list.clear();
            list.addAll(lists);
        }
        adapter.notifyDataSetChanged();
    }

    public void resetStatus() {
        for (FiltrateBean bean : list) {
            for (FiltrateBean.Children child : bean.getChildren()) {
                child.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setCancelText(String text) {
        btnReset.setText(text);
    }

    public void setEditLabelText(String text) {
        if (tvTimeLabel != null) {
            tvTimeLabel.setText(text);
        }
    }

    public void setOnOnClickListener(FiltrateClickListener listener) {
        this.listener = listener;
    }

    private void showDateDialog(TextView textView) {
        OptionsPickerViewUtil.getInstance().showTimeDialogByYMD(context, date ->
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"))));
    }

    public interface FiltrateClickListener {
        void onConfirmClick(String startTime, String endTime, String selected, int position);

        void onReset();

        void onViewClick();
    }
}
