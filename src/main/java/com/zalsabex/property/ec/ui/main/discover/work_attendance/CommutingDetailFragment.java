/*
 * Shows the commuting detail screen: a date label and a status filter that opens a popup listing
 * the commuting_status strings. onBindView runs initData, initView and setListener in that order.
 * The popup is built from beanList, which initData fills, and setListener needs the popup that
 * initView creates. The selected state of the status label and its arrow tracks whether the popup
 * is open.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CommutingDetailFragment extends TyjDelegate {
    private static final String TAG = "CommutingDetailFragment";

    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;

    private OrderQueryPopupWindow window;

    /**
     * Holds one filter group whose children are the status strings, one child per array entry.
     */
    List<FiltrateBean> beanList = new ArrayList<>();


    @Override
    public Object setLayout() {
        return R.layout.fragment_commuting_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("上下班明细").setTitleLeft();
        initData();
        initView();
        setListener();
    }

    /**
     * Must run after initView; window is still null before then.
     */
    private void setListener() {
        window.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            @Override
            public void onViewClick() {
                // Closing from inside the popup also clears the selected state, so the label and
                // arrow match a hidden popup.
                window.hideWindow();
                if (tvStatus != null) {
                    tvStatus.setSelected(false);
                }
                if (ivArrow != null) {
                    ivArrow.setSelected(false);
                }

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onConfirmClick(String startTime, String endTime) {

            }
        });
    }

    @Override
    public void OnClickTitleLeft() {
        super.OnClickTitleLeft();
    }

    @Override
    public void onBackPressListener() {
        window.hideWindow();
    }

    private void initData() {
        String[] commutingStatus = getResources().getStringArray(R.array.commuting_status);
        FiltrateBean bean = new FiltrateBean();
        List<FiltrateBean.Children> childrenList = new ArrayList<>();

        for (String s : commutingStatus) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(s);
            childrenList.add(children);
        }
        bean.setChildren(childrenList);
        beanList.add(bean);
    }

    private void initView() {
        tvDate.setText("8月1日");
        // Toggles the popup. A click while it is open closes it and deselects the label and arrow;
        // otherwise it opens anchored at tvDate and selects both.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示状态筛选

                if (window.isShowing()) {
                    window.hideWindow();
                    tvStatus.setSelected(false);
                    ivArrow.setSelected(false);
                } else {
                    window.showWindow(tvDate);
                    tvStatus.setSelected(true);
                    ivArrow.setSelected(true);
                }
            }
        });

        // Created after the click listener above is attached; that listener reads window only when
        // clicked, and by then window is set.
        window = new OrderQueryPopupWindow(getActivity(), beanList, 0);
    }
}
