/*
 * Shows a meter's error-reading correction screen: it fetches the history months for one local
 * task, lists them with an editable corrected dosage per month and submits the corrections. Each
 * edit is debounced for one second, then sent through a global edit callback. That callback stores
 * the row, recomputes the corrected readings of all later rows and refreshes the totals. The
 * submit button only posts when the rounded sum of corrected dosages equals the rounded total
 * dosage to correct. On success the local task record is updated and the screen pops back.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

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
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ErrorReading;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ErrorReadingConverter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ItemParamsBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.MeterErrorCorrectionReading;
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

/***
 *  功能描述：修正抄表
 */
public class MeterTakingDelegate extends TyjDelegate {
    /**
     * Bundle key under which newInstance stores the task and onCreate reads it back.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    @BindView(R.id.tv_this_degree)
    AppCompatTextView tvThisDegree;
    @BindView(R.id.rv_amendment_table)
    ListView rvAmendmentTable;
    @BindView(R.id.ed_value)
    AppCompatTextView edValue;
    @BindView(R.id.ed_value1)
    AppCompatTextView edValue1;
    @BindView(R.id.ed_value2)
    AppCompatTextView edValue2;
    /**
     * Starts non-null so checkItemCount can read it on an error or failure that comes before any
     * successful load.
     */
    ErrorReading mErrorReading = new ErrorReading();
    /**
     * Sum of every row's corrected dosage, shown in edValue and compared with the total dosage on
     * submit.
     */
    float totalDosage = 0;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    private Local_history_task mLocalHistoryTask;
    /**
     * Row waiting for the debounced dispatch; null when nothing is pending.
     */
    private ErrorReading.ErrorInfoBean item;
    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment;
     * it holds the delayed delayRun.
     */
    private Handler handler = new Handler();
    private MyAdapter mAdapter;

    /**
     * The fragment must be created here, because onBindView dereferences the task that onCreate
     * reads from these arguments.
     */
    public static MeterTakingDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        MeterTakingDelegate fragment = new MeterTakingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mLocalHistoryTask = args.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_meter_taking2;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("错误抄表").setTitleLeft();
        tvThisDegree.setText(mLocalHistoryTask.getMeterTotalReading());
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

    //获取表计错误读数信息
    private void http_meter_getErrorReadingData() {

        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("taskId", mLocalHistoryTask.getTaskId())
                .params("meterCode", mLocalHistoryTask.getMeterCode())
                .params("meterReading", mLocalHistoryTask.getMeterTotalReading()).
                url(Constants.METER_GETERRORREADINGDATA)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The converter's result replaces the field, so the adapter, which reads
                        // the field, sees the same object passed to initDate.
                        mErrorReading = new ErrorReadingConverter().convert(response);
                        if (mErrorReading.getErrorInfo() != null) {
                            initDate(mErrorReading);
                        }
                        // Runs on every outcome, so the error view with its retry appears whenever
                        // no row list is held, and is hidden otherwise.
                        checkItemCount(mErrorReading);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                    // On a server error the previously held data decides whether the error view
                    // shows.
                    checkItemCount(mErrorReading);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        checkItemCount(mErrorReading);
                        TyjSnackBar.showError("网络连接失败");
                    }
                }).build().
                post();
    }

    @SuppressLint("SetTextI18n")
    private void initDate(ErrorReading mErrorReading) {
        // The first row's month is shown only when the list has rows; an empty list leaves
        // edValue1 unchanged.
        int size = mErrorReading.getErrorInfo().size();
        if (size > 0) {
            edValue1.setText(mErrorReading.getErrorInfo().get(0).getMonth());
        }
        edValue2.setText(numChang(mErrorReading.getTotalDosage()) + "");
        // Reset before summing because a retry can run initDate again on the same fragment.
        totalDosage = 0;
        for (int i = 0; i < mErrorReading.getErrorInfo().size(); i++) {
            totalDosage += mErrorReading.getErrorInfo().get(i).getCorrectionDosage();
        }
        edValue.setText(numChang((totalDosage)) + "");
        // The adapter always reads mErrorReading.getErrorInfo(), so later set calls on that list
        // show up after notifyDataSetChanged.
        mAdapter = new MyAdapter(getContext());
        rvAmendmentTable.setAdapter(mAdapter);
        // Must follow setAdapter, since the height is measured from the adapter's rows.
        setListViewHeight(rvAmendmentTable);

        // delayRun looks this callback up by type, so the list edits of this view only reach it
        // while it is registered.
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_METER_TAKING_CHANGED, new IGlobalCallback<ErrorReading.ErrorInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void executeCallback(@Nullable final ErrorReading.ErrorInfoBean args) {
                // args.getPosition() was set in afterTextChanged, and args is the list entry the
                // adapter drew, so set keeps that entry in place.
                mErrorReading.getErrorInfo().set(args.getPosition(), args);
                Log.d("@@Listview==接收", args.toString());
                // Recomputes from the edited row down, so every later row's corrected reading
                // follows the new dosage.
                mErrorReading.setErrorInfo(CalculateCorrectedReadings(mErrorReading.getErrorInfo(), args.getPosition()));
                Handler handler = new Handler();
                // Defers the list and totals refresh to the next message on this thread's looper,
                // after the callback returns.
                handler.post(new Runnable() {
                    public void run() {
                        // Skips the refresh if the position no longer falls inside the list.
                        if (args.getPosition() < mErrorReading.getErrorInfo().size()) {
                            mAdapter.notifyDataSetChanged();
                            edValue2.setText(numChang(mErrorReading.getTotalDosage()) + "");
                            totalDosage = 0;
                            for (int i = 0; i < mErrorReading.getErrorInfo().size(); i++) {
                                totalDosage += mErrorReading.getErrorInfo().get(i).getCorrectionDosage();
                            }
                            edValue.setText(numChang(totalDosage) + "");
                        }
                    }
                });
            }
        });

    }


    //计算多个修正的值
    private List<ErrorReading.ErrorInfoBean> CalculateCorrectedReadings(List<ErrorReading.ErrorInfoBean> item, int Position) {
        // Each row's corrected reading plus its corrected dosage times the magnification gives the
        // next row's corrected reading.
        int size = item.size();
        float magnification = Float.parseFloat(mErrorReading.getMagnification());

        // Stops at size - 2 because each pass writes row i + 1. Example with magnification "1":
        // row 0 reading 100 and dosage 20 give row 1 the reading 120; row 1 dosage 30 then gives
        // row 2 the reading 150.
        for (int i = Position; i < size - 1; i++) {
            float correctionReading = item.get(i).getCorrectionReading() + (item.get(i).getCorrectionDosage() * magnification);
            item.get(i + 1).setCorrectionReading(correctionReading);
        }
        return item;
    }

    /**
     * Binds one row per history month from the shared mErrorReading list; getItem and getItemId
     * are not used by this screen.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so each EditText gets exactly one watcher
            // and never carries one from an earlier row.
            convertView = mInflater.inflate(R.layout.item_meter_taking_content, null);
            final ErrorReading.ErrorInfoBean bean = mErrorReading.getErrorInfo().get(position);
            TextView v_01 = convertView.findViewById(R.id.id_tv_01);
            TextView v_02 = convertView.findViewById(R.id.id_tv_02);
            TextView v_03 = convertView.findViewById(R.id.id_tv_03);
            TextView v_04 = convertView.findViewById(R.id.id_tv_04);
            TextInputEditText v_05 = convertView.findViewById(R.id.id_tv_05);
            v_01.setText(bean.getMonth());
            v_02.setText("" + bean.getTotalReading());
            v_03.setText("" + bean.getDosage());

            // Rounds the model values in place, so once a row has been drawn, its submitted values
            // are the two-decimal ones.
            bean.setCorrectionReading(numChang(bean.getCorrectionReading()));
            bean.setCorrectionDosage(numChang(bean.getCorrectionDosage()));
            // The last row shows no corrected reading; submission also sends "0" for it.
            if (getCount() - 1 == position) {
                v_04.setText("");
            } else {
                v_04.setText(numChang(bean.getCorrectionReading()) + "");
            }
            // Set before the watcher is attached, so filling in the initial text does not start an
            // edit dispatch.
            v_05.setText(numChang(bean.getCorrectionDosage()) + "");
            v_05.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Debounce: every change cancels the pending run and schedules a new one, so
                    // the callback fires one second after typing stops. delayRun and item are
                    // shared by all rows, so the earliest row edited since the last dispatch is sent.
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    // Keeps the row already waiting, so that an earlier row is not replaced by a
                    // later one before dispatch.
                    ErrorReading.ErrorInfoBean pending = item;
                    item = bean;
                    item.setPosition(position);
                    // Empty input, a lone "-", a lone "." or "-." count as 0, so partial input while
                    // typing does not reach Float.parseFloat.
                    if (ObjectUtils.isEmpty(s.toString().trim())) {
                        item.setCorrectionDosage(0);
                    } else {
                        if ("-".equals(s.toString())) {
                            item.setCorrectionDosage(0);
                        } else if (".".equals(s.toString()) || "-.".equals(s.toString())) {
                            item.setCorrectionDosage(0);
                        } else {
                            // Any other text is parsed as is, for example "12.5" gives 12.5.
                            item.setCorrectionDosage(Float.parseFloat(s.toString()));
                        }
                    }
                    // Only the row sent changes back; the bean just edited is the list entry
                    // itself, so its new dosage is already stored and included by the recompute
                    // from the earlier row.
                    if (pending != null && pending.getPosition() < position) {
                        item = pending;
                    }
                    Log.d("@@Listview==接收", "发送上次发出的延迟线程");
                    // One second after the last keystroke, delayRun sends the chosen row.
                    handler.postDelayed(delayRun, 1000);

                }
            });
            return convertView;
        }
    }

    /**
     * Sends the pending row to the registered edit callback, then clears it so the next edit
     * starts a new batch.
     */
    Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            IGlobalCallback<ErrorReading.ErrorInfoBean> callback = CallbackManager.getInstance().getCallback(CallbackType.EDIT_METER_TAKING_CHANGED);
            // The callback is null after onDestroyView clears it, and the row is then dropped.
            if (callback != null) {
                callback.executeCallback(item);
            }
            item = null;

        }
    };

    /**
     * Chooses between the error view and the content from whether any row list is held; the retry
     * button reloads the same request.
     */
    public void checkItemCount(ErrorReading mErrorReading) {
        if (mErrorReading.getErrorInfo() == null) {
            showErrorView("没有请求到对应数据，请点击刷新", new View.OnClickListener() {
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


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Both totals are rounded to two decimals before comparing, so float sums differing only
        // in low bits still match. Example: a total of 50.00 and rows of 20.00 and 30.00 give 50.0
        // on both sides and submit.
        float value1 = numChang(Float.parseFloat(edValue2.getText().toString()));
        float value2 = numChang(Float.parseFloat(edValue.getText().toString()));
        // A negative total dosage to correct is refused before the equality check.
        if (value1 >= 0) {
            if (value1 == value2) {
                http_meter_ErrorReading();
            } else {
                TyjSnackBar.showError("修正的用量不等于需要修正的用量");
            }
        } else {
            TyjSnackBar.showError("修正的用量能是负数，请选择其他方式，或者联系管理员");
        }

    }


    /*
     *提交错误抄表修正
     */
    private void http_meter_ErrorReading() {
        // Builds the request from the stored company and project values, the task's identifiers
        // and one error item holding a list entry per month.
        MeterErrorCorrectionReading mMeterErrorReason = new MeterErrorCorrectionReading();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());
        MeterErrorCorrectionReading.ErrorItemBean mErrorItemBean = new MeterErrorCorrectionReading.ErrorItemBean();
        mErrorItemBean.setItemNumber("3");
        mErrorItemBean.setItemName("错误抄表");
        List<ItemParamsBean.errorList> mErrorItemList = new ArrayList<>();
        ItemParamsBean mItemParamsBean = new ItemParamsBean();
        // Entries keep the list's month order, each with its corrected dosage, corrected reading
        // and month as strings.
        for (int i = 0; i < mErrorReading.getErrorInfo().size(); i++) {
            ErrorReading.ErrorInfoBean bean = mErrorReading.getErrorInfo().get(i);
            ItemParamsBean.errorList errorItem = new ItemParamsBean.errorList();
            errorItem.setCorrectionDosage(bean.getCorrectionDosage() + "");
            errorItem.setCorrectionReading(bean.getCorrectionReading() + "");
            errorItem.setDate(bean.getMonth());
            // The last month's corrected reading is always sent as "0", matching the blank shown
            // in its row.
            if (i == mErrorReading.getErrorInfo().size() - 1) {
                errorItem.setCorrectionReading("0");
            }
            mErrorItemList.add(errorItem);
        }
        mItemParamsBean.setErrorList(mErrorItemList);
        mErrorItemBean.setItemParams(mItemParamsBean);
        mMeterErrorReason.setErrorItem(mErrorItemBean);
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.METER_ERRORREASON)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response's data field may be empty; otherwise it is parsed as a JSON
                        // object whose meterCode replaces the task's.
                        JSONObject json = JSON.parseObject(response);
                        String msg = json.getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        // If data is empty, the local task keeps its meter code.
                        if (!ObjectUtils.isEmpty(msg)) {
                            JSONObject jsonData = JSON.parseObject(msg);
                            meterCode = jsonData.getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // The local record is saved before the refresh event is sent and the
                        // screen is popped, so listeners reload the updated task.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        // Pops the screens above DataRecallDelegate, keeping DataRecallDelegate
                        // itself.
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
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
                }).build().
                postHeader();
    }

    //重点:重置ListView高度
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Each row is built and measured once just to sum heights, so the ListView takes a fixed
        // height large enough for every row.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 1 has the UNSPECIFIED mode bits, so each row reports its own
            // preferred height.
            listItem.measure(1, 1);//计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows plus vertical padding. Example: three rows of
        // 100 px, divider 2 px and padding 8 px top and bottom give 300 + 4 + 16 = 320 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * Rounds half up to two decimals from the float's exact binary value, then returns a float
     * again. Example: 12.3456 gives 12.35.
     */
    public float numChang(float value) {
        BigDecimal decimal = new BigDecimal(value);
        float f1 = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f1;
    }
}
