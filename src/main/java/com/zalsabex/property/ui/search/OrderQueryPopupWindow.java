/*
 * Builds a filter popup that shows FiltrateBean groups in a RecyclerView, using one of three
 * layouts chosen by the type passed to the constructor. The constructor copies the groups and
 * calls initPop once. initPop inflates the layout, binds the views and wires every click handler,
 * and after that showWindow and hideWindow only toggle visibility. Reset, confirm and the view
 * below the list report through the OnClickListener set by setOnOnClickListener, which is
 * null-checked on each click. The reset pass, the type 1 cross-group clearing and
 * notifyDataChanged all work on the same internal group list.
 */
package com.zalsabex.property.ui.search;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ui.R;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.adapter.SearchQueryAdapter;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderQueryPopupWindow extends PopupWindow {
    private static final String TAG = "OrderQueryPopupWindow";
    private View viewBottom;
    private Button btnConfirm;// 确认
    private Button btnReset;// 重置
    private RecyclerView recyclerView;// 查询内容列表
    /**
     * The popup's own copy of the caller's groups. notifyDataChanged clears and refills this same
     * object, so the field is never reassigned after construction.
     */
    private List<FiltrateBean> list = new ArrayList<>();
    private SearchQueryAdapter adapter;
    private Activity context;
    private int type;// 0：顶部弹窗，1：底部弹窗，2：带时间选择的右侧弹窗
    private OnClickListener listener;
    /**
     * Both date fields are set only for type 2 and stay null otherwise; the null checks in the
     * reset and confirm handlers rely on that.
     */
    private TextView tvStartTime;
    private TextView tvEndTime;


    /**
     * Copies the elements of list, so later changes to the caller's list do not reach the popup.
     * type must be stored before initPop runs, because initPop reads it to pick the layout.
     */
    public OrderQueryPopupWindow(Activity context, List<FiltrateBean> list, int type) {
        this.context = context;
        this.list.addAll(list);
        this.type = type;
        initPop();
    }


    private void initPop() {
        View view;
        // 根据样式去加载布局
        switch (type) {
            case 0:
                view = View.inflate(context, R.layout.search_query_popup_window, null);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                setAnimationStyle(R.style.popup_window_top_anim);// 动画
                break;
            case 1:
                view = View.inflate(context, R.layout.search_query_bottom_popup_window, null);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setAnimationStyle(R.style.popup_window_bottom_anim);// 动画
                break;
            case 2:
                view = View.inflate(context, R.layout.query_right_popup_window, null);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setAnimationStyle(R.style.popup_window_right_anim);// 动画
                // Only the right-side layout has the date fields, so they are looked up here and
                // not with the shared views below.
                tvStartTime = (TextView) view.findViewById(R.id.tv_startTime);
                tvEndTime = (TextView) view.findViewById(R.id.tv_endTime);
                tvStartTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(tvStartTime);
                    }
                });

                tvEndTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(tvEndTime);
                    }
                });
                break;
            // Any other type value loads the top layout but sets no width, height or animation.
            default:
                view = View.inflate(context, R.layout.search_query_popup_window, null);

        }

        setContentView(view);
        setFocusable(false);// 设置焦点，点击空白处会不会自动销毁
        setOutsideTouchable(false);// 设置外部能否点击
        //  初始化控件
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_query);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        viewBottom = view.findViewById(R.id.view);
        // 设置适配器
        adapter = new SearchQueryAdapter(context, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick();
                }
            }
        });
        if (btnReset != null) {
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetStatus();
                    // Date text is cleared only when the date fields exist, which is type 2.
                    if (tvStartTime != null) {
                        tvStartTime.setText("");
                    }
                    if (tvEndTime != null) {
                        tvEndTime.setText("");
                    }
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            });
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Layouts without date fields report two empty strings, so the listener gets
                    // the same two arguments for every type.
                    if (tvStartTime != null && tvEndTime != null) {
                        listener.onConfirmClick(tvStartTime.getText().toString(), tvEndTime.getText().toString());
                    } else {
                        listener.onConfirmClick("", "");
                    }
                }
            }
        });
        if (adapter != null && type == 1) {
            // 选中一组时清除另一组的选中状态
            adapter.setItemClickListener(new SearchQueryAdapter.OnItemClickedListener() {
                @Override
                public void onItemClick(View view, int itemPosition, int groupPosition, int childPosition) {
                    // Example: a tap in group 0 clears group 1 when it exists, while a tap in
                    // group 1 or in any later group clears group 0.
                    if (groupPosition == 0) {
                        if (list.size() > 1) {
                            for (int i = 0; i < list.get(1).getChildren().size(); i++) {
                                OrderQueryPopupWindow.this.list.get(1).getChildren().get(i).setSelected(false);
                            }
                        }

                    } else {

                        for (int i = 0; i < list.get(0).getChildren().size(); i++) {
                            OrderQueryPopupWindow.this.list.get(0).getChildren().get(i).setSelected(false);
                        }
                    }

                    // Redraws the whole list, because the flags of a group other than the tapped
                    // one may have changed.
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * 显示
     *
     * @param view
     */
    public void showWindow(View view) {
        if (view != null) {
            // The isShowing check stops a second showAsDropDown on a window that is already shown.
            if (!isShowing()) {
                showAsDropDown(view);
            }
        }
    }

    /**
     * 隐藏
     */
    public void hideWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Replaces the groups in place and redraws. Selection state comes from the new beans, and the
     * date fields keep their text.
     */
    public void notifyDataChanged(List<FiltrateBean> lists) {
        this.list.clear();
        this.list.addAll(lists);
        adapter.notifyDataSetChanged();

    }

    /**
     * 重置入口
     */
    public void resetStatus() {
        // Clears the selected flag on every child of every group. Children that are already
        // unselected are skipped, so calling this twice changes nothing.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                if (list.get(i).getChildren().get(j).isSelected()) {
                    list.get(i).getChildren().get(j).setSelected(false);

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示日期选择窗口
     */
    private void showDateDialog(TextView textView) {
        // The chosen date is written into whichever field opened the picker, so the start and end
        // fields share this method.
        OptionsPickerViewUtil.getInstance().showTimeDialogByYMD(context, new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                // Produces a four-digit year, a two-digit month and a two-digit day joined by
                // hyphens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = TimeUtils.date2String(date, sdf);
                textView.setText(time);
            }
        });


    }


    public void setOnOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * The confirm callback receives the two date strings, which are empty when unset or when the
     * layout has no date fields.
     */
    public interface OnClickListener {
        void onConfirmClick(String startTime, String endTime);

        void onReset();

        void onViewClick();

    }

}
