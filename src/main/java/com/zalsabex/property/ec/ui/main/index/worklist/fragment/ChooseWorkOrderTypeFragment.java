/*
 * Shows the three-level work order type tree from WorkType_Db in an expandable list, and returns
 * the confirmed choice to the calling fragment as a fragment result with code 7. onBindView builds
 * the tree in parents first and then gives that list to ParentAdapter. Clicking a top-level group
 * with no subtypes, or a row the adapter reports through onClickPosition, opens a confirmation
 * dialog. Confirming stores the chosen parent, child and third-level entities in a Bundle and goes
 * back.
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
import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.ThreeLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.TwoLevelWorkType;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;

import java.util.ArrayList;
import java.util.List;

public class ChooseWorkOrderTypeFragment extends TyjDelegate implements
        ExpandableListView.OnGroupExpandListener, ParentAdapter.OnChildTreeViewClickListener {
    private static final String TAG = "ChooseWorkOrderTypeFrag";

    @BindView(R.id.xl_first)
    ExpandableListView eList;

    private ParentAdapter adapter;
    /**
     * Holds the tree: each ParentEntity holds its ChildEntity list, and each ChildEntity holds its
     * ThirdChildEntity list. Group and child positions index straight into it.
     */
    private ArrayList<ParentEntity> parents;
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    @Override
    public Object setLayout() {
        return R.layout.fragment_choose_order_type;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("选择工单类型").setTitleLeft();
        // initEList gives parents to the adapter and its listeners, so loadData must fill it
        // first.
        loadData();
        initEList();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Runs one query for the top level, one per top-level entry and one per second-level entry.
     * For example, 2 top-level types with 5 subtypes each cost 1 + 2 + 10 = 13 queries. An empty
     * result leaves that level's list empty.
     */
    private void loadData() {
        List<OneLevelWorkType> oneLevelWorkTypes = WorkType_Db.getInstance().queryAllData();
        parents = new ArrayList<>();
        for (int i = 0; i < oneLevelWorkTypes.size(); i++) {
            ParentEntity parent = new ParentEntity();
            parent.setGroupName(oneLevelWorkTypes.get(i).getLevelName());
            parent.setParentId(oneLevelWorkTypes.get(i).getLevelID());
            parent.setGroupColor(getResources().getColor(android.R.color.black));
            ArrayList<ChildEntity> childNames = new ArrayList<>();

            List<TwoLevelWorkType> twoType = WorkType_Db.getInstance().queryTwoLevelDataByParentId(parent.getParentId());
            for (int j = 0; j < twoType.size(); j++) {
                ChildEntity children = new ChildEntity();
                children.setGroupName(twoType.get(j).getLevelName());
                children.setId(twoType.get(j).getLevelID());
                children.setGroupColor(getResources().getColor(android.R.color.black));
                ArrayList<ThirdChildEntity> thirdChildEntities = new ArrayList<>();

                List<ThreeLevelWorkType> threeType = WorkType_Db.getInstance().queryThreeLevelDataByParentId(children.getId());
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
        adapter = new ParentAdapter(this, parents);
        eList.setAdapter(adapter);
        adapter.setOnChildTreeViewClickListener(this);
        eList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A top-level group is picked directly only when its subtype list is null or
                // empty. Returning false keeps the default expand and collapse behaviour.
                if (parents.get(groupPosition).getChilds() == null || parents.get(groupPosition).getChilds().size() <= 0) {
                    showDialog(parents.get(groupPosition), null, null);
                }
                return false;
            }
        });
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just opened, so at most one stays expanded.
        for (int i = 0; i < parents.size(); i++) {
            if (i != groupPosition) {
                eList.collapseGroup(i);
            }
        }
    }

    @Override
    public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {
        // A childPosition of -1 means no third-level entry, so null is passed for it. For example,
        // (0, 2, -1) selects parents[0], its third subtype and no third level.
        showDialog(parents.get(parentPosition), parents.get(parentPosition).getChilds().get(groupPosition)
                , childPosition == -1 ? null : parents.get(parentPosition).getChilds().get(groupPosition).getChildNames().get(childPosition));
    }

    private void showDialog(final ParentEntity bean, final ChildEntity childEntity, final ThirdChildEntity thirdChildEntity) {
        mBuilder = new MaterialDialog.Builder(getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("是否选择此工单类型");
        // The dialog stays open after a press until the callback below dismisses it.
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
                    Log.i(TAG, "onClick: " + bean.getGroupName());
                    // The caller reads the result under these keys; childEntry and thirdEntry are
                    // null when a higher level was chosen.
                    bundle.putParcelable("parentEntry", bean);
                    bundle.putParcelable("childEntry", childEntity);
                    bundle.putParcelable("thirdEntry", thirdChildEntity);
                    setFragmentResult(7, bundle);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
}
