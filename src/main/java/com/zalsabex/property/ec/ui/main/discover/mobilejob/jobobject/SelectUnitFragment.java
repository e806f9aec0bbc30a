/*
 * Shows the job-unit string array as a list. Tapping an entry opens a confirmation dialog;
 * confirming passes the unit under "jobUnit" with code 15 to setFragmentResult and then calls
 * goBack. onBindView sets the title, fills the list and only then attaches the click listener,
 * because setListeners needs unitAdapter to exist.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectUnitAdapter;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.Arrays;
import java.util.List;

public class SelectUnitFragment extends TyjDelegate {

    private MaterialDialog mMaterialDialog;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    SelectUnitAdapter unitAdapter;
    private List<String> stringList;

    public SelectUnitFragment() {
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_unit;
    }

    private void initRecyclerView() {
        String[] stringArray = getResources().getStringArray(R.array.job_unit);
        // Arrays.asList returns a fixed-size list backed by the array. The click handler reads
        // from this same list, so its positions match the adapter's rows.
        stringList = Arrays.asList(stringArray);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        recyclerView.addItemDecoration(itemDecoration);

        unitAdapter = new SelectUnitAdapter();
        recyclerView.setAdapter(unitAdapter);

        unitAdapter.setNewData(stringList);
    }

    /**
     * Ignores clicks while the list is null or empty. Otherwise the adapter position indexes the
     * same list that was given to the adapter.
     */
    private void onUnitItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (stringList == null) return;

        if (stringList.isEmpty()) return;

        String unit = stringList.get(position);
        showSelectDialog(unit);
    }

    private void setListeners() {
        unitAdapter.setOnItemClickListener((adapter, view, position) -> onUnitItemClick(adapter, view, position));
    }

    /**
     * A new dialog is built on each click and stored in mMaterialDialog. The callback dismisses it
     * through that field.
     */
    private void showSelectDialog(String unit) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("提示");
        builder.titleColor(Color.parseColor("#000000"));
        builder.content("是否选择【" + unit + "】");
        builder.autoDismiss(false); // 不自动取消
        builder.widgetColor(Color.RED);
        builder.positiveText("确定");
        builder.negativeText("取消");
        mMaterialDialog = builder.build();
        mMaterialDialog.show();
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Positive stores the unit, returns the result and closes. Negative only closes.
                // Because autoDismiss is off, any other action leaves the dialog open.
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jobUnit", unit);
                    setFragmentResult(15, bundle);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The order matters: setListeners dereferences unitAdapter, which initRecyclerView
        // creates.
        setTitle("选择单位").setTitleLeft();
        initRecyclerView();
        setListeners();

    }
}
