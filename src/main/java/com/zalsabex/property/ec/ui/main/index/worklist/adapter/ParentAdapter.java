/*
 * Adapts a list of ParentEntity to BaseExpandableListAdapter, using the host delegate's context
 * for inflating. Group rows are recycled and show the group's name and colour. Child rows are
 * inflated anew on every call, and each builds its third-level list as TextViews inside
 * ll_third_types. Every third-level view gets its own tap handler, which captures its three
 * positions. Taps reach the screen only through OnChildTreeViewClickListener, which is read when
 * the tap happens.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;

import java.util.ArrayList;

/**
 * Three-level type tree for an ExpandableListView: the groups are the first level, each child
 * row is a second-level entry with its third-level entries listed under it. A tap on a
 * second-level entry that has no third level, or on a third-level entry, is reported as
 * (group, child, third) positions; -1 stands for "no third level". A tap on a second-level entry
 * with a third level opens or closes its list.
 */
public class ParentAdapter extends BaseExpandableListAdapter {
    private final TyjDelegate delegate;
    private final ArrayList<ParentEntity> parents;
    /**
     * Null until set. Taps are dropped while it is unset.
     */
    private OnChildTreeViewClickListener listener;

    public ParentAdapter(TyjDelegate delegate, ArrayList<ParentEntity> parents) {
        this.delegate = delegate;
        this.parents = parents;
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildEntity> childs = parents.get(groupPosition).getChilds();
        // A group whose child list is null counts as having no children instead of failing.
        return childs == null ? 0 : childs.size();
    }

    @Override
    public ParentEntity getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public ChildEntity getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, there is no null check here. The list view asks only for
        // positions below the child count, so a null list yields no calls.
        return parents.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. They change when the list changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(delegate.getContext()).inflate(R.layout.item_type_parent, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_type_name);
        tvName.setText(getGroup(groupPosition).getGroupName());
        // getGroupColor is passed to setTextColor, so it is taken as a colour value.
        tvName.setTextColor(getGroup(groupPosition).getGroupColor());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(delegate.getContext());
        // convertView is not reused. Third-level views are added into the row and would pile up on
        // a reused one. As a result, a third list's open or closed state returns to the layout's
        // default whenever the row is rebuilt.
        View view = inflater.inflate(R.layout.item_type_child, parent, false);
        TextView tvName = view.findViewById(R.id.tv_type_name);
        final LinearLayout thirdList = view.findViewById(R.id.ll_third_types);
        final ChildEntity child = getChild(groupPosition, childPosition);
        tvName.setText(child.getGroupName());
        tvName.setTextColor(child.getGroupColor());
        final ArrayList<ThirdChildEntity> thirds = child.getChildNames();
        if (thirds != null) {
            for (int i = 0; i < thirds.size(); i++) {
                // Each lambda keeps its own index through this final copy, because the loop
                // variable itself is not effectively final.
                final int thirdPosition = i;
                TextView tvThird = (TextView) inflater.inflate(R.layout.item_type_third, thirdList, false);
                tvThird.setText(thirds.get(i).getName());
                tvThird.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClickPosition(groupPosition, childPosition, thirdPosition);
                    }
                });
                thirdList.addView(tvThird);
            }
        }
        tvName.setOnClickListener(v -> {
            // A second-level entry with no third level (null or empty) is itself the choice. For
            // example, entry (0, 2) reports (0, 2, -1). Otherwise the tap only toggles the list
            // below the entry.
            if (thirds == null || thirds.isEmpty()) {
                if (listener != null) {
                    listener.onClickPosition(groupPosition, childPosition, -1);
                }
            } else {
                thirdList.setVisibility(thirdList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable. The name view and each third-level view handle their own
        // taps.
        return true;
    }

    /**
     * Called with the first-, second- and third-level positions, in that order. The third is -1
     * when a second-level entry without a third level is tapped.
     */
    public interface OnChildTreeViewClickListener {
        void onClickPosition(int parentPosition, int groupPosition, int childPosition);
    }
}
