/*
 * Builds the single-column list for a building search: refresh wraps a list of Build_Table rows in
 * a vlayout BaseDelegateAdapter that shows each building's name and meter count. Tapping a row
 * reads the type held in the SearchBean given to the constructor. If the building has meters, the
 * tap opens MeterDataListDelegate or WattHourMeterDateListDelegate through the TyjDelegate's
 * fragment stack.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDateListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDateListDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class WatchPropertyAdapter extends BaseSearchAdapter<Build_Table> {

    private TyjDelegate DELEGATE;
    /**
     * The type is read on every row tap, not at bind time, so its current value decides which
     * meter list a click opens.
     */
    SearchBean mSearchBean;
    public WatchPropertyAdapter(TyjDelegate delegate, SearchBean searchBean) {
        this.DELEGATE = delegate;
        mSearchBean=searchBean;
    }


    /**
     * View type passed to each content adapter that refresh builds.
     */
    int ITEM_CONTENT = 2;



    /**
     * Returns the mAdapters collection inherited from the base adapter; this class adds nothing to
     * it.
     */
    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<Build_Table> list, int size) {
        return null;
    }

    /**
     * Each call makes a fresh adapter whose item count is fixed at list.size() when it is created,
     * while binding reads rows from the same list by position. The count and the rows stay in step
     * only while that list keeps its size.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<Build_Table> list) {

        //单列布局
        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(),
                linearLayoutHelper, R.layout.house_item_layout, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final Build_Table item = list.get(position);

                holder.setText(R.id.tv_arrow_text, item.getBuildingName());
                // Appending an empty string turns the count into text, so setText gets a
                // CharSequence instead of an int that would be taken as a string resource id.
                holder.setText(R.id.tv_arrow_value, item.getMeterSize() + "");

                // Only the rl_name area carries the click handler, not the whole item view.
                final RelativeLayout rl = holder.getView(R.id.rl_name);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types other than WMETER (0) and METER (1) match neither branch, so the
                        // tap does nothing.
                        if (mSearchBean.getType()==SearchBeanBuilder.WMETER){
                            // A building with zero meters shows an error snackbar instead of
                            // opening an empty list.
                            if (item.getMeterSize()==0){
                                TyjSnackBar.showError("资产没有对应水表");
                            }else {
                                // Passes the tapped building's name and code; SINGLETASK is the
                                // Fragmentation launch mode used for the started fragment.
                                DELEGATE.getSupportDelegate().start(MeterDateListDelegate.newInstance(item.getBuildingName(), item.getBuildingCode()), ISupportFragment.SINGLETASK);
                            }
                        }else if (mSearchBean.getType()==SearchBeanBuilder.METER){
                            if (item.getMeterSize()==0){
                                TyjSnackBar.showError("资产没有对应电表");
                            }else {
                                DELEGATE.getSupportDelegate().start(WattHourMeterDateListDelegate.newInstance(item.getBuildingName(), item.getBuildingCode()), ISupportFragment.SINGLETASK);
                            }
                        }
                    }
                });
            }
        };

        return contentAdapter;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Build_Table> list) {
        return null;
    }


}
