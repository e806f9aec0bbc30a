/*
 * Shows a read-only detail screen for one stored history task passed in through fragment
 * arguments. newInstance puts the task into a Bundle under HISTORY_TASK_DATA, onCreate reads it
 * back into mLocalHistoryTask, and onBindView then wires the RecyclerView and fills the header and
 * list rows from that task. The same task object is handed to the item touch listener, so row taps
 * act on the task loaded in onCreate. The date, image upload and button sections of the layout are
 * hidden, leaving only the header and the list.
 */
package com.zalsabex.property.ec.ui.search.delegate;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener.DataRacallDetailsOnClickListener;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

public class DetailsHistorySearchDelegate extends TyjDelegate {

    @BindView(R2.id.tv_meterName) AppCompatTextView tvMeterName;
    @BindView(R2.id.tv_company) AppCompatTextView tvCompany;
    @BindView(R2.id.ll_table_position) LinearLayoutCompat llTablePosition;
    @BindView(R2.id.rv_recyclerView) RecyclerView rvRecyclerView;
    @BindView(R2.id.tv_arrow_text) TextView tvArrowText;
    @BindView(R2.id.tv_arrow_value) TextView tvArrowValue;
    @BindView(R2.id.tv_updateImage) TextView tvUpdateImage;
    @BindView(R2.id.photo_data) ImageView photoData;
    @BindView(R2.id.photo_add) RelativeLayout photoAdd;
    @BindView(R2.id.ll_upImage) LinearLayoutCompat llUpImage;
    @BindView(R2.id.ll_date) LinearLayoutCompat llDate;
    @BindView(R2.id.btn_save) AppCompatButton btnSave;
    @BindView(R2.id.ll_button) LinearLayoutCompat llButton;

    /**
     * Created in initRefreshLayout over the data list below; initDate appends its rows to that
     * same list object afterwards.
     */
    private ListAdapter mListAdapter = null;
    private List<ListBean> data = new ArrayList<>();

    private ArrayList<String> imageList;
    private String localLmageUrl;
    private Local_history_task Local_history_task;
    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the task to reach the
     * delegate.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    private Local_history_task mLocalHistoryTask;

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recal_detailsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initRefreshLayout runs before initDate, so the adapter, decoration and touch listener
        // are attached before any row is added to data.
        setTitle("数据召测")
                .setTitleLeft();
        initRefreshLayout();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Use this factory rather than the constructor: mLocalHistoryTask is set only in onCreate, and
     * only from the arguments placed here.
     */
    public static DetailsHistorySearchDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);

        DetailsHistorySearchDelegate dataRecalDetailsDelegate = new DetailsHistorySearchDelegate();
        dataRecalDetailsDelegate.setArguments(bundle);
        return dataRecalDetailsDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageList = new ArrayList<>();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
        TyjLogger.d("@@DB===", mLocalHistoryTask.toString());
    }

    /**
     * Hides the three unused sections, writes the meter name and client into the header, then
     * appends two rows in order: an ITEM_TOP_DATA row with id 1 whose value is the task's
     * building, and an ITEM_NORMAL row with id 4 that carries no value.
     */
    private void initDate() {
        llDate.setVisibility(View.GONE);
        llUpImage.setVisibility(View.GONE);
        llButton.setVisibility(View.GONE);
        tvMeterName.setText(mLocalHistoryTask.getMeterName());
        tvCompany.setText(mLocalHistoryTask.getMeterClient());
        ListBean mAssets = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_TOP_DATA)
                .setId(1)
                .setText("资产")
                .setValue(mLocalHistoryTask.getMeterBuilding())
                .build();
        data.add(mAssets);
        ListBean mHistoricalReadings = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(4)
                .setText("历史读数")
                .build();
        data.add(mHistoricalReadings);
    }

    private void initRefreshLayout() {
        final LinearLayoutManager managers = new LinearLayoutManager(getContext());
        final Context context = getContext();

        rvRecyclerView.setLayoutManager(managers);
        mListAdapter = new ListAdapter(data, this);
        rvRecyclerView.setAdapter(mListAdapter);
        // With nested scrolling off, the RecyclerView does not pass its scroll events to a
        // nested-scrolling parent.
        rvRecyclerView.setNestedScrollingEnabled(false);
        // getContext can return null when the delegate is not attached; only the divider
        // decoration depends on it, the rest of the setup runs either way.
        if (context != null) {
            rvRecyclerView.addItemDecoration(BaseDecoration
                    .create(ContextCompat.getColor(context, R.color.app_background), 3));
        }
        // The listener receives mLocalHistoryTask as it stands after onCreate, so the task must
        // already be loaded when onBindView runs.
        rvRecyclerView.addOnItemTouchListener(new DataRacallDetailsOnClickListener(this, mLocalHistoryTask));
    }
}
