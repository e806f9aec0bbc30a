/*
 * Shows a popup list of job objects with a search box, multi-select rows, confirm and reset
 * buttons, and a bottom area that cancels. The full list lives in dataBeanList, while selectList
 * keeps, per index, the selection last confirmed. Confirming copies the current flags into
 * selectList and reports the selected items; tapping the bottom area, or any other close such as
 * the back key, copies them back and discards unconfirmed changes. Typing filters what the adapter
 * shows, but filtered rows are the same item objects, so toggling them changes the full list too.
 * setDataBeanList must run before either button path so that selectList matches the list size.
 */
package com.zalsabex.property.ui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ui.R;
import com.zalsabex.property.ui.recycler.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class JobObjMultiScreenWindow extends PopupWindow {

    private static final String TAG = "JobObjMultiScreenWindow";
    private JobObjMultiScreenAdapter adapter;
    private EditText_Clear editTextClear;
    private RecyclerView recyclerView;
    private Button btnConfirm;
    private Button btnReset;
    private Context context;
    /**
     * The adapter is handed this same list object, and setDataBeanList refills it in place rather
     * than replacing it.
     */
    private List<JobObjScreenItem> dataBeanList = new ArrayList<>();
    private ScreenActionListener listener;
    private View viewBottom;
    private List<Boolean> selectList = new ArrayList<>();

    public JobObjMultiScreenWindow(Context context) {
        this.context = context;
        // Views must be found before listeners are attached to them, hence this order.
        initViews();
        initListeners();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popup_window_top_anim);
        View view = View.inflate(context, R.layout.search_query_popup_window_1, null);

        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // Being focusable with outside touches disabled keeps input in the popup, so closing from
        // its own controls goes through the bottom area or confirm.
        setOutsideTouchable(false);
        FrameLayout editLayout = view.findViewById(R.id.fl_edit);
        editTextClear = view.findViewById(R.id.et_search_view);
        recyclerView = view.findViewById(R.id.rv_search_query);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnReset = view.findViewById(R.id.btn_reset);
        viewBottom = view.findViewById(R.id.view);
        editLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(RecyclerDivider.create(
                ContextCompat.getColor(context, R.color.app_background), 2));
        adapter = new JobObjMultiScreenAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(dataBeanList);
    }

    private void initListeners() {
        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores each item's flag from the confirmed snapshot at the same index, so
                // selections made since the last confirm are undone before dismissing.
                if (!dataBeanList.isEmpty()) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        dataBeanList.get(i).setSelect(selectList.get(i));
                    }
                    adapter.setNewData(dataBeanList);
                }
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any close, the back key's too, restores the confirmed snapshot as the bottom
                // area does; after confirm the flags already match it.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    dataBeanList.get(i).setSelect(selectList.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<JobObjScreenItem> selected = new ArrayList<>();
                if (!dataBeanList.isEmpty()) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        // Saves the current flags as the new snapshot that a later cancel will
                        // restore.
                        selectList.set(i, dataBeanList.get(i).getSelect());
                        if (dataBeanList.get(i).getSelect()) {
                            selected.add(dataBeanList.get(i));
                        }
                    }
                }
                if (listener != null) {
                    // Reports the selected items of the full list, including those the search
                    // text hides.
                    listener.onConfirmClick(selected);
                }
                dismiss();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Clears the flags on the rows the adapter currently shows, then lets the
                    // listener react.
                    adapter.unSelectAll();
                    listener.onReset();
                }
            }
        });
        editTextClear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    List<JobObjScreenItem> screenItemList = dataBeanList;
                    if (!screenItemList.isEmpty()) {
                        List<JobObjScreenItem> items = new ArrayList<>();
                        for (int i = 0; i < screenItemList.size(); i++) {
                            // Matching is a case-sensitive substring test on the name: typing "No"
                            // keeps "North" and drops "South".
                            if (screenItemList.get(i).getName().contains(s.toString())) {
                                items.add(screenItemList.get(i));
                            }
                        }
                        adapter.setNewData(items);
                    }
                } else {
                    // Clearing the text puts the full list back, and any flags changed while
                    // filtered are kept.
                    adapter.setNewData(dataBeanList);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setDataBeanList(List<JobObjScreenItem> list) {
        dataBeanList.clear();
        dataBeanList.addAll(list);
        // Every item starts unselected in the snapshot, with one false per item.
        if (!list.isEmpty()) {
            selectList.clear();
            for (int i = 0; i < list.size(); i++) {
                selectList.add(false);
            }
        }
        adapter.setNewData(dataBeanList);
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(ScreenActionListener listener) {
        this.listener = listener;
    }

    /**
     * 显示window
     */
    public void showWindowAs(View view) {
        if (view == null) {
            return;
        }
        if (!isShowing()) {
            // The view only supplies the window to attach to. The popup is centred there and is
            // not shown twice.
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public interface ScreenActionListener {
        /**
         * 确定
         */
        void onConfirmClick(List<JobObjScreenItem> list);

        /**
         * 重置
         */
        void onReset();

        void onViewClick();
    }
}
