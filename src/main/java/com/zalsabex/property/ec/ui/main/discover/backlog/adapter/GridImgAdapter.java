/*
 * A grid of reported photos: a type 1 cell loads its url with Glide, a type 0 cell says there is no
 * photo.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.ImageItemBean;

public class GridImgAdapter extends BaseQuickAdapter<ImageItemBean, BaseViewHolder> {

    public GridImgAdapter() {
        super(R.layout.item_reported_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItemBean item) {
        boolean isPhoto = item.getType() == 1;
        helper.setGone(R.id.iv_img, isPhoto);
        helper.setGone(R.id.tv_no_img, !isPhoto);
        if (isPhoto) {
            Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
