/*
 * Shows saved search records in a multi-type RecyclerView list, writing each Search bean's record
 * text into the arrow item layout; only the history item type has a layout registered here.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Search;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<Search, MultipleViewHolder> {

    public SearchHistoryAdapter(List<Search> data) {
        super(data);
        addItemType(ItemType.ITEM_SEARCH_HISTORY_LIST, R.layout.arrow_item_search_layout);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Search item) {
        // Only the registered history type binds text; any other view type leaves the holder as
        // inflated.
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_SEARCH_HISTORY_LIST:
                helper.setText(R.id.tv_arrow_text, item.getRecord());
                break;
            default:
                break;
        }
    }
}
