/*
 * Skips a job ("跳单"): the user gives a reason and it is sent with the job id. A blank reason is
 * refused before any request. After the server accepts, the task lists are told to reload (RxBus
 * 54) and the screen goes back to the job.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

public class SkipJobFragment extends TyjDelegate {

    /**
     * Bundle key for the job id. newInstance writes it and onCreate reads it back.
     */
    private static final String JOB_ID = "JOB_ID";

    /**
     * Boxed so it can stay null when no id was passed. It is sent as-is as the jobID parameter.
     */
    private Long jobId;
    /**
     * Set in onBindView and read by submit, so submit only works after the view is bound.
     */
    private EditText etReason;

    public static SkipJobFragment newInstance(Long jobId) {
        final Bundle args = new Bundle();
        // A null id is left out of the bundle, because a Bundle long cannot hold null.
        if (jobId != null) {
            args.putLong(JOB_ID, jobId);
        }
        final SkipJobFragment fragment = new SkipJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // The containsKey check keeps jobId null when no id was stored. getLong alone would give 0
        // for a missing key, and a job id of 0 would be sent.
        if (args != null && args.containsKey(JOB_ID)) {
            jobId = args.getLong(JOB_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_skip_job;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setTitle("跳单").setTitleLeft();
        etReason = $(R.id.et_reason);
        final Button btnSubmit = $(R.id.btn_submit);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means a reason made only of spaces counts as empty and is refused before
        // any request.
        final String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showError(getView(), "请输入跳单原因");
            return;
        }
        // The company id comes from the saved app profile, not from the fragment's arguments.
        HttpRequest.builder()
                .url(ApiUrls.SKIP_JOB)
                .params("jobID", jobId)
                .params("reason", reason)
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .loader(getContext())
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showSuccess("跳单成功");
                        // This line is reached only on success. An error or a network failure
                        // sends no event and does not pop, so the user stays on this screen and
                        // can try again.
                        RxBus.get().send(54);
                        pop();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // Server errors show the server's own message. A network failure, handled
                        // below, shows a fixed text instead.
                        ToastUtils.showError(getView(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }
}
