/*
 * Routes taps on child views in a meter-structure list. Tapping a row's title or reading opens the
 * next structure level, with that meter as the new parent. Tapping the details area opens a
 * details page that receives the clicked bean together with this listener's own parent code, name,
 * size and level. The constructor values describe the parent meter whose children this list shows.
 * Item clicks and item long clicks do nothing, and a child long click only writes a debug log.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableNextStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.List;

public class TableStructureOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * These four fields describe the parent of the current list and are passed unchanged to the
     * details page. The constructor always overwrites their defaults.
     */
    private int level = 0;
    private String mParentTableCode = "";
    private String meterName = "";
    private String size = "";

    /**
     * meterCode is stored as mParentTableCode, the parent code that is later handed to the details
     * page.
     */
    public TableStructureOnClickListener(TyjDelegate DELEGATE, String meterName, String meterCode, String size, int level) {
        this.DELEGATE = DELEGATE;
        this.level = level;
        this.meterName = meterName;
        this.mParentTableCode = meterCode;
        this.size = size;


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is read from SimpleClickListener's baseQuickAdapter field and must contain
        // ParentMeterBean items, and position must fall within it.
        List<ParentMeterBean> data = baseQuickAdapter.getData();
        ParentMeterBean parentMeterBean = data.get(position);
        // The action is chosen only by the tapped child's id; ids other than the three checked
        // here are ignored.
        int viewId = view.getId();
        if (viewId == R.id.rl_title || viewId == R.id.rl_degree) {//标题、读数
            // level 13 opens no next structure
            if(parentMeterBean.getLevel()!=null&&parentMeterBean.getLevel().getId()!= 13){
                // A meter with no level opens no next page either. The clicked item's own code,
                // name, size and level become the parent of the next page.
                DELEGATE.getSupportDelegate().start(TableNextStructureDelegate.newInstance(parentMeterBean.getMeterCode(), parentMeterBean.getMeterName(),parentMeterBean.getMeterSize(),parentMeterBean.getLevel().getId()));
            }
        } else if (viewId == R.id.rl_details) {//详情
            // Unlike the title path, this path is not limited by level. The details page gets both
            // the clicked child and the parent context this listener was built with.
            DELEGATE.getSupportDelegate().start(TableDetailsDelegate.newInstance(parentMeterBean,level,mParentTableCode,meterName,size));
        }


    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press on a child view only logs a line and triggers no navigation.
        TyjLogger.d("@@-------------onItemChildLongClick");

    }

}
