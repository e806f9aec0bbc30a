/*
 * Builds a single vlayout list section over movement-log entries; each row shows a person and
 * phone or a vehicle plate, the time, an address and the entry or exit direction, and opens a
 * detail screen on tap. Only refresh(list) builds a section; init returns the inherited mAdapters
 * list, while loadMore and the headerSize variant return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.FootstepDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.bean.TrackLogFields;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;

public class FootstepDetailsAdapter extends BaseSearchAdapter<MultipleItemEntity> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    private TyjDelegate DELEGATE;
    public FootstepDetailsAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }


    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MultipleItemEntity> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list, int headerSize) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MultipleItemEntity> list) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The row count is fixed at list.size() when the section is built, while each bind reads
        // the row from the list passed in.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(),
                linearLayoutHelper,
                R.layout.item_major_customer, list.size(),ITEM_CONTENT) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Fields are read with toString(), so every field used here must be present on
                // each entity.
                final MultipleItemEntity entity = list.get(position);
                LinearLayout content = holder.getView(R.id.content);

                TextView tvPerson = holder.getView(R.id.tvPerson);
                CircleImageView tvArrow = holder.getView(R.id.ivAvatar);
                tvPerson.setText(entity.getField(TrackLogFields.NAME).toString());

                holder.setText(R.id.tv_phone,entity.getField(TrackLogFields.PHONE).toString());
                holder.setText(R.id.tv_isPush,entity.getField(TrackLogFields.TIME).toString());
                holder.setVisible(R.id.rl_remark,true);
                // The tap opens the detail screen for this entry's id and name in SINGLETASK
                // launch mode.
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SupportFragmentDelegate supportDelegate = DELEGATE.getSupportDelegate();
                        FootstepDetailsDelegate delegate = FootstepDetailsDelegate.newInstance(entity.getField(TrackLogFields.ID).toString(),entity.getField(TrackLogFields.NAME).toString());
                        supportDelegate.start(delegate, ISupportFragment.SINGLETASK);

                    }
                });
                // Type "1" shows the door-opening icon and address and hides tv_Name. Any other
                // type shows the vehicle icon and address, replaces the person text with the
                // license plate and puts the name in brackets. Both branches set tv_Name
                // visibility because row views are reused.
                if ("1".equals(entity.getField(TrackLogFields.TYPE).toString())) {
                    Glide.with(DELEGATE.getContext()).load(R.mipmap.ic_treading_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    holder.setText(R.id.tv_remark,"开门地址:"+entity.getField(TrackLogFields.ADDRESS).toString());
                    holder.setVisible(R.id.tv_Name,false);
                }
                else {
                    Glide.with(DELEGATE.getContext()).load(R.mipmap.ic_car_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    holder.setText(R.id.tv_remark,"车辆轨迹:"+entity.getField(TrackLogFields.ADDRESS).toString());
                    tvPerson.setText(entity.getField(TrackLogFields.LICENSE_PLATE).toString());

                    holder.setVisible(R.id.tv_Name,true);
                    holder.setText(R.id.tv_Name,"("+entity.getField(TrackLogFields.NAME).toString()+")");
                }
                // The direction view is made visible first so that a reused row hidden earlier
                // shows again. ACCESS_TYPE "0" shows entry, "1" shows exit, and any other value
                // hides the view.
                holder.setVisible(R.id.tv_accessType,true);
                if ("0".equals(entity.getField(TrackLogFields.ACCESS_TYPE).toString()))
                    holder.setText(R.id.tv_accessType,"进");
                else if ("1".equals(entity.getField(TrackLogFields.ACCESS_TYPE).toString()))
                    holder.setText(R.id.tv_accessType,"出");
                else
                    holder.setVisible(R.id.tv_accessType,false);
            }
        };

        return contentAdapter;
    }

}
