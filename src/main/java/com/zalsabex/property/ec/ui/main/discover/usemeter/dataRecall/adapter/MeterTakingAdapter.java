/*
 * Builds vlayout sub-adapters for a meter correction table. init returns a sticky header adapter,
 * and refresh returns one content adapter with a row for each ErrorInfoBean. Each row shows month,
 * reading, usage and correction values, plus an editable correction-usage field. That field's
 * watcher parses the input and writes it into the row's bean. The bean is sent through the
 * EDIT_METER_TAKING_CHANGED global callback one second after the last edit. The item field,
 * handler and delayRun together hold the pending bean between the watcher and the runnable.
 * loadMore and the two-argument refresh return null.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.adapter;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ErrorReading;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;

import java.util.List;

public class MeterTakingAdapter extends BaseAdapter<ErrorReading.ErrorInfoBean> {

    /**
     * View types passed to each BaseDelegateAdapter to tell header rows from content rows.
     */
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    /**
     * The bean waiting to be sent, or null when nothing is pending; the watcher sets it and
     * delayRun clears it.
     */
    private ErrorReading.ErrorInfoBean item;
    private TyjDelegate DELEGATE;

    public MeterTakingAdapter(TyjDelegate delegate) {
        DELEGATE = delegate;
    }


    @Override
    public List<DelegateAdapter.Adapter> init() {
        StickyLayoutHelper helper = new StickyLayoutHelper();
        // Sticky at the start keeps the header pinned to the top while the content scrolls.
        helper.setStickyStart(true);
        BaseDelegateAdapter mTitleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), helper, R.layout.item_history_recall_title, 1, ITEM_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The header holder is not recycled, and it hides id_tv_06 because content rows
                // fill only ids 01 to 05.
                holder.setIsRecyclable(false);
                TextView viewById = holder.getView(R.id.id_tv_06);
                viewById.setVisibility(View.GONE);
            }
        };
        // Appends to the inherited mAdapters list, so each call to init adds another header
        // adapter.
        mAdapters.add(mTitleAdapter);
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<ErrorReading.ErrorInfoBean> list) {
        // A null or empty list yields null instead of an adapter, so callers must handle a missing
        // content section.
        BaseDelegateAdapter mContentAdapter = null;
        if (!ObjectUtils.isEmpty(list)) {
            LinearLayoutHelper helper3 = new LinearLayoutHelper();
            helper3.setBgColor(Color.WHITE);
            // The row count is list.size(), so every list element is bound.
            mContentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), helper3, R.layout.item_meter_taking_content, list.size(), ITEM_CONTENT) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    Log.d("@@Listview==", "刷新");
                    // Rows read the list captured here, and the row count was fixed from
                    // list.size() when this adapter was built.
                    final ErrorReading.ErrorInfoBean items = list.get(position);

                    TextInputEditText et_05 = holder.getView(R.id.id_tv_05);
                    et_05.setTextColor(DELEGATE.getResources().getColor(R.color.deep_purple));

                    holder.setText(R.id.id_tv_01, items.getMonth());
                    /*抄见度数*/
                    holder.setText(R.id.id_tv_02, "" + items.getTotalReading());
                    /*实用*/
                    holder.setText(R.id.id_tv_03, "" + items.getDosage());
                    /*修正度数*/
                    holder.setText(R.id.id_tv_04, "" + items.getCorrectionReading());
                    /*修正实用*/
                    Object oldWatcher = et_05.getTag(R.id.id_tv_05);
                    // Recycled holders still carry the previous row's watcher in the tag. Removing
                    // it before setText stops that watcher from firing with the old row's bean and
                    // stops watchers from piling up.
                    if (oldWatcher instanceof TextWatcher) {
                        et_05.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    // The field is filled before the new watcher is attached, so binding a row
                    // never triggers a send.
                    et_05.setText("" + items.getCorrectionDosage());

                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text is ignored, so clearing the field sends nothing. Text
                            // that does not parse, such as "-" or ".", is ignored too.
                            if (s.length() > 0) {
                                float value;
                                try {
                                    value = Float.parseFloat(s.toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                if (delayRun != null) {
                                    // Cancelling the pending send means only the last edit within
                                    // one second goes out.
                                    handler.removeCallbacks(delayRun);
                                    Log.d("@@Listview==接收", "移除上次发出的延迟线程");
                                }
                                // The bean in the list is mutated in place, and the shared item
                                // field is what delayRun sends. An edit in another row within the
                                // second sends the earlier row's bean first.
                                if (item != null && item != items) {
                                    // Runs synchronously, which sends the earlier row's bean at
                                    // once and resets item to null before this row takes over.
                                    delayRun.run();
                                }
                                item = items;
                                item.setPosition(position);
                                item.setCorrectionDosage(value);
                                if (item.getPosition() == position) {
                                    Log.d("@@Listview==接收", "发送上次发出的延迟线程");
                                    //发送一个延迟线程
                                    handler.postDelayed(delayRun, 1000);

                                }
                            }
                        }
                    };
                    et_05.addTextChangedListener(watcher);
                    // Stored under the field's own id as the tag key so the next bind of this
                    // holder can find and remove it.
                    et_05.setTag(R.id.id_tv_05, watcher);
                }
            };
        }
        return mContentAdapter;
    }


    /**
     * Created with no Looper argument, so it runs delayRun on the thread that built this adapter,
     * which must have a Looper.
     */
    private Handler handler = new Handler();
    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            IGlobalCallback<ErrorReading.ErrorInfoBean> IGlobalCallback = CallbackManager.getInstance()
                    .getCallback(CallbackType.EDIT_METER_TAKING_CHANGED);
            // When no callback is registered the edit is dropped, but item is still cleared below.
            if (IGlobalCallback != null) {
                IGlobalCallback.executeCallback(item);
            }
            item = null;
        }
    };

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<ErrorReading.ErrorInfoBean> datas) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<ErrorReading.ErrorInfoBean> datas, int a) {
        return null;
    }
}
