/*
 * Shows the three-level work order type tree from WorkTypeList_Db in an expandable list and
 * reports the chosen type over RxBus. onBindView builds the tree in parents and then gives that
 * same list to ParentAdapter, so loadData must run before initEList. Clicking a top-level group
 * with no subtypes, or a row in the adapter's nested tree, leads to showDialog. On confirmation,
 * showDialog sends a Bundle of the selected entities under CHOOSE_FINISH_ORDER_TYPE and leaves the
 * screen.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ParentAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListOne;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListThree;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListTwo;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseFinishedOrderTypeFragment extends TyjDelegate implements
        ExpandableListView.OnGroupExpandListener, ParentAdapter.OnChildTreeViewClickListener {
    private static final String TAG = "ChooseFinishedOrderType";

    @BindView(R.id.xl_first)
    ExpandableListView eList;

    private ParentAdapter adapter;
    /**
     * Holds the tree: each ParentEntity holds its ChildEntity list, and each ChildEntity holds its
     * ThirdChildEntity list. Positions reported by the list view and by the adapter index straight
     * into it.
     */
    private ArrayList<ParentEntity> parents;
    /**
     * These hold the most recently built dialog; each showDialog call replaces both.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    @Override
    public Object setLayout() {
        return R.layout.fragment_choose_finished_order_type;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("选择完成工单类型").setTitleLeft();
        // initEList hands parents to the adapter and its listeners index into it, so it has to be
        // filled first.
        loadData();
        initEList();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Runs one query for the top level, one per top-level entry and one per second-level entry.
     * For example, 3 top-level types with 4 subtypes each cost 1 + 3 + 12 = 16 queries, all made
     * during onBindView. An empty result at any level just leaves that level's list empty.
     */
    private void loadData() {
        List<WorkOrderTypeListOne> oneLevelWorkTypes = WorkTypeList_Db.getInstance().getWorkOderTypeListOne();
        parents = new ArrayList<>();
        for (int i = 0; i < oneLevelWorkTypes.size(); i++) {
            ParentEntity parent = new ParentEntity();
            parent.setGroupName(oneLevelWorkTypes.get(i).getLevelName());
            parent.setParentId(oneLevelWorkTypes.get(i).getLevelID());
            parent.setGroupColor(getResources().getColor(android.R.color.black));
            ArrayList<ChildEntity> childNames = new ArrayList<>();

            List<WorkOrderTypeListTwo> twoType = WorkTypeList_Db.getInstance().getWorkOrderTypeListTwoByParentId(parent.getParentId());
            for (int j = 0; j < twoType.size(); j++) {
                ChildEntity children = new ChildEntity();
                children.setGroupName(twoType.get(j).getLevelName());
                children.setId(twoType.get(j).getLevelID());
                children.setGroupColor(getResources().getColor(android.R.color.black));
                ArrayList<ThirdChildEntity> thirdChildEntities = new ArrayList<>();

                List<WorkOrderTypeListThree> threeType = WorkTypeList_Db.getInstance().getWorkOrderTypeListThreeByParentId(children.getId());
                for (int k = 0; k < threeType.size(); k++) {
                    ThirdChildEntity thirdChildEntity = new ThirdChildEntity();
                    thirdChildEntity.setName(threeType.get(k).getLevelName());
                    thirdChildEntity.setId(threeType.get(k).getLevelID());
                    thirdChildEntities.add(thirdChildEntity);
                }

                children.setChildNames(thirdChildEntities);
                childNames.add(children);
            }
            parent.setChilds(childNames);

            parents.add(parent);
        }
    }

    private void initEList() {
        eList.setOnGroupExpandListener(this);
        // The adapter gets the same list object, so the positions it passes to onClickPosition
        // line up with parents.
        adapter = new ParentAdapter(this, parents);
        eList.setAdapter(adapter);
        adapter.setOnChildTreeViewClickListener(this);
        eList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only a top-level group with a null or empty subtype list is picked directly, and
                // it opens the dialog with no second- or third-level entry. Returning false lets
                // the list go on with its normal expand or collapse handling.
                if (parents.get(groupPosition).getChilds() == null || parents.get(groupPosition).getChilds().size() <= 0) {
                    showDialog(parents.get(groupPosition), null, null);
                }
                return false;
            }
        });

        eList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child rows of the outer list are only logged here; picks inside a group arrive
                // through onClickPosition from the adapter.
                Log.i(TAG, "onChildClick: " + childPosition);
                return false;
            }
        });
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing every other group keeps at most one top-level group open; for example,
        // expanding group 2 collapses groups 0, 1, 3 and onward.
        for (int i = 0; i < parents.size(); i++) {
            if (i != groupPosition) {
                eList.collapseGroup(i);
            }
        }
    }

    @Override
    public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {
        Log.i(TAG, "onClickPosition: parentPosition = " + parentPosition +
                " groupPosition =  " + groupPosition + " childPosition = " + childPosition);
        // A childPosition of -1 means a second-level row was picked with no third-level entry, so
        // null is passed for it. For example, (1, 0, -1) selects parents[1], its first subtype and
        // no third level.
        showDialog(parents.get(parentPosition), parents.get(parentPosition).getChilds().get(groupPosition)
                , childPosition == -1 ? null : parents.get(parentPosition).getChilds().get(groupPosition)
                        .getChildNames().get(childPosition));
    }

    private void showDialog(final ParentEntity bean, final ChildEntity childEntity,
                            final ThirdChildEntity thirdChildEntity) {
        mBuilder = new MaterialDialog.Builder(getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("是否选择此工单类型");
        // With auto-dismiss off, the dialog stays open after a button press until the callback
        // dismisses it.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(0xffff0000);
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    // Receivers read the entries under these three keys; childEntry and thirdEntry
                    // are null when a higher level was chosen.
                    bundle.putParcelable("parentEntry", bean);
                    bundle.putParcelable("childEntry", childEntity);
                    bundle.putParcelable("thirdEntry", thirdChildEntity);
                    RxBus.get().send(TyjRxBusKey.CHOOSE_FINISH_ORDER_TYPE, bundle);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
}
