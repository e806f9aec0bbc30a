/*
 * Lists the leave categories from the leave_type string array in a divided RecyclerView titled
 * "选择请假类别". The fragment itself is passed into the adapter, and this fragment has no click
 * handling of its own.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.LeaveTypeAdapter;
import com.zalsabex.property.ui.recycler.RecyclerDivider;

import java.util.Arrays;
import java.util.List;

public class ChooseLeaveTypeFragment extends TyjDelegate {

    @BindView(R2.id.rv_leave_type)
    RecyclerView rvLeaveType;

    private void initLeaveTypeList() {
        // Categories come only from the resource array, in its order; nothing is fetched from the
        // network.
        List<String> leaveTypes = Arrays.asList(getResources().getStringArray(R.array.leave_type));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is given this fragment along with the category strings.
        LeaveTypeAdapter leaveTypeAdapter = new LeaveTypeAdapter(this, leaveTypes);
        rvLeaveType.setLayoutManager(layoutManager);
        rvLeaveType.setAdapter(leaveTypeAdapter);

        if (getContext() != null) {
            final RecyclerDivider itemDecoration = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 3);
            rvLeaveType.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_choose_apply_for_leave;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("选择请假类别").setTitleLeft();
        // Runs after view binding, so rvLeaveType is already set.
        initLeaveTypeList();
    }
}
