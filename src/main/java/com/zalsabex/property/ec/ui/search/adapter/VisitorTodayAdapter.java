/*
 * Lists today's visitors found by a search, each row a MultipleItemEntity read through
 * VisitorsFields keys. refresh wraps one list in a linear BaseDelegateAdapter whose bind sets the
 * booking-source icon and label from the TYPE field, the building full name, and a divider that
 * the last row hides. Tapping the avatar area hides the keyboard and opens VisitorDetailsDelegate
 * for that entity in SINGLETASK mode. init returns mAdapters; refresh(list, all) and loadMore
 * return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;

/***
 * 类描述：扫一扫邀约单今日访客适配
 */
public class VisitorTodayAdapter extends BaseSearchAdapter<MultipleItemEntity> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;

    public VisitorTodayAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    /**
     * 初始化，属于实例化数据的一部分
     *
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * 刷新加载
     *
     * @param list
     * @return
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // The row count is fixed at list.size() when the adapter is built; the divider check below
        // uses the current size of the same list.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_visitors_today, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final MultipleItemEntity entity = list.get(position);
                setImage(holder, entity);


                // toString is called directly, so every entity must carry a BUILDING_FULL_NAME
                // value.
                holder.setText(R.id.tv_buildingFullName, entity.getField(VisitorsFields.BUILDING_FULL_NAME).toString());


                // 最后一项不显示分割线
                if (position >= list.size() - 1) {
                    holder.setGone(R.id.ll_line, false);
                } else {
                    holder.setGone(R.id.ll_line, true);
                }

                holder.getView(R.id.img_layout_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DELEGATE.hideSoftInput();
                        SupportFragmentDelegate supportDelegate = DELEGATE.getSupportDelegate();
                        // SINGLETASK makes the fragment library reuse a VisitorDetailsDelegate
                        // already on the stack instead of pushing a second one.
                        supportDelegate.start(VisitorDetailsDelegate.newInstance(entity), ISupportFragment.SINGLETASK);
                    }
                });
            }
        };
        return contentAdapter;
    }

    /**
     * Each branch sets both the icon and the label, so a recycled holder never keeps the previous
     * row's pair; the type is matched with ==, and a TYPE equal to none of the three lookups takes
     * the else branch.
     */
    private void setImage(BaseViewHolder holder, MultipleItemEntity entity) {

        //预约来源：微信、邻音、短信，其他按微信显示
        Dao_Content.VisitorType type = entity.getField(VisitorsFields.TYPE);

        CircleImageView ivAvatar = holder.getView(R.id.ivAvatar);


        if (Dao_Content.VisitorType.getExamTypeValue("微信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");

        } else if (Dao_Content.VisitorType.getExamTypeValue("邻音") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_neighbour_app);
            holder.setText(R.id.tv_booking_source, "预约来源：邻音");

        } else if (Dao_Content.VisitorType.getExamTypeValue("短信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_chit);
            holder.setText(R.id.tv_booking_source, "预约来源：短信");

        } else {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");
        }

    }

    /**
     * Returns null; pages come only from refresh(list).
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list, int all) {
        return null;
    }

    /**
     * 加载更多
     *
     * @param list
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MultipleItemEntity> list) {
        return null;
    }
}
