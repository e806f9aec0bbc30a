/*
 * Binds each staff entry to an item_contracts row showing the name, the phone number, a
 * registration-time line and a circular avatar. The avatar is also registered as a child click
 * target for the adapter's listener.
 */
package com.zalsabex.property.ec.ui.main.sort;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.StaffBean;

public class ContactsAdapter extends BaseQuickAdapter<StaffBean.DataBean, BaseViewHolder> {
    public ContactsAdapter() {
        super(R.layout.item_contracts);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean.DataBean item) {
        helper.setText(R.id.tvPerson,item.getName());
        helper.setText(R.id.tvPhone,item.getMobile());
        ImageView imageView = helper.getView(R.id.ivAvatar);
        // The label always shows. The time is appended only when it is non-empty, so a null time
        // displays just "登记时间：".
        String str = "登记时间：";
        if (!TextUtils.isEmpty(item.getInsertTime())){
            str = str+item.getInsertTime();
        }
        helper.setText(R.id.tvInsertTime, str);
        // A null or empty image URL shows the bundled avatar without calling Glide. Otherwise
        // Glide circle-crops the remote image and falls back to the same avatar if loading fails.
        if (TextUtils.isEmpty(item.getImage())) {
            imageView.setImageResource(R.mipmap.avatar);
        } else {
            // 设置头像
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.avatar)
                    .into(imageView);
        }
        // Registers ivAvatar, so that taps on it reach the adapter's child click listener rather
        // than the row's click listener.
        helper.addOnClickListener(R.id.ivAvatar);
    }
}
