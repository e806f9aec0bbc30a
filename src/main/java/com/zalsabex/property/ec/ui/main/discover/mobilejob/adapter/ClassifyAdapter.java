/*
 * The object classification tree of SelectClassifyFragment: categories, and under an expanded
 * node its children, down to four levels, indented by level. A tap on a node with children opens
 * or closes it; every tap also goes to the listener of the node's level with the node's indexes.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifyDetail;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifyResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifySubcategory;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A tap on a top-level category. position is its index in the data list.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * A tap on a second-level row: the category index, then the child's index within that
     * category.
     */
    public interface OnItemFirstClickListener {
        void onClick(View view, int position, int childPosition);
    }

    /**
     * A tap on a third-level row: the indexes at each level from the top down.
     */
    public interface OnItemSecondClickListener {
        void onClick(View view, int position, int childPosition, int secondChildPosition);
    }

    /**
     * A tap on a fourth-level leaf: all four indexes from the top down.
     */
    public interface OnItemThirdClickListener {
        void onClick(View view, int position, int childPosition, int secondChildPosition, int thirdChildPos);
    }

    private final Context CONTEXT;
    /**
     * The tree itself. Expand flags live on its nodes, so a toggle here also changes the caller's
     * objects.
     */
    private final List<ClassifyResponse.ClassifyCategory> DATA;
    /** The shown rows, each as its indexes from the top level down (1 to 4 of them). */
    private final List<int[]> ROWS = new ArrayList<>();

    /**
     * Any listener may stay null. A tap then only toggles expansion.
     */
    private OnItemClickListener itemClickListener;
    private OnItemFirstClickListener itemFirstClickListener;
    private OnItemSecondClickListener itemSecondClickListener;
    private OnItemThirdClickListener itemThirdClickListener;

    public ClassifyAdapter(Context context, List<ClassifyResponse.ClassifyCategory> data) {
        this.CONTEXT = context;
        this.DATA = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemFirstClickListener(OnItemFirstClickListener listener) {
        this.itemFirstClickListener = listener;
    }

    public void setOnItemSecondClickListener(OnItemSecondClickListener listener) {
        this.itemSecondClickListener = listener;
    }

    public void setOnItemThirdClickListener(OnItemThirdClickListener listener) {
        this.itemThirdClickListener = listener;
    }

    /**
     * Depth-first walk that adds one index array per visible node. For example, with category 0
     * expanded with 3 children, its child 1 expanded with 2 children, and category 1 collapsed,
     * the rows are [0],[0,0],[0,1],[0,1,0],[0,1,1],[0,2],[1], which is 7 rows.
     */
    private void buildRows() {
        ROWS.clear();
        for (int i = 0; i < DATA.size(); i++) {
            final ClassifyResponse.ClassifyCategory category = DATA.get(i);
            ROWS.add(new int[]{i});
            // A collapsed node, or one with null children, adds no rows beneath it, whatever its
            // children's own flags say.
            if (!category.isExpanded() || category.getChildren() == null) {
                continue;
            }
            for (int j = 0; j < category.getChildren().size(); j++) {
                final ClassifySubcategory subcategory = category.getChildren().get(j);
                ROWS.add(new int[]{i, j});
                if (!subcategory.isExpanded() || subcategory.getChildren() == null) {
                    continue;
                }
                for (int k = 0; k < subcategory.getChildren().size(); k++) {
                    final ClassifyDetail detail = subcategory.getChildren().get(k);
                    ROWS.add(new int[]{i, j, k});
                    if (!detail.isExpanded() || detail.getChildren() == null) {
                        continue;
                    }
                    for (int l = 0; l < detail.getChildren().size(); l++) {
                        ROWS.add(new int[]{i, j, k, l});
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(CONTEXT).inflate(R.layout.item_classify, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough. Views are looked up on
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // ROWS was rebuilt by the getItemCount that came before this bind, so the position matches
        // the current expansion state.
        final int[] row = ROWS.get(position);
        final ClassifyResponse.ClassifyCategory category = DATA.get(row[0]);
        String name = category.getName();
        // The arrow counts only non-empty children; an empty list is treated the same as null.
        boolean hasChildren = category.getChildren() != null && !category.getChildren().isEmpty();
        boolean expanded = category.isExpanded();
        if (row.length > 1) {
            // This cannot hit null children, because buildRows adds deeper rows only under a node
            // whose children are non-null.
            final ClassifySubcategory subcategory = category.getChildren().get(row[1]);
            name = subcategory.getName();
            hasChildren = subcategory.getChildren() != null && !subcategory.getChildren().isEmpty();
            expanded = subcategory.isExpanded();
            if (row.length > 2) {
                final ClassifyDetail detail = subcategory.getChildren().get(row[2]);
                name = detail.getName();
                hasChildren = detail.getChildren() != null && !detail.getChildren().isEmpty();
                expanded = detail.isExpanded();
                if (row.length > 3) {
                    // The fourth level is a leaf. Its children are never read, so it never shows
                    // an arrow.
                    name = detail.getChildren().get(row[3]).getName();
                    hasChildren = false;
                }
            }
        }
        final TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        tvName.setText(name);
        // 16 dp for each level below the top, turned into pixels. For example, a third-level row
        // at density 2 gets 16*2*2 = 64 px.
        final int indent = (int) (16 * (row.length - 1) * CONTEXT.getResources().getDisplayMetrics().density);
        tvName.setPadding(indent, tvName.getPaddingTop(), tvName.getPaddingRight(), tvName.getPaddingBottom());
        final TextView tvArrow = holder.itemView.findViewById(R.id.tv_arrow);
        // INVISIBLE, not GONE, keeps the arrow's space, so names at the same level stay aligned.
        tvArrow.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        tvArrow.setText(expanded ? "▾" : "▸");
        // The lambda keeps this row's index array. It stays correct because every toggle calls
        // notifyDataSetChanged, which rebinds all rows with fresh arrays.
        holder.itemView.setOnClickListener(v -> onRowClick(v, row));
    }

    /**
     * Levels one to three flip their node's flag, refresh, and then call that level's listener. A
     * fourth-level tap only calls its listener. Flipping a node with no children has no visible
     * effect, because its arrow is hidden and it adds no rows.
     */
    private void onRowClick(View view, int[] row) {
        final ClassifyResponse.ClassifyCategory category = DATA.get(row[0]);
        switch (row.length) {
            case 1:
                category.setExpanded(!category.isExpanded());
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, row[0]);
                }
                break;
            case 2:
                final ClassifySubcategory subcategory = category.getChildren().get(row[1]);
                subcategory.setExpanded(!subcategory.isExpanded());
                notifyDataSetChanged();
                if (itemFirstClickListener != null) {
                    itemFirstClickListener.onClick(view, row[0], row[1]);
                }
                break;
            case 3:
                final ClassifyDetail detail = category.getChildren().get(row[1]).getChildren().get(row[2]);
                detail.setExpanded(!detail.isExpanded());
                notifyDataSetChanged();
                if (itemSecondClickListener != null) {
                    itemSecondClickListener.onClick(view, row[0], row[1], row[2]);
                }
                break;
            default:
                if (itemThirdClickListener != null) {
                    itemThirdClickListener.onClick(view, row[0], row[1], row[2], row[3]);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Rows are rebuilt on every count. This is how expansion changes reach the list, since
        // notifyDataSetChanged makes RecyclerView ask for the count again.
        buildRows();
        return ROWS.size();
    }
}
