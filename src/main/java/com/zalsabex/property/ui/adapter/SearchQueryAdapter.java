/*
 * Lists filter groups, each shown as a title over a nested three-column grid of options handled by
 * ChildrenAdapter. A click on an option is passed up to the optional listener with the option list
 * size, the group position and the option position.
 */
package com.zalsabex.property.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.property.ui.R;

import java.util.List;

public class SearchQueryAdapter extends RecyclerView.Adapter<SearchQueryAdapter.ViewHolder> {

    private List<FiltrateBean> list;
    private Context context;
    private OnItemClickedListener listener;
    /**
     * Reassigned on every bind, so it only refers to the adapter of the most recently bound group.
     */
    private ChildrenAdapter adapter;
    private static final String TAG = "SearchQueryAdapter";
    private int lastCheckedPosition = -1;

    public SearchQueryAdapter(Context context, List<FiltrateBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_query, viewGroup, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // A fresh child adapter is made on each bind; the selection survives because it is stored
        // on the option objects themselves.
        adapter = new ChildrenAdapter(context, list.get(position).getChildren());
        viewHolder.recyclerView.setAdapter(adapter);
        viewHolder.tvTypeName.setText(list.get(position).getTypeName());
        adapter.setItemClickListener(new ChildrenAdapter.OnItemClickedListener() {
            @Override
            public void onItemClick(View view, int allChildrenSize, int p) {
                Log.i(TAG, "onItemClick: " + p);
                // The listener field is read at click time, and position is the group position
                // captured at bind time.
                if (listener != null)
                    listener.onItemClick(view, allChildrenSize, position, p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvTypeName;

        public ViewHolder(@NonNull View itemView, final OnItemClickedListener listener) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            recyclerView = itemView.findViewById(R.id.rv_children);
            // Layout and decoration are set once, when the holder is created; adding the
            // decoration on each bind would stack offsets every time the row was reused.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Each option cell gets 50 px on the left and right, 20 px above and 40 px
                    // below.
                    outRect.set(50, 20, 50, 40);
                }
            });
        }
    }

    public interface OnItemClickedListener {
        void onItemClick(View view, int allChildrenSize, int groupPosition, int position);
    }

    public void setItemClickListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

}
