/*
 * Uploads locally stored door-opening records that have not been submitted, one at a time.
 * onPreExecute loads them from OpeningLog_Db, doInBackground does no work, and onPostExecute sends
 * the first record. Each success or error callback deletes that record and sends the next, so the
 * requests form a chain rather than running in parallel. DateList and the index mDateCount are
 * shared by these callbacks and mark progress through the chain.
 */
package com.zalsabex.property.ec.util.openinglog;

import android.os.AsyncTask;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.database.bean.OpeningLog;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.OpeningLog_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateOpeningLog extends AsyncTask<String, String, Integer> {

    private List<OpeningLog> DateList = new ArrayList<>();
    private int mDateCount = 0;
    private TyjDelegate DELEGATE;

    public UpdateOpeningLog(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mDateCount = 0;
        DateList.clear();
        // Runs on the UI thread before doInBackground, so the list is ready when onPostExecute
        // starts the upload.
        DateList = OpeningLog_Db.getInstance().selectNotSubmit();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // All work happens in the pre- and post-execute steps and the network callbacks.
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // An empty list means nothing is sent; otherwise index 0 starts the chain.
        if (DateList.size() > 0)
            UploadOpenDoorLog(DateList.get(mDateCount));
    }

    /**
     * 上传开门记录
     */
    private void UploadOpenDoorLog(final OpeningLog openingLog) {
        final UserProfile user = UserProfileDb.getInstance().selectData();
        // insTime is the moment of upload, not a value read from the record; wlAccountCode and
        // mobile come from the stored user profile.
        RestClient.builder()
                .params("buildingFullName", "")
                .params("buildingId", "")
                .params("cardNumber", "")
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("gateingAddress", openingLog.getGateingAddress())
                .params("gateingCode", openingLog.getGateingCode())
                .params("gatetingAccount", openingLog.getGatetingAccount())
                .params("inputPwd", "")
                .params("insTime", TimeUtil.getDetailTimeNow())
                .params("wlAccountCode", user.getAccountCode())
                .params("openStatus", 1)
                .params("openType", 9)
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("remark", "物业员工：" + TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name())
                        + "  使用物邻蓝牙开门")
                .params("mobile", user.getMobile())
                .params("arrangeNo", "")
                .url(Constants.UPLOAD_OPEN_DOOR_LOG)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //删除本地数据
                        updateDB(openingLog);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // A rejected request is handled like a success: the record is deleted and
                        // the chain moves on.
                        updateDB(openingLog);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On failure the record is neither deleted nor followed by the next
                        // upload, so this run ends here and the remaining records stay in the
                        // database.
                        TyjLogger.d("@@ 失败");
                    }
                })
                .build()
                .post();
    }

    private void updateDB(OpeningLog openingLog) {
        // The index moves on before the delete. With three records, mDateCount is 3 after the
        // third callback, which equals the size, so the chain stops.
        mDateCount++;

        OpeningLog_Db.getInstance().deleteFinishOpeningLog(openingLog);

        if (mDateCount >= DateList.size()) {
            DateList.clear();
        } else {
            UploadOpenDoorLog(DateList.get(mDateCount));
        }

    }

}
