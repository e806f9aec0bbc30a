/*
 * Builds the vlayout sections for a meter-reading error history list: a sticky title row, and a
 * content section that binds each ErrorInfoBean to five columns, the last being an editable
 * corrected dosage. Each edit in that column is parsed and stored on the bean with its position.
 * The bean is then sent through the callback registered under EDIT_METER_TAKING_CHANGED once a
 * second has passed with no further edits. The fields item, handler and delayRun are shared by
 * every row: item holds the bean waiting to be sent, and delayRun sends it and clears it.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.adapter;

import android.graphics.Color;
import android.os.Handler;
import com.google.android.material.textfield.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.ErrorReading;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;

import java.util.List;

//抄表详情头部
public class MeterTakingAdapter extends BaseAdapter<ErrorReading.ErrorInfoBean> {
    /**
     * View types passed to BaseDelegateAdapter to tell the title section from the content rows.
     */
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    private ErrorReading.ErrorInfoBean item;
    private TyjDelegate DELEGATE;
    /**
     * A Handler made with no arguments uses the looper of the thread that builds the adapter, and
     * delayRun is posted to it.
     */
    private Handler handler = new Handler();
    public MeterTakingAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        final StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // The title row stays pinned to the top while the content scrolls under it.
        stickyLayoutHelper.setStickyStart(true);
        BaseDelegateAdapter titleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), stickyLayoutHelper, R.layout.item_history_recall_title, 1, ITEM_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The title holder is never recycled, and the sixth column is hidden each time it
                // is bound.
                holder.setIsRecyclable(false);
                TextView tv_06 = holder.getView(R.id.id_tv_06);
                tv_06.setVisibility(View.GONE);
            }
        };
        // The title adapter is appended to the list inherited from BaseAdapter and that list is
        // returned, so each call to init adds one more title section.
        mAdapters.add(titleAdapter);
        return mAdapters;
    }

    /**
     * 抄表任务日志数据 - 条目
     */
    @Override
    public DelegateAdapter.Adapter refresh(final List<ErrorReading.ErrorInfoBean> list) {
        // A null or empty list yields no content section at all.
        if (ObjectUtils.isEmpty(list)) return null;
        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        // Item count is list.size(), so every element is bound.
        BaseDelegateAdapter mContentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_meter_taking_content, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                Log.d("@@Listview==", "刷新");
                final ErrorReading.ErrorInfoBean items = list.get(position);
                TextInputEditText tv_05 = holder.getView(R.id.id_tv_05);
                tv_05.setTextColor(DELEGATE.getResources().getColor(R.color.deep_purple));
                holder.setText(R.id.id_tv_01,items.getMonth());
                holder.setText(R.id.id_tv_02,items.getTotalReading()+"");
                holder.setText(R.id.id_tv_03,items.getDosage()+"");
                holder.setText(R.id.id_tv_04,items.getCorrectionReading()+"");
                // The watcher from the previous bind is kept in the view's tag. It is removed
                // before setText so that loading this row's value does not fire it and schedule a
                // send of another bean, and the new watcher is attached only after the text is
                // set.
                Object oldWatcher = tv_05.getTag(R.id.id_tv_05);
                if (oldWatcher instanceof TextWatcher) {
                    tv_05.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                tv_05.setText(items.getCorrectionDosage()+"");
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Cleared text and text that is not a number are ignored, so they send
                        // nothing.
                        if (s.length() > 0) {
                            final float dosage;
                            try {
                                // For example "12.5" gives 12.5, which is written below onto the
                                // bean held in the list itself, not onto a copy.
                                dosage = Float.parseFloat(s.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            //移除上一次延迟执行代码
                            if (delayRun != null) {
                                handler.removeCallbacks(delayRun);
                                Log.d("@@Listview==接收","移除上次发出的延迟线程");
                            }
                            // item is one shared field read when delayRun fires, so an edit in
                            // another row within the second sends the earlier row's bean first.
                            if (item != null && item != items) {
                                delayRun.run();
                            }
                            // The pending bean is replaced by this row's bean, and its position is
                            // recorded before the send is scheduled.
                            item =items;
                            item.setPosition(position);
                            item.setCorrectionDosage(dosage); //修正度数
                            if(item.getPosition() == position){
                                Log.d("@@Listview==接收","发送上次发出的延迟线程");
                                // Each keystroke cancels the pending run and posts a new one, so
                                // typing "1", "12", "125" within a second sends the bean once,
                                // holding 125.
                                handler.postDelayed(delayRun,1000);
                            }
                        }
                    }
                };
                tv_05.addTextChangedListener(watcher);
                tv_05.setTag(R.id.id_tv_05, watcher);
            }
        };
        return mContentAdapter;
    }

    //加载更多时候显示的数据
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<ErrorReading.ErrorInfoBean> datas) {
        // Loading more adds no sections to this list.
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<ErrorReading.ErrorInfoBean> data, int resId) {
        return null;
    }

    /**
     * Sends the pending bean if a callback is registered, then clears item in either case, so a
     * later edit in another row does not trigger the early send in the watcher.
     */
    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            IGlobalCallback<ErrorReading.ErrorInfoBean> callback = CallbackManager.getInstance().getCallback(CallbackType.EDIT_METER_TAKING_CHANGED);
            if(callback!=null){
                callback.executeCallback(item);
            }
            item = null;
        }
    };
}
