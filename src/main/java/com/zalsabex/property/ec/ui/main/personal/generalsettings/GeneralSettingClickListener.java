/*
 * Handles taps on the general settings list by switching on the id of the tapped ListBean, which
 * GeneralSettingDelegate assigns. Some ids open another page through DELEGATE's support delegate.
 * Others first ask for confirmation, then either copy the app database to external storage and
 * share the copy, or delete the local images of uploaded reading tasks. Id 6 opens a camera picker
 * whose callback updates the row text, the bean and the Tyj configurator flag, then asks DELEGATE
 * to redraw every row. Long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings;

import android.content.DialogInterface;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.modifyMobile.ModifyMobileDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.file.shareUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.io.File;
import java.util.List;

public class GeneralSettingClickListener extends SimpleClickListener {
    private final GeneralSettingDelegate DELEGATE;
    /**
     * Index into this array is the camera choice: the same index is stored as the bean's type, and
     * index 0 maps to isDefaultCamera(true).
     */
    private String[] mCamera = new String[]{"系统相机", "自定义相机"};
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    public GeneralSettingClickListener(GeneralSettingDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);

        int id = bean.getId();
        // The ids match those set in GeneralSettingDelegate; an id with no case here falls through
        // and nothing happens.
        switch (id) {
            case 1:
                /**切换所在项目*/
                getProjectSwitching();
                break;
            case 2:
                /*导出抄表数据*/
                DELEGATE.getSupportDelegate().start(new ExportExcelDelegate());
                break;
            case 3:
                /*导出缓存数据*/
                mExportDB();
                break;
            case 4:
                /*清空抄表图片*/
                mClearImage();
                break;
            case 5:
                /*修改手机号码*/
                ModifyMobile();
                break;
            case 6:
                /*切换抄表的相机*/
                final TextView textView = (TextView) view.findViewById(R.id.tv_arrow_value);
                int item = 0;
                // Preselects the current choice by comparing the row's shown text with mCamera[1];
                // any other text, including mCamera[0], preselects index 0.
                if (mCamera[1].equals(textView.getText())) {
                    item = 1;
                }
                getGenderDialog(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(mCamera[which]);
                        bean.setValue(mCamera[which]);
                        bean.setType(which);
                        // which is the index of the tapped item, so 0 turns the default-camera
                        // flag on and 1 turns it off.
                        if (which == 0) {
                            Tyj.getConfigurator().isDefaultCamera(true);
                        } else {
                            Tyj.getConfigurator().isDefaultCamera(false);
                        }
                        // The bean and the config have changed, so the whole list is redrawn to
                        // match.
                        DELEGATE.notifyItemRangeChanged();
                        // A single-choice dialog stays open after a selection, so it is closed
                        // here explicitly.
                        dialog.cancel();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Shows mCamera as radio items with checkItem preselected; the listener receives the tapped
     * index.
     */
    private void getGenderDialog(int checkItem, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder genderBuilder = new AlertDialog.Builder(DELEGATE.getContext());
        genderBuilder.setSingleChoiceItems(mCamera, checkItem, listener);
        genderBuilder.show();
    }

    private void ModifyMobile() {
        DELEGATE.getSupportDelegate().start(new ModifyMobileDelegate());
    }

    /**
     * Deletion runs only from the positive button; the negative button has a null listener and
     * just closes the dialog.
     */
    private void mClearImage() {
        android.app.AlertDialog.Builder ExportDB = new android.app.AlertDialog.Builder(DELEGATE.getContext());
        ExportDB.setTitle("提示")
                .setMessage("确认清空本地已经上传的抄表图片")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteImage();
                    }
                }).setNegativeButton("取消", null).show();

    }

    /*清空抄表图片*/
    private void deleteImage() {
        // Each returned task's local image path is passed to FileUtil.deleteFile in turn, inside
        // the dialog callback, so the loader is shown and stopped within the same call.
        List<Local_history_task> mList = LocalHistory_task_Db.getInstance().selectUpDateImager();
        TyjLoader.showLoading(DELEGATE.getContext());
        for (int i = 0; i < mList.size(); i++) {
            Local_history_task mLocal_history_task = mList.get(i);
            String mLocalImageUrl = mLocal_history_task.getLocalImageUrl();
            FileUtil.deleteFile(mLocalImageUrl);
        }
        TyjLoader.stopLoading();
        // Called once, after all the deletions, rather than once per file.
        FileUtil.refreshDCIM();
    }

    private void mExportDB() {
        android.app.AlertDialog.Builder ExportDB = new android.app.AlertDialog.Builder(DELEGATE.getContext());
        // The message shows the same path that the positive button writes the copy to.
        ExportDB.setTitle("文件")
                .setMessage("数据库文件位置： " + Environment.getExternalStorageDirectory() + "/TYJ-PROPERTY-db.db")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The source is the app's database named TYJ-PROPERTY-db, resolved through
                        // the context.
                        String path = DELEGATE.getContext().getDatabasePath("TYJ-PROPERTY-db").getPath();
                        String wpath = Environment.getExternalStorageDirectory() + "/TYJ-PROPERTY-db.db";
                        // The copy must complete before sharing, because shareFile reads the file
                        // at wpath.
                        FileUtil.copy(path, wpath);
                        shareUtil.shareFile(DELEGATE.getContext(), new File(wpath));
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 切换所在项目
     */
    void getProjectSwitching() {
        // Checks run in order: the account state flag must be true; then a company information
        // size of "0" or "1" blocks the switch. Any other value, including null, opens
        // CompanyInformationDelegate for a result with request code 3.
        if (AccountManager.getQueryByAccountState()) {
            if ("0".equals(AccountManager.getCompanyInformationSize())) {
                TyjSnackBar.showError("该账号没有入职，请先入职");
            } else if ("1".equals(AccountManager.getCompanyInformationSize())) {
                TyjSnackBar.showError("该账号没有加入多个项目");
            } else {
                DELEGATE.getSupportDelegate().startForResult(new CompanyInformationDelegate(), 3);
            }
        } else {
            TyjSnackBar.showError("该账号没有实名认证,请先实名认证");
        }
    }

}
