/*
 * Shows a meter's error-reading correction table and submits the corrected monthly dosages.
 * onBindView fetches the rows for the task passed in by newInstance. A non-null row list fills the
 * header values and the ListView through initDate; otherwise checkItemCount shows a retry page.
 * Edits to a row's dosage are debounced through handler and delayRun, then delivered through the
 * EDIT_METER_TAKING_CHANGED callback, which carries corrected readings forward and refreshes the
 * totals. The submit button posts every row only when the rounded entered total equals the
 * required total, then updates the local task record and pops back to DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.ErrorReading;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.ErrorReadingConverter;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.ItemParamsBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.MeterErrorCorrectionReading;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MeterTakingDelegate extends TyjDelegate {

    /**
     * Starts as an object so the error and failure handlers can pass it to checkItemCount before
     * any successful response; a successful fetch replaces it.
     */
    ErrorReading mErrorReading=new ErrorReading();
    /**
     * Bundle key under which newInstance stores the task and onCreate reads it back.
     */
    private static String HISTORY_TASK_DATA="mLocalHistoryTask";
    private Local_history_task mLocalHistoryTask;
    /**
     * Sum of every row's corrected dosage, recomputed in full after each edit and shown in
     * edValue.
     */
    float totalDosage=0f;

    /**
     * One handler serves all rows, so removeCallbacks in any row's watcher cancels the pending
     * dispatch for every row.
     */
    private Handler handler = new Handler();
    /**
     * Row waiting to be sent by delayRun; null when nothing is pending, which afterTextChanged
     * relies on when it picks the earliest edited row.
     */
    private ErrorReading.ErrorInfoBean item;

    /**
     * Hands the earliest row edited since its last run to whoever registered
     * EDIT_METER_TAKING_CHANGED. It does nothing when no callback is registered.
     */
    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            IGlobalCallback<ErrorReading.ErrorInfoBean> callback =
                    CallbackManager.getInstance()
                            .getCallback(CallbackType.EDIT_METER_TAKING_CHANGED);

            if (callback != null) {
                callback.executeCallback(item);
            }
            item = null;
        }
    };


    /**
     * Fragment arguments are restored by the framework when the fragment is recreated, so the task
     * travels in the Bundle rather than in a field.
     */
    public static MeterTakingDelegate newInstance(Local_history_task mLocalHistoryTask){
        Bundle args = new Bundle();
        args.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        MeterTakingDelegate fragment = new MeterTakingDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments the task stays null, yet onBindView and both requests read it.
            mLocalHistoryTask = args.getParcelable(HISTORY_TASK_DATA);
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_meter_taking2;
    }

    @BindView(R.id.ed_value1)
    AppCompatTextView edValue1;
    @BindView(R.id.ed_value2)
    AppCompatTextView edValue2;
    @BindView(R.id.ed_value)
    AppCompatTextView edValue;
    @BindView(R.id.rv_amendment_table)
    ListView rvAmendmentTable;
    @BindView(R.id.tv_this_degree)
    AppCompatTextView tvThisDegree;//本期抄表

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("错误抄表").setTitleLeft();
        tvThisDegree.setText(mLocalHistoryTask.getMeterTotalReading());//本期抄表
        http_meter_getErrorReadingData();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * A pending edit is dropped with the view, and the edit callback no longer points at it; a
     * new view registers its own in initDate.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(delayRun);
        item = null;
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_METER_TAKING_CHANGED, null);
        super.onDestroyView();
    }

    //获取错误抄表的抄表数据
    private void http_meter_getErrorReadingData() {
        // The request is keyed by company and project from preferences and by the task's id, meter
        // code and total reading, with the loader shown while it runs.
        RestClient.builder().loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("taskId", mLocalHistoryTask.getTaskId())
                .params("meterCode", mLocalHistoryTask.getMeterCode())
                .params("meterReading", mLocalHistoryTask.getMeterTotalReading())
                .url(Constants.WMETER_GETERRORREADINGDATA)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a non-null row list builds the table. In every outcome
                        // checkItemCount decides whether the retry page shows; error and failure
                        // reuse the last held mErrorReading, so a failed retry after a good load
                        // keeps the table visible.
                        mErrorReading= new ErrorReadingConverter().convert(response);
                        if (mErrorReading.getErrorInfo() != null) {
                            initDate(mErrorReading);
                            checkItemCount(mErrorReading);
                        } else {
                            checkItemCount(mErrorReading);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        checkItemCount(mErrorReading);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        checkItemCount(mErrorReading);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * 解析对应的数据
     *
     */
    @SuppressLint("SetTextI18n")
    private void initDate(final ErrorReading mErrorReading) {
        // edValue1 gets the month of the first row; with no rows it keeps its layout text.
        int size=mErrorReading.getErrorInfo().size();
        if (size>0){
            edValue1.setText(mErrorReading.getErrorInfo().get(0).getMonth());//开始日期
        }
       // edValue2 holds the total that needs correcting, taken from the server, and edValue holds
       // the sum of the entered dosages; onViewClicked compares the two.
       edValue2.setText(""+numChang(mErrorReading.getTotalDosage()));//汇总水量

        //计算汇总
        totalDosage=0f;
        for (int i=0;i<mErrorReading.getErrorInfo().size();i++){
            totalDosage+=mErrorReading.getErrorInfo().get(i).getCorrectionDosage();
        }
        edValue.setText(""+numChang(totalDosage));//合计用量


        mAdapter = new MyAdapter(getContext());
        rvAmendmentTable.setAdapter(mAdapter);
        // This must follow setAdapter, because setListViewHeight reads the adapter back from the
        // view and sizes the list to the height of all rows.
        setListViewHeight(rvAmendmentTable);//动态的设置ListView高度


        // Registered anew on each successful load, replacing any earlier listener of this type;
        // onDestroyView clears it. It captures this load's ErrorReading, the same object the
        // adapter reads through the field.
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_METER_TAKING_CHANGED, new IGlobalCallback<ErrorReading.ErrorInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void executeCallback(@Nullable ErrorReading.ErrorInfoBean args) {

                //这里把修改后的值重新赋值给数组
                mErrorReading.getErrorInfo().set(args.getPosition(),args);
                Log.d("@@Listview==接收",args.toString());
                // Recalculation starts at the edited row, because changing that row's dosage moves
                // the reading of every row after it while its own reading stays put.
                mErrorReading.setErrorInfo(CalculateCorrectedReadings(mErrorReading.getErrorInfo(), args.getPosition()));

                // The refresh runs in a later message on this thread's looper, after the callback
                // returns; the position check skips it if the list no longer reaches the edited
                // row.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (args.getPosition() < mErrorReading.getErrorInfo().size()) {

                            // Edits never change the row count, so the ListView height set in
                            // initDate still fits.
                            mAdapter.notifyDataSetChanged();
                            //更新汇总水量
                            edValue2.setText(""+numChang(mErrorReading.getTotalDosage()));
                            //计算汇总
                            totalDosage=0f;
                            for (int i=0;i<mErrorReading.getErrorInfo().size();i++){
                                totalDosage+=mErrorReading.getErrorInfo().get(i).getCorrectionDosage();
                            }
                            edValue.setText(""+numChang(totalDosage));
                        }
                    }
                });
            }
        });
    }

    /**
     * 返回 新的错误抄表数据
     */
    private List<ErrorReading.ErrorInfoBean> CalculateCorrectedReadings(List<ErrorReading.ErrorInfoBean> item,int Position) {
        // Each row's corrected reading plus its corrected dosage times the meter multiplier
        // becomes the next row's corrected reading. Example: multiplier 10, row 0 reading 100 and
        // dosage 2 give row 1 reading 120; row 1 dosage 3 then gives row 2 reading 150. Rows
        // before Position are untouched, and the loop stops at size - 1 because the last row has
        // no successor to write.
        int size = item.size();
        float magnification = Float.parseFloat(mErrorReading.getMagnification());//水表倍率
        float nextReading;//上一个的 修正抄表
        float correctionReading;//当前修正抄表
        for (int i = Position; i < size - 1; i++) {
            nextReading=item.get(i).getCorrectionReading();
            correctionReading = nextReading + item.get(i).getCorrectionDosage() * magnification;

            item.get(i + 1).setCorrectionReading(correctionReading);
        }
        return item;
    }

    /**
     * 没有错误抄表数据时显示错误页面，否则隐藏错误页面
     */
    public void checkItemCount(ErrorReading mErrorReading) {
        // A null row list shows the error page, whose retry button shows the loader and repeats
        // the fetch; an empty but non-null list hides it.
        if (mErrorReading.getErrorInfo() == null) {
            showErrorView("该表不能使用错误抄表，请使用其他方式", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TyjLoader.showLoading(getContext());
                    http_meter_getErrorReadingData();
                }
            }).showErrorViewImage(0);
        } else {
            hiddenErrorView();
        }
    }

    // 提交
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Submission needs the required total to be non-negative and the entered total to equal it
        // after both are rounded to two decimals; otherwise a snackbar names the failed check.
        float ed_value2 = numChang(Float.parseFloat(edValue2.getText().toString()));
        float ed_value = numChang(Float.parseFloat(edValue.getText().toString()));

        if (ed_value2>=0) {
            if (ed_value2 == ed_value) {
                http_meter_ErrorReading();
            } else {
                TyjSnackBar.showError("修正的用量不等于需要修正的用量");
            }
        } else {
            TyjSnackBar.showError("修正的用量能是负数，请选择其他方式，或者联系管理员");
        }
    }
    //发送错误抄表数据
    private void http_meter_ErrorReading() {

        // The body carries the task identity plus one error item with entry number "3" and one
        // entry per row holding its month, corrected dosage and corrected reading.
        MeterErrorCorrectionReading mMeterErrorReason=new MeterErrorCorrectionReading();

        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());

        MeterErrorCorrectionReading.ErrorItemBean mErrorItemBean=new MeterErrorCorrectionReading.ErrorItemBean();
        mErrorItemBean.setItemNumber("3");//入口编号
        mErrorItemBean.setItemName("错误抄表");//类型

        List<ItemParamsBean.errorList> mErrorItemList=new ArrayList<>();

        ItemParamsBean mItemParamsBean=new ItemParamsBean();
        for (int i=0;i<mErrorReading.getErrorInfo().size();i++){
            ErrorReading.ErrorInfoBean mErrorInfoBean=mErrorReading.getErrorInfo().get(i);
            ItemParamsBean.errorList m_errorList=new ItemParamsBean.errorList();

            m_errorList.setCorrectionDosage(mErrorInfoBean.getCorrectionDosage()+"");
            m_errorList.setCorrectionReading(mErrorInfoBean.getCorrectionReading()+"");
            m_errorList.setDate(mErrorInfoBean.getMonth());

            // The last row is sent with reading "0", matching the adapter, which shows that row's
            // reading blank.
            if (i==mErrorReading.getErrorInfo().size()-1){
                m_errorList.setCorrectionReading("0");
            }
            mErrorItemList.add(m_errorList);
        }

        mItemParamsBean.setErrorList(mErrorItemList);
        mErrorItemBean.setItemParams(mItemParamsBean);
        mMeterErrorReason.setErrorItem(mErrorItemBean);

        // Sent with postHeader, whereas the fetch uses post.
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.WMETER_ERRORREASON)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The data field of a successful response may carry a new meter code for
                        // the task.
                        String data = JSON.parseObject(response).getString("data");

                        String meterCode=mLocalHistoryTask.getMeterCode();
                        if (!ObjectUtils.isEmpty(data)) {
                            meterCode= JSON.parseObject(data).getString("meterCode");
                        }

                        // An empty data field keeps the local task's meter code.
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // The task is saved locally, listeners on UN_SUMMONED_HTTP_REFRESH are
                        // told to refresh, and the stack pops back to DataRecallDelegate, which
                        // itself stays on screen.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);//更新数据
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);

                        getSupportDelegate().popTo(DataRecallDelegate.class,false);

                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .postHeader();
    }

    /**
     * 动态的设置ListView的大小
     */
    public static void setListViewHeight(ListView listView) {
        // Without an adapter the height is left as is. Each row is built and measured; dividers
        // sit only between rows, so count - 1 of them are added with the vertical padding.
        // Example: three rows of 50 px, 1 px dividers and no padding give 152 px.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;// 总高度
            for (int i = 0; i < listAdapter.getCount(); i++) {//逐个测量每个item的高度
                // Building each row here runs getView, which also rounds that row's stored values
                // and attaches a watcher to a view that is then discarded.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(1, 1);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) +
                    listView.getPaddingTop() + listView.getPaddingBottom();
            listView.setLayoutParams(params);
        }
    }

    private MyAdapter mAdapter;

    /**
     * Reads straight from the fragment's current mErrorReading, so replacing that field or its
     * list changes what the next getView shows.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;


        public MyAdapter(Context context) {

            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return mErrorReading.getErrorInfo().size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @SuppressLint({"SetTextI18n", "InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {

            // A fresh row view is inflated on every call instead of reusing convertView, so each
            // view carries exactly one TextWatcher and no watcher ever fires for another row.
            convertView = mInflater.inflate(R.layout.item_meter_taking_content, null);//关联布局文件

            final ErrorReading.ErrorInfoBean bean = mErrorReading.getErrorInfo().get(position);
            TextView tv_01 = convertView.findViewById(R.id.id_tv_01);
            TextView tv_02 = convertView.findViewById(R.id.id_tv_02);
            TextView tv_03 = convertView.findViewById(R.id.id_tv_03);
            TextView tv_04 = convertView.findViewById(R.id.id_tv_04);
            TextInputEditText tv_05 = convertView.findViewById(R.id.id_tv_05);

            tv_01.setText(bean.getMonth());//年月
            tv_02.setText(bean.getTotalReading() + "");//已抄表
            tv_03.setText(bean.getDosage() + "");//表用量
            //给小数保留2位
            bean.setCorrectionReading(numChang(bean.getCorrectionReading()));
            bean.setCorrectionDosage(numChang(bean.getCorrectionDosage()));

            // The last row's corrected reading is shown blank; the submit request sends it as "0".
            if ((getCount() - 1)==position){
                tv_04.setText("");//修正抄表
            }else {
                tv_04.setText(""+numChang(bean.getCorrectionReading()));//修正抄表
            }

            // The text is set before the watcher is attached, so filling the field does not itself
            // schedule a dispatch.
            tv_05.setText(""+numChang(bean.getCorrectionDosage()));//修正用量

            tv_05.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Debounce: each change cancels the pending send and posts it again, so the
                    // callback fires once, 1000 ms after the last keystroke. delayRun and item are
                    // shared by all rows, so the earliest row edited since the last dispatch drives
                    // the recalculation, which carries every later row forward.
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }

                    // The current bean is updated in place either way, since it is the list
                    // element itself, but a waiting row above this one stays the one delayRun
                    // sends, and its forward recalculation also covers this row's new dosage.
                    // Example: editing row 2 and then row 4 within a second sends row 2, and rows
                    // 3 onward are recomputed with both new dosages.
                    ErrorReading.ErrorInfoBean pending = item;
                    item = bean;
                    item.setPosition(position);
                    // An empty field, a lone minus sign or a lone point counts as 0, so a dosage
                    // still being typed recalculates without failing.
                    if (ObjectUtils.isEmpty(s.toString().trim())){
                        item.setCorrectionDosage(0f);
                    }else if ("-".equals(s.toString())){
                        item.setCorrectionDosage(0f);
                    }else if (".".equals(s.toString())){
                        item.setCorrectionDosage(0f);
                    }else {
                        try {
                            item.setCorrectionDosage(Float.parseFloat(s.toString()));
                        } catch (NumberFormatException e) {
                            // 未输完整的数字（如"-."）按0处理
                            item.setCorrectionDosage(0f);
                        }
                    }
                    if (pending != null && pending.getPosition() < position) {
                        item = pending;
                    }

                    Log.d("@@Listview==接收", "发送上次发出的延迟线程");
                    handler.postDelayed(delayRun, 1000);
                }
            });

            return convertView;
        }
    }

    /**
     * 简单的保留两位小数
     */
    public float numChang(float f) {
        BigDecimal b = new BigDecimal(f);
        float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f1;
    }

}
