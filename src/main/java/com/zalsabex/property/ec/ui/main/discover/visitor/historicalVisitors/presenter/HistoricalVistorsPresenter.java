/*
 * Builds the vlayout sections of a historical-visitor list and wires their clicks to the bound
 * view and to navigation. initRecyclerView installs a VirtualLayoutManager and returns a
 * DelegateAdapter. initTitle, initList1 and initList2 each build one LinearLayoutHelper section as
 * a BaseDelegateAdapter. The host delegate set by bindDelegate supplies context, resources and
 * navigation, so bindDelegate must run before any init method; unSubscribe clears both the
 * delegate and the view. Month picks in the title section go back to the view through setOnclick,
 * and avatar taps in a visitor row open the details screen for that record.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.presenter;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.HistorivalVisitorDetails;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.contract.HistoricalVistorsContract;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.timer.DateFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HistoricalVistorsPresenter implements HistoricalVistorsContract.Presenter {
    /**
     * Host delegate from bindDelegate. Every init method and click handler dereferences it, so it
     * must be set first, and it is null after unSubscribe.
     */
    TyjDelegate DELEGATE;
    private HistoricalVistorsContract.View mView;

    /**
     * The view is kept until unSubscribe. The title section's month picker reports choices to it.
     */
    public HistoricalVistorsPresenter(HistoricalVistorsContract.View view) {
        this.mView = view;
    }

    @Override
    public void bindDelegate(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void subscribe() {

    }

    /**
     * Drops both references so the presenter holds neither the view nor the delegate. Any init
     * call or pending click handler that reaches DELEGATE or mView after this finds null.
     */
    @Override
    public void unSubscribe() {
        if (DELEGATE != null) {
            DELEGATE = null;
        }
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public DelegateAdapter initRecyclerView(RecyclerView mRecyclerView) {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置回收复用池大小，（如果一个屏幕内相同类型的 view 个数比较多，
        // 需要设置一个合适的大小，防止来回滚动时重新创建 view）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets the cap of 20. Other view types keep RecycledViewPool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 20);

        // With true, DelegateAdapter uses each sub-adapter's own item types, so sections that
        // report the same type share recycled views.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        mRecyclerView.setAdapter(delegateAdapter);

        return delegateAdapter;
    }

    /**
     * 标题栏
     */
    @Override
    public BaseDelegateAdapter initTitle(String title, int size) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();


        // Only left and top margins come from the dp_15 and dp_11 dimensions. Right and bottom
        // stay 0, so the header is inset on two sides only.
        int left_margin = DELEGATE.getResources().getDimensionPixelSize(R.dimen.dp_15);
        int top_margin = DELEGATE.getResources().getDimensionPixelSize(R.dimen.dp_11);

        linearLayoutHelper.setMargin(
                left_margin,
                top_margin,
                0,
                0);
        linearLayoutHelper.setPadding(0,0,0,0);

        BaseDelegateAdapter delegateAdapter = new BaseDelegateAdapter(this.DELEGATE.getContext(), linearLayoutHelper, R.layout.item_date_selection, 1, 41) {
            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.date_year, title);
                // Shows the count passed in; for example, size 7 renders 共7个. The count is fixed
                // when the adapter is built and does not follow later month picks.
                holder.setText(R.id.date_number, "共" + size + "个");
                holder.getView(R.id.ll_date_selection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionsPickerViewUtil.getInstance().shoeYearMonthDialog(DELEGATE.getActivity(), new OptionsPickerViewUtil.DateListener() {
                            @Override
                            public void DateReturn(Date date) {
                                // The picked date is formatted with FORMAT_YYYY_MM and written
                                // only into this holder's date_year text. Because the captured
                                // title never changes, a later rebind sets the text back to the
                                // original title.
                                String time = TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY_MM);
                                holder.setText(R.id.date_year, time);
                                // Hands the bound position and the formatted month to the view.
                                mView.setOnclick(position, time);
                            }
                        });
                    }
                });
            }
        };
        return delegateAdapter;
    }

    /**
     * 标题1栏
     */
    @Override
    public BaseDelegateAdapter initList1(String title) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Only a top margin is applied, so unlike the title section this header has no left inset.
        int top_margin = DELEGATE.getResources().getDimensionPixelSize(R.dimen.dp_11);
        linearLayoutHelper.setMargin(
                0,
                top_margin,
                0,
                0);
        linearLayoutHelper.setPadding(0,0,0,0);
        BaseDelegateAdapter delegateAdapter = new BaseDelegateAdapter(this.DELEGATE.getContext(), linearLayoutHelper, R.layout.item_date_visitor_title, 1, 42) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.date_year, title);
            }
        };
        return delegateAdapter;
    }

    @Override
    public BaseDelegateAdapter initList2(List<history_visitor_log> mlist) {
        final List<history_visitor_log> list = mlist;
        // The size is read once here. The last-row check below compares against this captured
        // value, so the list must not change length after the adapter is built.
        int size = list.size();

        BaseDelegateAdapter delegateAdapter = new BaseDelegateAdapter(this.DELEGATE.getContext(), new LinearLayoutHelper(), R.layout.item_visitors_today, size, 43) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                super.onBindViewHolder(holder, position);
                // With BaseViewHolder.setGone, false hides ll_line. For size 3, position 2 hides
                // the divider while positions 0 and 1 show it.
                if (position >= size - 1) {
                    holder.setGone(R.id.ll_line, false);
                } else {
                    holder.setGone(R.id.ll_line, true);
                }
                holder.setText(R.id.tv_buildingFullName, list.get(position).getBuildingFullName());
                setImage(holder, list.get(position));

                RelativeLayout mRelativeLayout = holder.getView(R.id.img_layout_avatar);
                mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the details screen for this row's record in SINGLETASK mode, using
                        // the position captured when the row was bound.
                        DELEGATE.getSupportDelegate().start(HistorivalVisitorDetails.newInstance(list.get(position)),SupportFragment.SINGLETASK);
                    }
                });
            }
        };

        return delegateAdapter;
    }

    /**
     * Picks the avatar icon and source label by comparing the record's type with the VisitorType
     * looked up for each label. A type that matches none of the three gets the same icon and text
     * as the 微信 case.
     */
    private void setImage(BaseViewHolder holder, history_visitor_log content) {

        Dao_Content.VisitorType mType = content.getType();

        CircleImageView mImageView = holder.getView(R.id.ivAvatar);

        if (Dao_Content.VisitorType.getExamTypeValue("微信") == mType) {
            mImageView.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");
        } else if (Dao_Content.VisitorType.getExamTypeValue("邻音") == mType) {
            mImageView.setImageResource(R.mipmap.icon_neighbour_app);
            holder.setText(R.id.tv_booking_source, "预约来源：邻音");
        } else if (Dao_Content.VisitorType.getExamTypeValue("短信") == mType) {
            mImageView.setImageResource(R.mipmap.icon_chit);
            holder.setText(R.id.tv_booking_source, "预约来源：短信");
        } else {
            mImageView.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");
        }
    }
}
