/*
 * Declares the MVP pair for the historical-visitors screen. The View receives item clicks from
 * several list sections, identified by position and sometimes a type string. The Presenter is
 * bound to a delegate and builds a vlayout DelegateAdapter for a RecyclerView, plus section
 * adapters for a title, an icon list and a list of stored visitor log records.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.mvp.BasePresenter;
import com.zalsabex.property.mvp.BaseView;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public interface HistoricalVistorsContract {

    interface View extends BaseView{
        public void  setOnclick(int position,String type);
        public void setNewsList2Click(int position,String type);
        public  void  setGridClick(int position);
        public  void  setGridClickThird(int position);
        public  void  setGridClickFour(int position);
        public  void  setMarqueeClick(int position);
        public  void  setNewsList5Click(int position,String type);

    }

    interface Presenter extends BasePresenter{
         DelegateAdapter initRecyclerView(RecyclerView recyclerView);
        public void bindDelegate(TyjDelegate delegate);
        public BaseDelegateAdapter  initTitle(String title, int type);

        public BaseDelegateAdapter initList1 (String icon);

        public BaseDelegateAdapter  initList2(List<history_visitor_log> visitor_dbList);

    }
}
