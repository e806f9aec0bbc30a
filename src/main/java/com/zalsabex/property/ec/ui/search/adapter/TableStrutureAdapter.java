/*
 * Builds the search-result rows for meter structure trees, serving water meters or watt-hour
 * meters depending on the type in mSearchBean. Each refresh wraps one list of ParentMeterBean in a
 * linear BaseDelegateAdapter whose bind fills name, size, use nature and level, and sets two tap
 * targets. A title tap opens the next structure level and a details tap opens the meter's details,
 * each choosing the water or watt-hour screen from the search type; a type matching neither opens
 * nothing. init returns the inherited mAdapters; the two-argument refresh and loadMore return
 * null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableNextStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableNextStructureDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

/***
 * 类描述：搜索适配
 */
public class TableStrutureAdapter extends BaseSearchAdapter<ParentMeterBean> {

    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;
    /**
     * Its type is read at tap time, and it decides which pair of screens, water or watt-hour, the
     * rows open.
     */
    SearchBean mSearchBean;

    public TableStrutureAdapter(TyjDelegate DELEGATE,SearchBean mSearchBean) {
        this.DELEGATE = DELEGATE;
        this.mSearchBean = mSearchBean;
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
    public DelegateAdapter.Adapter refresh(List<ParentMeterBean> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // The row count is fixed at list.size() when the adapter is built; rows are read from list
        // by position at bind.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_structure_layout, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Final so both listeners capture it; listeners are set anew at each bind, so a
                // tap acts on the row last bound to this holder.
                final ParentMeterBean item = list.get(position);

                RelativeLayout rlTitle = holder.getView(R.id.rl_title);
                RelativeLayout rlDetails = holder.getView(R.id.rl_details);

                // Each field is written only when it is non-empty. An empty field clears the text
                // this holder showed before.
                if (!ObjectUtils.isEmpty(item.getMeterName())) {
                    holder.setText(R.id.tv_title, item.getMeterName());
                } else {
                    holder.setText(R.id.tv_title, "");
                }
                if (!ObjectUtils.isEmpty(item.getMeterSize())) {
                    // Concatenating with "" turns the size into a String, whatever its type,
                    // before it is shown.
                    holder.setText(R.id.tv_arrow_value, "" + item.getMeterSize());
                } else {
                    holder.setText(R.id.tv_arrow_value, "");
                }
                if (!ObjectUtils.isEmpty(item.getNatureOfUse())) {
                    // For an object field the isEmpty check amounts to a null check, which guards
                    // the getValue call; the label is prefixed, so a value "A" shows as 使用性质:A.
                    holder.setText(R.id.local_degree, "使用性质:" + item.getNatureOfUse().getValue());
                } else {
                    holder.setText(R.id.local_degree, "");
                }
                if (!ObjectUtils.isEmpty(item.getLevel())) {
                    holder.setText(R.id.tv_level, "等级:" + item.getLevel().getValue());
                } else {
                    holder.setText(R.id.tv_level, "");
                }

                //处理整理Title
                rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mSearchBean.getType() == SearchBeanBuilder.WMETER) {
                            // A row with no level or with level id 13 ignores the title tap and
                            // also keeps the keyboard open; a row with level id 5 opens the next
                            // screen with 5.
                            if (item.getLevel() != null && item.getLevel().getId() != 13) {
                                DELEGATE.getSupportDelegate().start(TableNextStructureDelegate.newInstance(item.getMeterCode(), item.getMeterName(), item.getMeterSize(), item.getLevel().getId()));
                                KeyboardUtils.hideSoftInput(DELEGATE.getActivity());
                            }
                        }else if(mSearchBean.getType() == SearchBeanBuilder.METER){
                            // Same level rule as the water branch, only the target screen differs.
                            if (item.getLevel() != null && item.getLevel().getId() != 13) {
                                DELEGATE.getSupportDelegate().start(WattHourTableNextStructureDelegate.newInstance(item.getMeterCode(), item.getMeterName(), item.getMeterSize(), item.getLevel().getId()));
                                KeyboardUtils.hideSoftInput(DELEGATE.getActivity());
                            }
                        }
                    }
                });

                //处理显示Details
                rlDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the title tap, the keyboard is always hidden here, whether or not
                        // a screen was started.
                        // A meter with no level opens with level 0, the details page's default.
                        final int level = item.getLevel() != null ? item.getLevel().getId() : 0;
                        if (mSearchBean.getType() == SearchBeanBuilder.WMETER) {
                            // The whole bean is passed along with its parent table code, so the
                            // details screen gets every field of the row, not just the ones shown.
                            DELEGATE.getSupportDelegate().start(TableDetailsDelegate.newInstance(item, level, item.getParentTableCode(), item.getMeterName(), item.getMeterSize()));
                        }else if (mSearchBean.getType() == SearchBeanBuilder.METER) {
                            DELEGATE.getSupportDelegate().start(WattHourTableDetailsDelegate.newInstance(item, level, item.getParentTableCode(), item.getMeterName(), item.getMeterSize()));
                        }
                        KeyboardUtils.hideSoftInput(DELEGATE.getActivity());
                    }
                });


            }
        };
        return contentAdapter;
    }

    /**
     * Returns null; pages come only from refresh(list).
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<ParentMeterBean> list, int all) {
        return null;
    }

    /**
     * 加载更多
     *
     * @param list
     * @return
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<ParentMeterBean> list) {
        return null;
    }

}
