/*
 * Turns a list of Build_Meter search results into one vlayout content adapter. Each row shows a
 * meter's name, client, building, use type and state, and tapping it opens a meter details screen.
 * The caller supplies the hosting TyjDelegate, used for context, hiding the keyboard and
 * navigation, and a SearchBean whose type decides which details screen a tap opens. Each refresh
 * call builds a fresh adapter bound to the list it was given, while init hands back the inherited
 * adapter list unchanged.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDetailsDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class MeterDateListAdapter extends BaseSearchAdapter<Build_Meter> {

    /**
     * View type handed to every content adapter built in refresh.
     */
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;
    /**
     * Read when a row is tapped, not when it is bound, so its type at click time picks the
     * destination screen.
     */
    SearchBean mSearchBean;

    public MeterDateListAdapter(TyjDelegate DELEGATE, SearchBean mSearchBean) {
        this.DELEGATE = DELEGATE;
        this.mSearchBean = mSearchBean;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * Builds a single-section linear adapter whose row count is taken once from list.size(); rows
     * then read entries by position from that same list object.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Build_Meter> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_meter_date, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final Build_Meter entity = list.get(position);

                holder.setText(R.id.tv_title,entity.getMeterName());
                holder.setText(R.id.tv_meterClient,entity.getMeterClient());
                holder.setText(R.id.tv_meterBuilding,entity.getMeterBuilding());
                // An empty use type still writes the bare label, so a recycled row never keeps the
                // previous meter's value; otherwise the enum's display value is appended to the
                // label.
                if (ObjectUtils.isEmpty(entity.getNatureOfUse())){
                    holder.setText(R.id.local_degree,"使用性质：");
                }else {
                    holder.setText(R.id.local_degree,"使用性质："+entity.getNatureOfUse().getValue());
                }
                // Same pattern for the state label: the bare label when empty, the label plus the
                // state's display value otherwise.
                if (ObjectUtils.isEmpty(entity.getState())){
                    holder.setText(R.id.tv_project_ID,"状态：");
                }else {
                    holder.setText(R.id.tv_project_ID,"状态："+entity.getState().getValue());
                }
                LinearLayout mLinearLayout = (LinearLayout) holder.getView(R.id.id_ll);
                mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the soft keyboard before leaving the results list.
                        KeyboardUtils.hideSoftInput(DELEGATE.getActivity());
                        // WMETER opens MeterDetailsDelegate and METER opens
                        // WattHourMeterDetailsDelegate, both with the meter's name and code in
                        // SINGLETASK launch mode; for any other search type the tap does nothing.
                        if (mSearchBean.getType() == SearchBeanBuilder.WMETER){
                            DELEGATE.getSupportDelegate().start(MeterDetailsDelegate.newInstance(entity.getMeterName(),entity.getMeterCode()), ISupportFragment.SINGLETASK);
                        }else if (mSearchBean.getType() == SearchBeanBuilder.METER){
                            DELEGATE.getSupportDelegate().start(WattHourMeterDetailsDelegate.newInstance(entity.getMeterName(),entity.getMeterCode()), ISupportFragment.SINGLETASK);
                        }
                    }
                });
            }
        };
        return contentAdapter;
    }

    /**
     * Returns null; this adapter builds no extra sections for paging.
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Build_Meter> list) {
        return null;
    }

    /**
     * Returns null; refreshing a single position is not handled here.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Build_Meter> list, int position) {
        return null;
    }



}
