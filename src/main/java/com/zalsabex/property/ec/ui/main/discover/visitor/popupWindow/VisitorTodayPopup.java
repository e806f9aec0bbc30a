/*
 * Shows a popup with two actions: scanning a code or opening the historical-visitor list. The scan
 * action starts the scanner and registers an ON_SCAN callback. That callback parses the scanned
 * text into an ArrangeNoBean and posts its number to the invitation lookup. setDate turns the
 * lookup response into a MultipleItemEntity and classifies the invitation date against today as
 * today, upcoming or past. Past invitations are copied into a history_visitor_log by CopeEntity
 * and opened in the historical details screen; the others open VisitorDetailsDelegate with the
 * entity itself.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.popupWindow;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.ArrangeNoBean;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.HistorivalVisitorDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.HistorivalVisitorDetails;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.TimeUtil;

import gorden.rxbus2.RxBus;

import java.util.Date;

import me.yokeyword.fragmentation.SupportFragment;

import razerdp.basepopup.BasePopupWindow;

/**
 * 今日访客
 */
public class VisitorTodayPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Host delegate used for its context, scanner start and navigation; it is held for the popup's
     * whole life.
     */
    TyjDelegate DELEGATE;

    public VisitorTodayPopup(TyjDelegate mTyjDelegate) {
        super(mTyjDelegate.getContext());
        DELEGATE = mTyjDelegate;
        // Both entries route to onClick below, which tells them apart by view id.
        LinearLayout ll_scan = findViewById(R.id.ll_scan);
        LinearLayout ll_historical_visitors = findViewById(R.id.ll_historical_visitors);
        setViewClickListener(this, ll_scan, ll_historical_visitors);
    }

    @Override
    public View onCreateContentView() {
        // Inflates popup_visitor_today, the layout whose ll_scan and ll_historical_visitors views
        // the constructor looks up.
        return createPopupById(R.layout.popup_visitor_today);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss both use the library's default alpha animation, fading in and fading
        // out respectively.
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_scan) {
            // The popup is dismissed before the scanner is started.
            dismiss();


            DELEGATE.startScanWithCheck(DELEGATE);
            // A one-element array lets the anonymous callback store the parsed bean, because a
            // local captured by an inner class must be effectively final.
            final ArrangeNoBean[] mArrangeNoBean = new ArrangeNoBean[1];
            // Registered under ON_SCAN after startScanWithCheck returns. The callback runs later,
            // when a scan result is delivered, not at this point.
            CallbackManager
                    .getInstance()
                    .addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
                        @Override
                        public void executeCallback(@Nullable String args) {
                            // The scanner is closed through RxBus before any parsing, so it shuts
                            // even when the scanned text is not valid JSON.
                            RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                            TyjLogger.d("@@ON_SCAN", args);
                            mArrangeNoBean[0] = new ArrangeNoBean();
                            try {
                                // Any parse exception is logged and the scan is dropped, with no
                                // message shown to the user.
                                mArrangeNoBean[0] = JSON.parseObject(args, ArrangeNoBean.class);

                            } catch (Exception e) {
                                TyjLogger.d("@@ON_SCAN", e);
                                return;
                            }
                            // The lookup is only sent when the scan text parsed into a bean.
                            if (mArrangeNoBean[0] == null) {
                                return;
                            }
                            // Passes the popup's context to the request and the bean's number as
                            // arrangeNo.
                            http_get_invitation_detials_by_arrangeno(getContext(), mArrangeNoBean[0].getNumber());
                        }
                    });


        } else if (id == R.id.ll_historical_visitors) {
            dismiss();
            // Opens the historical list in SINGLETASK mode, so an instance already in the stack is
            // brought back instead of stacked again.
            DELEGATE.getSupportDelegate().start(new HistorivalVisitorDelegate(),SupportFragment.SINGLETASK);
        }
    }

    /**
     * 根据 条码 二维码 唯一码 查询预约信息
     */
    private void http_get_invitation_detials_by_arrangeno(final Context context, String arrangeNo) {
        // Posts arrangeNo to GET_INVITATION_DETIALS_BY_ARRANGENO. Success routes to a details
        // screen, while the error and failure callbacks only show a snackbar.
        RestClient
                .builder()
                .loader(context)
                .params("arrangeNo", arrangeNo)
                .url(Constants.GET_INVITATION_DETIALS_BY_ARRANGENO)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // When setDate returns null it has already shown an error, so nothing is
                        // opened here.
                        MultipleItemEntity entity = setDate(response);
                        if (entity != null) {
                            // VISITOR_TYPE holds an int. Appending "" turns it into text so that 2
                            // compares equal to "2", the past-date case from setDate.
                            if (StringUtils.equals("2", entity.getField(VisitorsFields.VISITOR_TYPE) + "")) {
                                // Past visits go to the historical details screen, which takes a
                                // history_visitor_log, hence the conversion.
                                DELEGATE.getSupportDelegate().start(HistorivalVisitorDetails.newInstance(CopeEntity(entity)),SupportFragment.SINGLETASK);
                            } else {
                                // Today (0) and upcoming (1) visits open VisitorDetailsDelegate
                                // with the entity unchanged.
                                DELEGATE.getSupportDelegate().start(VisitorDetailsDelegate.newInstance(entity),SupportFragment.SINGLETASK);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError("二维码查询失败");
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
     * Copies each entity field into a history_visitor_log. Every field except type goes through +
     * "", so a missing field becomes the text "null" rather than null. Type is cast back to the
     * VisitorType that setDate stored.
     */
    private history_visitor_log CopeEntity(MultipleItemEntity response) {
        history_visitor_log item = new history_visitor_log();

        item.setId(response.getField(VisitorsFields.ID) + "");
        item.setType((Dao_Content.VisitorType) response.getField(VisitorsFields.TYPE));
        item.setFeatureId(response.getField(VisitorsFields.FEATUREID) + "");
        item.setInvitationTime(response.getField(VisitorsFields.INVITATION_TIME) + "");
        item.setCreateTime(response.getField(VisitorsFields.CREATE_TIME) + "");
        item.setVisitorGatingCodes(response.getField(VisitorsFields.VISITOR_GATING_CODES) + "");
        item.setCompanyId(response.getField(VisitorsFields.COMPANY_ID) + "");
        item.setProjectId(response.getField(VisitorsFields.PROJECT_ID) + "");
        item.setBuildingId(response.getField(VisitorsFields.BUILDING_ID) + "");
        item.setBuildingFullName(response.getField(VisitorsFields.BUILDING_FULL_NAME) + "");
        item.setArrangeNo(response.getField(VisitorsFields.ARRANGE_NO) + "");

        item.setVisitorName(response.getField(VisitorsFields.VISITORS_NAME) + "");
        item.setInvitationCode(response.getField(VisitorsFields.INVITATION_CODE) + "");
        item.setAccountCode(response.getField(VisitorsFields.ACCOUNT_CODE) + "");
        item.setMobile(response.getField(VisitorsFields.MOBILE) + "");
        // setVisitorName runs twice; the VISITORNAME value, set last, is what the item keeps.
        item.setVisitorName(response.getField(VisitorsFields.VISITORNAME) + "");

        return item;
    }

    /**
     * @param response 二维码查询 数据
     */
    private MultipleItemEntity setDate(String response) {
        MultipleItemEntity entity = null;
        // An empty body shows the lookup error and returns null, which the success handler treats
        // as nothing to open.
        if (ObjectUtils.isEmpty(response)) {
            TyjSnackBar.showError("二维码查询失败");
            return null;
        }
        JSONObject mJSONObject = JSON.parseObject(response);
        // All fields are read from the data object. A body without it, or with an empty one, ends
        // the same way as an empty body.
        JSONObject data = mJSONObject.getJSONObject("data");
        if (ObjectUtils.isEmpty(data)) {
            TyjSnackBar.showError("二维码查询失败");
            return null;
        }
        String id = data.getString("id");
        String featureId = data.getString("featureId");
        String mTyp = data.getString("type");
        // The raw type text is mapped to a VisitorType, and the entity stores that enum rather
        // than the string.
        Dao_Content.VisitorType type = Dao_Content.VisitorType.getExamType(mTyp);
        String invitationTime = data.getString("invitationTime"); // 预约时间
        String createTime = data.getString("createTime");
        String visitorGatingCodes = data.getString("visitorGatingCodes");//访客门禁卡号
        String companyId = data.getString("companyId");
        String projectId = data.getString("projectId");
        String buildingId = data.getString("buildingId");
        String buildingFullName = data.getString("buildingFullName");// 楼栋名称
        String arrangeNo = data.getString("arrangeNo");

        String visitorsName = data.getString("visitorsName");
        String invitationCode = data.getString("invitationCode");
        String accountCode = data.getString("accountCode");
        String mobile = data.getString("mobile");
        String visitorName = data.getString("visitorName");

        /**
         * 按预约日期与今天比较区分访客类型
         */
        int visitorTypeInt = 0;
        // Without an invitation time the type stays 0, so the record opens as today's visitor.
        if (!StringUtils.isEmpty(invitationTime)) {
            // Today is formatted and reparsed with yyyy-MM-dd so that, like the invitation time,
            // it carries only the date part before the two are compared.
            String newDate = TimeUtil.dateToString(new Date(), "yyyy-MM-dd");
            Long newDateLong = TimeUtil.stringToDate(newDate, "yyyy-MM-dd").getTime();
            Long invitationTimeLong = TimeUtil.stringToDate(invitationTime, "yyyy-MM-dd").getTime();
            // Equal text means today (0); otherwise the millis decide. An invitation dated the day
            // after today is 86,400,000 ms later, so newDateLong < invitationTimeLong and the type
            // is 1. One dated the day before gives 2.
            if (StringUtils.equals(newDate, invitationTime)) {
                visitorTypeInt = 0;//  0 "今日访客"
            } else if (newDateLong < invitationTimeLong) {
                visitorTypeInt = 1;//  1"预约访客"
            } else if (newDateLong > invitationTimeLong) {
                visitorTypeInt = 2;//  2"历史访客"
            }
        }

        // The item type is always ITEM_VISITORS_TODAY_LIST whatever the computed class;
        // VISITOR_TYPE carries the 0, 1 or 2 result for the success handler.
        entity = MultipleItemEntity.builder()
                .setItemType(ItemType.ITEM_VISITORS_TODAY_LIST)
                .setField(VisitorsFields.ID, id)
                .setField(VisitorsFields.TYPE, type)
                .setField(VisitorsFields.FEATUREID, featureId)

                .setField(VisitorsFields.INVITATION_TIME, invitationTime)
                .setField(VisitorsFields.CREATE_TIME, createTime)
                .setField(VisitorsFields.VISITOR_GATING_CODES, visitorGatingCodes)
                .setField(VisitorsFields.COMPANY_ID, companyId)
                .setField(VisitorsFields.PROJECT_ID, projectId)
                .setField(VisitorsFields.BUILDING_ID, buildingId)
                .setField(VisitorsFields.BUILDING_FULL_NAME, buildingFullName)
                .setField(VisitorsFields.ARRANGE_NO, arrangeNo)

                .setField(VisitorsFields.VISITORS_NAME, visitorsName)
                .setField(VisitorsFields.INVITATION_CODE, invitationCode)
                .setField(VisitorsFields.ACCOUNT_CODE, accountCode)
                .setField(VisitorsFields.MOBILE, mobile)
                .setField(VisitorsFields.VISITORNAME, visitorName)
                .setField(VisitorsFields.VISITOR_TYPE, visitorTypeInt)
                .build();
        return entity;

    }

}
