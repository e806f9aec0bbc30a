/*
 * Binds the vertical menu of a PropertyTableDelegate: each row shows its NAME field, and its TAG
 * flag decides whether it is drawn as selected. A click on any row except the last selected one
 * moves the TAG flag to that row and redraws both rows. It then swaps the ContentDelegate shown
 * among the host delegate's child fragments for a new one built from the row's TEXT, TYPE and ITEM
 * fields. mPrePosition is the only state kept between clicks, and it has to point at the row whose
 * TAG is true.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.list;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content.ContentDelegate;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

public class SortRecyclerAdapter extends MultipleRecyclerAdapter {

    /**
     * 记录上次选中的位置，默认为0
     */
    private int mPrePosition = 0;
    private final PropertyTableDelegate DELEGATE;
    private String item = "";

    /**
     * VERTICAL_MENU_LIST is the only type registered here, so rows of any other type fall to the
     * default branch and get only what the parent's convert binds.
     */
    protected SortRecyclerAdapter(List<MultipleItemEntity> data, PropertyTableDelegate delegate, String item) {
        super(data);
        this.DELEGATE = delegate;
        this.item = item;
        addItemType(ItemType.VERTICAL_MENU_LIST, R.layout.item_vertical_menu_list);
    }

    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case ItemType.VERTICAL_MENU_LIST:
                String buildingName = entity.getField(MultipleFields.NAME);
                final String type = entity.getField(MultipleFields.TYPE);
                final boolean isClicked = entity.getField(MultipleFields.TAG);

                final AppCompatTextView name = holder.getView(R.id.tv_vertical_item_name);
                final View line = holder.getView(R.id.view_line);
                final View itemView = holder.itemView;

                /**
                 * 菜单点击后招考内容显示
                 */
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, because a recycled holder or shifted data would make a captured
                        // value stale.
                        int currentPosition = holder.getAdapterPosition();
                        // A click on the row already selected does nothing. With mPrePosition
                        // starting at 0, that includes a first click on row 0.
                        if (mPrePosition != currentPosition) {
                            //将之前的记录设置为false
                            getData().get(mPrePosition).setField(MultipleFields.TAG, false);
                            notifyItemChanged(mPrePosition);
                            //设置新的
                            entity.setField(MultipleFields.TAG, true);
                            notifyItemChanged(currentPosition);
                            mPrePosition = currentPosition;

                            String buildingCode = getData().get(currentPosition).getField(MultipleFields.TEXT);
                            String item = getData().get(currentPosition).getField(MultipleFields.ITEM);

                            showContent(buildingCode, type, item);
                        }
                    }
                });

                // Both branches set every color, because a recycled holder keeps the look of the
                // row it showed before.
                if (!isClicked) {
                    line.setVisibility(View.INVISIBLE);
                    name.setTextColor(ContextCompat.getColor(mContext, R.color.sort_text_color));
                    itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    line.setVisibility(View.VISIBLE);
                    name.setTextColor(ContextCompat.getColor(mContext, R.color.sort_color));
                    line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sort_color));
                    itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_sort));
                }
                holder.setText(R.id.tv_vertical_item_name, buildingName);
                break;
            default:
                break;
        }
    }

    private void showContent(String buildingCode, String type, String item) {
        //初始化内容fragment
        ContentDelegate delegate = ContentDelegate.newInstance(buildingCode, type, item);

        switchContent(delegate);
    }

    private void switchContent(final ContentDelegate delegate) {
        // Only a ContentDelegate already among the host's child fragments is replaced; without
        // one, the highlight moves but no content changes. The false argument keeps the
        // replacement off the back stack, so back does not step through earlier menu choices.
        final TyjDelegate contentDelegate = SupportHelper.findFragment(this.
                DELEGATE.getChildFragmentManager(), ContentDelegate.class);
        if (contentDelegate != null) {
            contentDelegate.getSupportDelegate().replaceFragment(delegate, false);
        }
    }
}
