/*
 * Handles taps on the action menu of one gate machine, given as mkjDate together with its
 * projectId. onItemClick reads the tapped ListBean's id and picks an action: most ids send a
 * SendMkj instruction. Others start the QR scanner, open the log query screen, show the decoded
 * lock password, bind or unbind a face device, or add or remove the machine in the collection
 * database. Requests go through RestClient with success, error and failure callbacks, and the
 * project id, name and address come from TyjPreference, where GateControlMachineClickListener
 * stores them.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.LogQueryListDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean.InformationType;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.MyMkjCollection_Db;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.scanner.ScannerConverter;
import com.zalsabex.property.ui.scanner.ScannerFields;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁列表Item点击事件
 */

public class GateManagementClickListener extends SimpleClickListener {
    /**
     * Screen that owns this listener; it supplies the context for dialogs and loaders, runs the
     * scanner and handles navigation.
     */
    private final TyjDelegate DELEGATE;
    /**
     * The single gate machine that every action works on; its GateControlFields entries supply the
     * account, password, address, serial number and gating code.
     */
    private MultipleItemEntity mkjDate;
    /**
     * Used only as the collection key in cases 14 and 15.
     */
    private String projectId;



    /**
     * Shared by showDialog and showDialogPass; each call replaces the previous builder and dialog.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    /**
     * Machine and project are fixed at construction, so one listener serves one machine's menu.
     */
    public GateManagementClickListener(TyjDelegate delegate, MultipleItemEntity mkjDate, String projectId) {
        this.DELEGATE = delegate;
        this.mkjDate = mkjDate;
        this.projectId = projectId;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from baseQuickAdapter, inherited from SimpleClickListener. The action is
        // chosen by the row's id rather than its position, so reordering the menu does not change
        // what an item does.
        List<ListBean> data = baseQuickAdapter.getData();
        ListBean bean;
        int id;
        //指令和收藏的参数必须是一个集合，所以用一个集合来承接
        List<MultipleItemEntity> mkjDateList = new ArrayList<>();
        // A new one-element list is built on every click.
        mkjDateList.add(mkjDate);

        bean = data.get(position);
        id = bean.getId();
        switch (id) {
            case 2:  //远程扫描二维码
                // Opens the scanner first; the scanned text arrives later through the ON_SCAN
                // callback registered next.
                DELEGATE.startScanWithCheck(DELEGATE);
                //扫码的回调
                CallbackManager.getInstance()
                        .addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
                            @Override
                            public void executeCallback(@Nullable String args) {
                                // Closes the scanner 5000 ms after a scan, however the request
                                // ends; the request's own callbacks also send this close.
                                Tyj.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                                    }
                                },5000L);

                                TyjLogger.d("@@ON_SCAN", args);
                                // Sends the scan for this listener's machine, the one held in
                                // mkjDate.
                                http_ScanSaveTag(args, mkjDate);
                            }
                        });
                break;
            case 3://一键开门
                // Ids 3 and 6 to 11 each map to one SendMkj instruction for the same one-element
                // list; no result is read here.
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.ONE_KEY_UNLOCK, mkjDateList);
                break;
            case 4://日志查询
                // The log screen is keyed by the machine's ACCOUNT_NAME, converted with toString.
                DELEGATE.getSupportDelegate()
                        .start(LogQueryListDelegate.newInstance(mkjDate.getField(GateControlFields.ACCOUNT_NAME).toString()));
                break;

            case 5://显示密码
                // Shows the stored PASS_WORD after DecodePW, not the raw field.
                showDialog(mkjDate);

                break;
            case 6://长按：时间校对
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.HOU_UPDATE, mkjDateList);
                break;
            case 7://时间校对
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.CHECK_TIME, mkjDateList);
                break;
            case 8://发送软更新
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.SW_UP_DATE, mkjDateList);
                break;
            case 9://发送重启
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.RESTART, mkjDateList);
                break;
            case 10://开启监控
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.ENABLED_VIDEO_NO, mkjDateList);
                break;
            case 11://关闭监控
                SendMkj.sendInstruction(SendMkj.INSTRUCTION.ENABLED_VIDEO_OFF, mkjDateList);
                break;



            case 12://扫码绑定人脸时
                // Same scan flow as case 2, but the scanned text is treated as a face device
                // serial number.
                DELEGATE.startScanWithCheck(DELEGATE);
                //扫码的回调
                CallbackManager.getInstance()
                        .addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
                            @Override
                            public void executeCallback(@Nullable String args) {
                                Tyj.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                                    }
                                },5000L);
                              //人脸识别设备识别码为11位
                                if (args.length()==11){
                                    // A confirmation dialog guards the bind; choosing cancel sends
                                    // nothing.
                                    new AlertDialog.Builder(DELEGATE.getContext())
                                            .setTitle("提示")
                                            .setMessage("确定绑定识别码为:\" "+args +"\"的人脸识别设备")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Runs only after confirmation, with the scanned
                                                    // code as the serial number.
                                                    http_GatingCodeAndSerialNoBind(args,mkjDate);

                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                }else {
                                    // Any other length, for example a 10-character code, only
                                    // shows this error and binds nothing.
                                    TyjSnackBar.showError("人脸识别设备条码错误");
                                }


                            }
                        });

                break;
            case 13://解绑人脸
                // Unbinding needs no scan; after the user confirms, it uses the serial number and
                // gating code already in mkjDate.
                new AlertDialog.Builder(DELEGATE.getContext())
                        .setTitle("提示")
                        .setMessage("确定解绑当前人脸识别设备")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                http_GatingCodeserialunbundling(mkjDate);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
                case 14://收藏设备
                    // Stores the machine under projectId. The success message is shown without
                    // checking a result, and then ITEM_REFRESH_KEY is broadcast on RxBus.
                    MyMkjCollection_Db.getInstance().addAndModifyData(mkjDateList,projectId);
                    TyjSnackBar.showSuccess("添加收藏成功");
                    //更新收藏标识
                    RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_KEY);
                    break;
            case 15://取消收藏
                // Mirror of case 14: removes the same one-element list under projectId and
                // broadcasts the same refresh key.
                MyMkjCollection_Db.getInstance().deleteDate(mkjDateList,projectId);
                TyjSnackBar.showSuccess("删除收藏成功");
                RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_KEY);
                break;
            // Ids not listed, including 1, do nothing.
            default:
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
     * 显示门口机锁定密码
     */
    public void  showDialog(MultipleItemEntity personBean){

         // Builds a new dialog on each call and keeps it in the shared fields.
         mBuilder = new MaterialDialog.Builder(DELEGATE.getContext());


        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        // The field is converted with toString and decoded before display, so the dialog shows the
        // readable password.
        mBuilder.content("密码为 ："+Decodeutils.DecodePW(personBean.getField(GateControlFields.PASS_WORD).toString()));
        // With autoDismiss on, pressing the positive button closes the dialog by itself.
        mBuilder.autoDismiss(true);
        mBuilder.widgetColor(Color.RED);

        mBuilder.positiveText("确定");
        mBuilder.positiveColor(Color.parseColor("#000000"));
         mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();

        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });

        mBuilder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });

        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 展示对话框显示密码
     */

    public void  showDialogPass(String mPass){

        // Same look as showDialog, but the given text is shown as it is, with no decoding.
        mBuilder = new MaterialDialog.Builder(DELEGATE.getContext());


        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("密码为 ："+mPass);
        // Auto dismiss is off here, so closing depends on the onAny handler below.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);

        mBuilder.positiveText("确定");
        mBuilder.positiveColor(Color.parseColor("#000000"));
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();

        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Only the positive button closes the dialog. It dismisses whatever
                // mMaterialDialog holds at that moment, which is the latest dialog built by either
                // method.
                if (which== DialogAction.POSITIVE){
                    mMaterialDialog.dismiss();
                }

            }
        });
    }



    /**
     * 门口机一键开门
     */
    private void http_FaceDeviceOpenDoor(MultipleItemEntity entity) {
        // Posts only the serial number. The loader uses the screen's context; an error shows the
        // server message and a failure shows a network message.
        RestClient.builder()
                .loader(DELEGATE.getContext())
                .params("serialNo", entity.getField(GateControlFields.SERIAL_NO))
                .url(Constants.FACEDEVICEOPENDOOR)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("一键开门成功");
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
                .post();
    }

    /**
     * 门口机解绑
     */
    private void http_GatingCodeserialunbundling(MultipleItemEntity entity) {
        // Sends the machine's serial number and gating code to remove their binding.
        RestClient.builder()
                .loader(DELEGATE.getContext())
                .params("serialNo", entity.getField(GateControlFields.SERIAL_NO))
                .params("gatingCode", entity.getField(GateControlFields.GATING_CODE))
                .url(Constants.GATINGCODESERIALUNBUNDLING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // On success, a refresh of the management list is broadcast and this
                        // screen is popped.
                        TyjSnackBar.showSuccess("解绑成功");
                        RxBus.get().send(TyjRxBusKey.GATE_MANAGEMENT_HTTP_REFRESH);
                        DELEGATE.getSupportDelegate().onBackPressedSupport();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // Error and failure also broadcast CLOSE_SCANNER_KEY after showing their
                        // message.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .build()
                .post();
    }


    /**
     * 绑定门禁设备
     */

    private void http_GatingCodeAndSerialNoBind(String result, MultipleItemEntity entity) {
        // This local projectId hides the field of the same name, so the bind sends the project
        // saved in preferences rather than the constructor's value.
        final String projectId = TyjPreference.getCustomAppProfile(InformationType.MKJ_PROJECT_ID.name());

        // The company id comes from preferences under Company_Id, while http_ScanSaveTag takes
        // company data from CompanyInformationDb.
        String companyId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name());

        // result is the 11-character scanned serial number; the gating code and address come from
        // mkjDate.
        RestClient.builder()
                .loader(DELEGATE.getContext())
                .params("serialNo", result)
                .params("gatingCode", entity.getField(GateControlFields.GATING_CODE))
                .params("gatingAddress", entity.getField(GateControlFields.ADDRESS))
                .params("companyId", companyId)
                .params("projectId", projectId)
                .url(Constants.GATINGCODEANDSERIALNOBIND)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("绑定成功");
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                        // After binding, the scanner close is broadcast and this screen is popped;
                        // unlike unbinding, no list refresh is sent.
                        DELEGATE.getSupportDelegate().onBackPressedSupport();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .build()
                .post();

    }


    /**
     * 门口机:远程扫码绑定
     */
    private void http_ScanSaveTag(String result, MultipleItemEntity entity) {
        TyjLogger.d("@@http_ScanSaveTag", result);
        final String projectId = TyjPreference.getCustomAppProfile(InformationType.MKJ_PROJECT_ID.name());
        final String projectName = TyjPreference.getCustomAppProfile(InformationType.MKJ_PROJECT_NAME.name());
        final String projectAddress = TyjPreference.getCustomAppProfile(InformationType.MKJ_PROJECT_ADDRESS.name());

        // ScannerConverter parses the raw scan text, and only its TAG field is sent.
        MultipleItemEntity itemEntity = new ScannerConverter().convert(DELEGATE, result);
        final String tag = itemEntity.getField(ScannerFields.TAG);

        // Company id, name and mobile come from the current CompanyInformation row.
        CompanyInformation mCompanyInformation = CompanyInformationDb.getInstance().selectCurrent();

        // Unlike the other requests, no loader is set here, and PASS_WORD is sent as stored,
        // without DecodePW.
        RestClient.builder()
                .params("tag", tag)
                .params("companyId", mCompanyInformation.getCompanyId())
                .params("companyName", mCompanyInformation.getCompanyName())
                .params("projectId", projectId)
                .params("projectName", projectName)
                .params("projectAddress", projectAddress)
                .params("mobile", mCompanyInformation.getMobile())
                .params("accountName", entity.getField(GateControlFields.ACCOUNT_NAME))
                .params("password", entity.getField(GateControlFields.PASS_WORD))
                .params("address", entity.getField(GateControlFields.ADDRESS))
                .url(Constants.SCANSAVETAG)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Success and error both show a message and close the scanner.
                        TyjSnackBar.showSuccess("登陆成功");
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError("登陆失败，请重试");
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                        // Failure only closes the scanner and shows no message.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                })
                .build()
                .post();
    }
}
