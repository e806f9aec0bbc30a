/*
 * Builds the vlayout sections for a per-day summary of door-open counts for one account. init adds
 * a single sticky header naming the date, call, password, scan, invitation-code and total columns,
 * and refresh turns each daily entity into a white linear row filling the matching six cells.
 * Tapping a row starts LogDetailsListDelegate with the account given to the constructor and that
 * row's converted date. The TyjDelegate supplies the Context for every section and the navigation,
 * and both constructor arguments are set only in the constructor.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.LogDetailsListDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateLogFields;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.List;

public class LogQueryAdapter extends BaseAdapter<MultipleItemEntity> {
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE = null;
    /**
     * This value is passed unchanged to every detail screen opened from a row; each row supplies
     * only its own date.
     */
    private String accountName;

    public LogQueryAdapter(TyjDelegate delegate,String accountName) {
        this.DELEGATE = delegate;
        this.accountName = accountName;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {

        StickyLayoutHelper layoutHelper = new StickyLayoutHelper();
        layoutHelper.setStickyStart(true);
        // The header uses item_room and the rows use item_content, and ids id_tv_01 to id_tv_06
        // must line up in both so each label sits above its count.
        final BaseDelegateAdapter titleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), layoutHelper, R.layout.item_room, 1, ITEM_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.id_tv_01, "日期");
                holder.setText(R.id.id_tv_02, "呼叫");
                holder.setText(R.id.id_tv_03, "密码");
                holder.setText(R.id.id_tv_04, "扫码");
                holder.setText(R.id.id_tv_05, "邀请码");
                holder.setText(R.id.id_tv_06, "总次数");
            }
        };
        mAdapters.add(titleAdapter);
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MultipleItemEntity> list) {
        BaseDelegateAdapter adapter = null;
        // A null or empty list returns null rather than an empty section, so the caller has to
        // skip adding it.
        if (ObjectUtils.isEmpty(list)) {
            adapter = null;
        } else {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(Color.WHITE);
            adapter = new BaseDelegateAdapter(DELEGATE.getContext(), helper, R.layout.item_content, list.size(), ITEM_CONTENT) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    final MultipleItemEntity item = list.get(position);
                    // LOG_DATE is converted once with the "yyyy-MM-dd" pattern. The same result is
                    // shown in the first cell and captured for the click, so the detail screen
                    // opens for exactly the date text the row displays.
                    final String logDate = TimeUtil.stringToString_yyyyMMddToyyyy_MM_dd(item.getField(GateLogFields.LOG_DATE).toString(), "yyyy-MM-dd");
                    holder.setText(R.id.id_tv_01, logDate);
                    // The counts are written with toString() as stored, so each count field must
                    // be present on the entity; a missing one throws while binding.
                    holder.setText(R.id.id_tv_02, list.get(position).getField(GateLogFields.CALL_COUNT).toString());
                    holder.setText(R.id.id_tv_03, list.get(position).getField(GateLogFields.PASSWORD_COUNT).toString());
                    holder.setText(R.id.id_tv_04, list.get(position).getField(GateLogFields.SCAN_COUNT).toString());
                    holder.setText(R.id.id_tv_05, list.get(position).getField(GateLogFields.INVITATION_COUNT).toString());
                    holder.setText(R.id.id_tv_06, list.get(position).getField(GateLogFields.TOTAL_COUNT).toString());
                    // Each bind sets a fresh listener on id_ll, replacing the one left from the
                    // row the view held before recycling, so a tap always uses this position's
                    // date.
                    holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DELEGATE.getSupportDelegate().start(LogDetailsListDelegate.newInstance(accountName,logDate));
                        }
                    });
                }
            };
        }
        return adapter;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MultipleItemEntity> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list, int ItemCount) {
        return null;
    }
}
