/*
 * Shows the action menu for one meter, fading in and out. The constructor keeps the meter bean
 * along with its name, code, size and level. It sends six menu rows to one click handler and shows
 * either the enable row or the suspend row depending on the meter's state. Each click dismisses
 * the menu and then either opens the matching screen on the owning delegate or, for delete, opens
 * MeterDelPopup.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.popupWindow;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.WattHourHistoricalReadingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch.ChangeTheWatchDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.disconnected.TableDisconnected;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.TableEditDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.enable.TableEnableDelegate;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import razerdp.basepopup.BasePopupWindow;

@SuppressWarnings(value = "ALL")
public class TitleMenuPopup extends BasePopupWindow implements View.OnClickListener {
    TyjDelegate DELEGATE;
    /**
     * Level, name, code and size are passed on only to the edit screen.
     */
    private int level = 0;
    private String mParentTableCode = "";
    private String meterName = "";
    private String size="";

    TextInputEditText ed_Text;

    private ParentMeterBean parentMeterBean;


    public TitleMenuPopup(TyjDelegate mTyjDelegate, String name, String code,String size, int mLevel
    ,ParentMeterBean parentMeterBean) {
        super(mTyjDelegate.getContext());
        this.DELEGATE = mTyjDelegate;
        this.level = mLevel;
        this.parentMeterBean=parentMeterBean;
        this.meterName = name;
        this.mParentTableCode = code;
        this.size=size;


        LinearLayout ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        LinearLayout ll_change_the_watch = (LinearLayout) findViewById(R.id.ll_change_the_watch);
        LinearLayout ll_enable = (LinearLayout) findViewById(R.id.ll_enable);
        LinearLayout ll_suspend = (LinearLayout) findViewById(R.id.ll_suspend);
        LinearLayout ll_historical_reading = (LinearLayout) findViewById(R.id.ll_historical_reading);
        LinearLayout ll_delete = (LinearLayout) findViewById(R.id.ll_delete);


        // All six rows share this popup as their listener, and onClick tells them apart by view
        // id.
        setViewClickListener(this ,ll_delete,ll_edit, ll_change_the_watch, ll_enable,ll_suspend, ll_historical_reading);


        // When the state is empty, neither row is touched and both keep the visibility the layout
        // gives them. Otherwise exactly one is shown: suspend when the state equals ENABLE by ==,
        // and enable for any other state.
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())){
            if (parentMeterBean.getState()== Dao_Content.stateType.ENABLE){
                ll_enable.setVisibility(View.GONE);
                ll_suspend.setVisibility(View.VISIBLE);
            }else{
                ll_enable.setVisibility(View.VISIBLE);
                ll_suspend.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_title_menu);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_edit) { //修改
            // Each branch dismisses the menu first and then starts its target screen.
            dismiss();
            // Edit is the only screen that gets the level, name, code and size as well as the
            // bean. Like the change, enable and suspend screens, it is started with the extra
            // argument 2.
            DELEGATE.getSupportDelegate().start(
                    TableEditDelegate.
                            newInstance(level, meterName, mParentTableCode,size,parentMeterBean), 2);

        } else if (i == R.id.ll_change_the_watch) { //换表
            dismiss();
            DELEGATE.getSupportDelegate().start(
                    ChangeTheWatchDelegate.
                            newInstance(parentMeterBean), 2);


        } else if (i == R.id.ll_enable) {   //启用
            dismiss();
            DELEGATE.getSupportDelegate().start(
                    TableEnableDelegate.
                            newInstance(parentMeterBean), 2);
        } else if (i == R.id.ll_suspend) { //停用示数
            dismiss();
            DELEGATE.getSupportDelegate().start(
                    TableDisconnected.
                            newInstance(parentMeterBean), 2);


        } else if (i == R.id.ll_historical_reading) { //历史揄数

            dismiss();

            // Historical reading receives only the meter code and is started with the one-argument
            // start, unlike the other screens.
            DELEGATE.getSupportDelegate().start(WattHourHistoricalReadingDelegate.
                    newInstance(parentMeterBean.getMeterCode())
                    );

        }else if (i == R.id.ll_delete) {
            dismiss();
            // Delete opens the confirmation popup with the same delegate and bean. The delete
            // request is sent only if that popup is confirmed.
            new  MeterDelPopup(DELEGATE,parentMeterBean).
                    showPopupWindow();

        }

    }



}
