/*
 * Asks the server for the latest app version and, if it qualifies, offers it in a dialog and
 * downloads the package. checkVersion posts the installed version with type "4" to
 * Constants.CHECKUPDATE. A successful response goes through CheckUpdateConverter, then
 * CheckVersionConverter vets it and saves its MD5 before showUpdateDialog runs. Confirming the
 * dialog starts downloadFile. Error and failure results of the version check are ignored, while
 * download errors show a snackbar.
 */
package com.zalsabex.property.util.updateapp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.IRequert;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.version.VersionUtils;

/**
 * App更新监测类
 */
public class UpdateApp {
    /**
     * Supplies the Context for the version lookup and the dialog.
     */
    private TyjDelegate DELEGATE = null;

    public UpdateApp(TyjDelegate delegate){
        this.DELEGATE=delegate;
    }

    /**
     * 版本检测更新
     */
    public void checkVersion() {
        RestClient.builder()
                .params("version", VersionUtils.getVersion(DELEGATE.getContext()))
                .params("type", "4")
                .url(Constants.CHECKUPDATE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // convert returns null for an unusable response, and CheckVersionConverter
                        // rejects that first.
                        CheckUpdate mCheckUpdate = new CheckUpdateConverter().convert(response);
                        CheckVersionConverter(mCheckUpdate);


                    }
                })
                .error(new IError() {
                    // Server errors and network failures of the check are dropped, so the user
                    // sees nothing when no update data arrives.
                    @Override
                    public void onError(String coder, String msg) {

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .post();
    }

    /**
     * 判断版本更新转化
     */
    private void CheckVersionConverter(CheckUpdate mCheckUpdate) {
        // All six conditions must hold: a non-null result, isLegitimate,
        // PackageManagerUtils.isNewVersion returning false for the server version against the
        // installed version name, status "1", and a non-empty package URL and MD5. If any one
        // fails, no dialog is shown.
        if (
                mCheckUpdate != null &&
                        mCheckUpdate.isLegitimate(mCheckUpdate) &&//判段字段是否合规
                        !PackageManagerUtils.isNewVersion(mCheckUpdate.getCurrVersion(), PackageManagerUtils.getAppVersionName()) &&//判断是否有新版本
                        "1".equals(mCheckUpdate.getStatus()) &&
                        !ObjectUtils.isEmpty(mCheckUpdate.getPackageUrl()) &&
                        !ObjectUtils.isEmpty(mCheckUpdate.getMd5())) {
            String appMd5 = mCheckUpdate.getMd5();
            // The MD5 is saved before the dialog appears, so it stays stored even if the user
            // never confirms.
            TyjPreference.addCustomAppProfile(TyjPreferenceKey.appMd5.name(), appMd5);//保存Md5值

            //提示版本更新
            showUpdateDialog(mCheckUpdate);
        }

    }

    /**
     * 提示版本更新的窗口
     */
    private void showUpdateDialog(CheckUpdate mCheckUpdate) {
        // Splits the description on semicolons; String.split drops trailing empty parts, so "Fix
        // A;Add B;" becomes "Fix A\nAdd B", with no newline after the last item.
        String[] updateConstant=mCheckUpdate.getVersionDescription().split(";");
        StringBuilder sbContent=new StringBuilder();
        for (int i=0; i<updateConstant.length;i++){
            if(updateConstant.length>0){
                if(i!=updateConstant.length-1){
                    sbContent.append(updateConstant[i]+"\n");
                }else{
                    sbContent.append(updateConstant[i]);
                }
            }
        }

        String title = "新版本:v" + mCheckUpdate.getCurrVersion();
        String constant = sbContent.toString();
        OptionsPickerViewUtil.getInstance().showDialog(
                DELEGATE.getContext(),
                title,
                constant,
                new OptionsPickerViewUtil.ShowDialogReturnListener() {
                    @Override
                    public void OnPositive(MaterialDialog dialog, String input) {
                        dialog.dismiss();
                        // The directory and file name are fixed, so every download uses the same
                        // target.
                        downloadFile(mCheckUpdate.getPackageUrl(), "/TYJ_property/", "TYJ_property.apk");
                    }
                });
    }

    /**
     * 下载App
     */
    private void downloadFile(String packageUrl, String appDownloadDir, String appDownloadName) {
        RestClient.builder()
                .loader(null)
                .url(packageUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //成功,不做任何处理
                    }
                })
                .error(new IError() {
                    // Both error and failure show the same "下载失败" snackbar, so a server error
                    // looks the same as a network failure.
                    @Override
                    public void onError(String coder, String msg) {
                        //下载失败
                        TyjSnackBar.showError("下载失败");
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        //下载失败
                        TyjSnackBar.showError("下载失败");
                    }
                })
                .onRequest(new IRequert() {
                    @Override
                    public void onRequertStart() {

                    }
                    @Override
                    public void onRequestEnd() {

                    }
                })
                .downloadDir(appDownloadDir)
                .name(appDownloadName)
                .build()
                .downLoad();
    }
}
