/*
 * Two-level member picker: each row shows a post name and a nested list of that post's personnel
 * drawn by SelectMember2Adapter. A click in a nested list is relayed through this adapter's own
 * listener as outer adapter, view, outer position and inner position, so the host learns both
 * which post and which person was tapped. The int given to the constructor is kept as type and
 * passed unchanged to every inner adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PersonnelInfo;
import com.zalsabex.property.util.SpaceItemDecoration;

public class SelectMember1Adapter extends BaseQuickAdapter<PersonnelInfo.DataBean, BaseViewHolder> {
    private OnItemClickListener listener;
    /**
     * Forwarded to each SelectMember2Adapter, where 0 hides the checkboxes and any other value
     * shows them.
     */
    private int type;

    public SelectMember1Adapter(int position) {
        super(R.layout.item_diretor);
        this.type = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelInfo.DataBean item) {
        helper.setText(R.id.tv_name, item.getPostName());

        RecyclerView mRv = helper.getView(R.id.rv_content);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        SelectMember2Adapter adapter = new SelectMember2Adapter(type);
        // The decoration is added only when none exists, so a recycled inner list does not gain
        // one more spacing decoration on each bind.
        int count = mRv.getItemDecorationCount();
        if (count == 0) {
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
            mRv.addItemDecoration(itemDecoration);
        }
        mRv.setAdapter(adapter);

        // When the personnel list is null, the new inner adapter keeps its empty data and the
        // nested list shows no rows.
        if (item.getPersonnelInfo() != null) {
            adapter.setNewData(item.getPersonnelInfo());
        }

        // The cast picks SelectMember2Adapter's own listener type over the base class's
        // setOnItemClickListener overload, which takes a lambda of the same shape. The inner
        // adapter's position arrives as position.
        adapter.setOnItemClickListener((SelectMember2Adapter.OnItemClickListener) (childAdapter, view, position) -> {
            notifyItemClick(helper, childAdapter, view, position);
        });
    }

    private void notifyItemClick(BaseViewHolder helper,
                                 BaseQuickAdapter adapter,
                                 View view, int position) {
        // The outer position is read from the holder at click time rather than captured at bind
        // time, so it reflects where the row currently sits.
        if (listener != null) {
            listener.onItemClick(SelectMember1Adapter.this,
                    view,
                    helper.getAdapterPosition(),
                    position);
        }
    }


    /**
     * position is the post row in this adapter; childPosition is the person row inside that post's
     * nested list.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position,
                         int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
