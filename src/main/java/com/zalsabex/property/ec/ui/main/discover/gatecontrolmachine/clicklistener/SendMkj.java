/*
 * Sends control instructions to a list of gate machines one at a time, and starts the next request
 * only after the previous one succeeds. The static count is the index of the current machine: each
 * success advances it, the last success shows a success message and resets it to 0, and any error
 * or failure resets it and shows an error. One chain posts a SIP-style body built by getBody to
 * MKJMANAGE. The other, started by sendInstruction, posts operator fields with the code from
 * getOperatorType to GATE_CONTROL. Both chains use the same count.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean.Base_mkjManage;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;
import java.util.Random;

/**
 *发送指令
 */

public class SendMkj {
    /**
     * Posts mkInstruct, which the caller builds for the machine at index count; after each success
     * it builds the next machine's body itself from that machine's GATING_CODE.
     */
    public static void http_mkjManage(final String mkInstruct, final List<MultipleItemEntity> list, final INSTRUCTION text) {
        RestClient.builder()
                .params("mkInstruct", mkInstruct)
                .loader(Tyj.getApplication())
                .url(Constants.MKJMANAGE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ++count;
                        TyjLogger.d("count",count);
                        // Example with three machines: the first two successes move count to 1 and
                        // 2 and send items 1 and 2; the third success makes count 3, and 2 < 3
                        // ends the chain.
                        if (list.size() - 1 < count) {
                            TyjSnackBar.showSuccess("发送指令成功");
                            count=0;
                        } else {
                            final String mkInstruct = getBody((String) list.get(count).getField(GateControlFields.GATING_CODE), text);
                            http_mkjManage(mkInstruct, list, text);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Resetting count lets the next batch start from the first machine.
                        count=0;
                        TyjSnackBar.showError("发送指令失败");
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        count=0;
                        TyjSnackBar.showError("网络异常请重试");
                    }
                }).build().post();
    }

    /**
     * Index of the next machine in the running chain; both chains and all callers share it, so a
     * chain starts from whatever value it holds.
     */
    private static int count =0;


    /**每户都选中。但是那么多。需要一台一台通知。那就走这个后台了.所以利用递归*/
    public static void sendInstruction(SendMkj.INSTRUCTION text, List<MultipleItemEntity> list){
                // An empty list sends nothing and shows no loader; this check is needed because
                // the request reads list.get(count) at once.
                if (list.size()>0){
                    // The loader shown here is stopped only in this chain's final success, error
                    // or failure callback.
                    TyjLoader.showLoading(Tyj.getApplication());
                    http_mkjManage(list,text);
                }
    }

    /**
     * Sends the operator type, the stored user's real name, the stored phone number and the
     * machine code at index count, and calls itself on success until every item has been sent.
     */
    public static void http_mkjManage(final List<MultipleItemEntity> list, final INSTRUCTION text) {
       final String Mobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());
        UserProfile use = UserProfileDb.getInstance().selectData();
        // When no profile is stored, a new UserProfile is used so that getRealName can still be
        // called.
        if (ObjectUtils.isEmpty(use)){
            use=new UserProfile();
        }
        RestClient.builder()
                .params("operator_type",getOperatorType(text))
                .params("operator_name",use.getRealName())
                .params("operator_mobile", Mobile)
                .params("gateing_machine_code", (String) list.get(count).getField(GateControlFields.GATING_CODE))
                .url(Constants.GATE_CONTROL)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ++count;
                        TyjLogger.d("count",count);
                        if (list.size() - 1 < count) {
                            TyjLoader.stopLoading();
                            TyjSnackBar.showSuccess("发送指令成功");
                            count=0;
                        } else {
                            // No new body is built here; the next call reads the machine code at
                            // the advanced count.
                            http_mkjManage(list,text); //发送指令
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        count=0;
                        TyjLoader.stopLoading();
                        TyjSnackBar.showError("发送指令失败");
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        count=0;
                        TyjLoader.stopLoading();
                        TyjSnackBar.showError("网络异常请重试");
                    }
                }).build().post();
    }

    //操作类型：2：重启 4：软件更新 5：打开视频 6：关闭视频 7：校时 8：一键开门
    public static int getOperatorType(INSTRUCTION instruction){
        // Constants with no case, such as ADD_COLLECTION or SELECT_ALL, return 0; SW_UP_DATE and
        // HOU_UPDATE both map to 4.
        int mType=0;
         switch (instruction) {
             case SW_UP_DATE: // 软件更新
                 mType=4;
                 break;
             case HOU_UPDATE: // 后台更新
                 mType=4;
                 break;
             case RESTART: // 重启设备
                 mType=2;
                 break;
             case CHECK_TIME: //校准时间
                 mType=7;
                 break;
             case ENABLED_VIDEO_NO: //打开可视门铃
                 mType=5;
                 break;
             case ENABLED_VIDEO_OFF: //关闭可视门铃
                 mType=6;
                 break;
             case ONE_KEY_UNLOCK: //一键开门
                 mType=8;
                 break;
         }
        return mType;
    }


    /**
     * Builds the instruction for the machine addressed by toSip, with a random id. The sender is
     * system_ plus the stored phone number, the receiver is toSip, and both use the host formed
     * from SIP_PROXY.
     */
    public static String getBody(String toSip, INSTRUCTION instruction){
        final String Mobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());
        final String s = new HttpConstants().SIP_PROXY();
        String cmd = "";
        // Only the two video cases set value, which selects the builder chain that adds setValue;
        // unmapped constants keep cmd at its initial value.
        String value = null;
        switch (instruction) {
            case SW_UP_DATE: // 软件更新
                cmd = "swUpdate";
                break;
            case HOU_UPDATE: // 后台更新
                cmd = "housUpdate";
                break;
            case RESTART: // 重启设备
                cmd = "restart";
                break;
            case CHECK_TIME: //校准时间
                cmd = "checkTime";
                break;
            case ENABLED_VIDEO_NO: //打开可视门铃
                cmd = "enabledvideo";
                value = "on";
                break;
            case ENABLED_VIDEO_OFF: //关闭可视门铃
                cmd = "enabledvideo";
                value = "off";
                break;
            case ONE_KEY_UNLOCK: //一键开门
                cmd = "onekeyunlock";
                break;
        }
        final String mkInstruct;
        if (value==null){
            mkInstruct = new Base_mkjManage.Builder().setId(getIdRandom()).setFrom("sip:system_" + Mobile + "@" + s + ".gate.example:7887")
                    .setTo("sip:" + toSip + "@" + s + ".gate.example:7887").setCmd(cmd).build();
        }else{
            mkInstruct = new Base_mkjManage.Builder().setId(getIdRandom()).setFrom("sip:system_" + Mobile + "@" + s + ".gate.example:7887")
                    .setTo("sip:" + toSip + "@" + s + ".gate.example:7887").setCmd(cmd).setValue(value).build();

        }
        return mkInstruct;
    }


    /**
     * Seeds a new Random with the current millisecond and returns its first int, so two calls
     * within the same millisecond give the same id.
     */
    public static int getIdRandom() {
        long t = System.currentTimeMillis();
        Random rd = new Random(t);
        return rd.nextInt();
    }


    /**
     * The first seven constants map to commands in getBody and getOperatorType; the rest match no
     * case in either switch.
     */
    public enum INSTRUCTION {
        SW_UP_DATE,         //软件更新
        HOU_UPDATE,         //后台更新
        RESTART,         //重启设备
        CHECK_TIME,         //校准时间
        ENABLED_VIDEO_NO,   //打开可视门铃
        ENABLED_VIDEO_OFF,   //关闭可视门铃
        ONE_KEY_UNLOCK,     //一键开门
        ADD_COLLECTION,     //设备入库
        DEL_COLLECTION,     //设备出库
        SCAN_COLLECTION,    //扫描绑定
        SELECT_ALL,    //全部
        SELECT_REGISTERED    //注册
    }
}
