/*
 * Sets up a question-and-answer screen for one task. newInstance puts the task id in the
 * arguments, and onCreate reads it into taskID. onBindView sets the title and fills contentData
 * with three labelled rows.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class QAFFragment extends TyjDelegate {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    @BindView(R2.id.et_answer)
    EditText etAnswer;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.btn_report_order)
    Button btnReportOrder;
    private ListAdapter listAdapter;
    /**
     * A boxed Long: it stays null when there are no arguments. It holds 0 when arguments exist
     * without the key, because Bundle.getLong defaults to 0.
     */
    private Long taskID;
    private List<ListItem> contentData = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_q_and_a;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("问答类").setTitleLeft();
        initContentData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskID = bundle.getLong("task_id");
        }
    }

    /**
     * Each row uses item type 24 and a distinct id from 1 to 3, added in list order: time,
     * address, then job category.
     */
    private void initContentData() {
        ListItem time = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("时间")
                .build();
        // Rows are appended rather than replaced, so each call adds three more rows to the same
        // list.
        contentData.add(time);
        ListItem address = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("地址")
                .build();
        contentData.add(address);
        ListItem onErrand = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("作业分类")
                .build();
        contentData.add(onErrand);
    }


    public static QAFFragment newInstance(Long taskId) {
        Bundle args = new Bundle();
        // putLong unboxes taskId, so a null argument throws NullPointerException here.
        args.putLong("task_id", taskId);
        QAFFragment fragment = new QAFFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
