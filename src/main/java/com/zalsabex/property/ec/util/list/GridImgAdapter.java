/*
 * Shows each string of the adapter's data as a photo in an item_grid_img cell. Glide loads it with
 * one set of request options shared by all cells.
 */
package com.zalsabex.property.ec.util.list;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;

/**
 * A grid of photos given as paths or URLs (setNewData), each loaded with Glide.
 */
public class GridImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Photos are centre-cropped to fill the cell. The same icon shows while a photo loads and when
     * it fails to load.
     */
    private static final RequestOptions OPTIONS = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.scan2code_icon_light_sel)
            .error(R.mipmap.scan2code_icon_light_sel);

    public GridImgAdapter() {
        super(R.layout.item_grid_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string may be a file path or a URL. Loading into the cell's view replaces what a
        // recycled row showed before.
        Glide.with(mContext).load(item).apply(OPTIONS).into((ImageView) helper.getView(R.id.iv_grid_img));
    }
}
