/*
 * Action menu popup for a single meter. The constructor stores the meter data, wires all six
 * action rows to this listener, and shows either the enable row or the suspend row depending on
 * the meter's state. Each click first dismisses the popup and then opens the matching screen
 * through the owning delegate: edit, change meter, enable, suspend or reading history. The delete
 * row opens MeterDelPopup instead.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.popupWindow;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalReadingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.changeTheWatch.ChangeTheWatchDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected.TableDisconnected;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.TableEditDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.enable.TableEnableDelegate;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import razerdp.basepopup.BasePopupWindow;
import me.yokeyword.fragmentation.ISupportFragment;

public class TitleMenuPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Owning screen, used for the popup's context and to start the next screens.
     */
    TyjDelegate DELEGATE;

    /**
     * Level, name, parent code and size are kept only to pass on to TableEditDelegate.
     */
    private int level = 0;
    private String mParentTableCode = "";
    private String meterName = "";
    private String size = "";
    TextInputEditText ed_Text;
    private ParentMeterBean parentMeterBean;

    public TitleMenuPopup(TyjDelegate delegate, String name, String parentTableCode, String sizes, int Level, ParentMeterBean parentMeterBean) {
        super(delegate.getContext());
        DELEGATE = delegate;
        level = Level;
        this.parentMeterBean = parentMeterBean;
        meterName = name;
        mParentTableCode = parentTableCode;
        size = sizes;
        LinearLayout ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        LinearLayout ll_change_the_watch = (LinearLayout) findViewById(R.id.ll_change_the_watch);
        LinearLayout ll_enable = (LinearLayout) findViewById(R.id.ll_enable);
        LinearLayout ll_suspend = (LinearLayout) findViewById(R.id.ll_suspend);
        LinearLayout ll_historical_reading = (LinearLayout) findViewById(R.id.ll_historical_reading);
        LinearLayout ll_delete = (LinearLayout) findViewById(R.id.ll_delete);

        // Registers this popup as the click listener on all six action rows, which onClick tells
        // apart by view id.
        setViewClickListener(TitleMenuPopup.this, ll_delete,ll_edit, ll_change_the_watch, ll_enable, ll_suspend, ll_historical_reading);

        // With an empty state, both rows keep the visibility set in the layout.
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
            // An ENABLE state shows only suspend, and any other non-empty state shows only enable.
            if (parentMeterBean.getState() == Dao_Content.stateType.ENABLE) {
                ll_enable.setVisibility(View.GONE);
                ll_suspend.setVisibility(View.VISIBLE);
            } else {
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
    public void onClick(View layout) {

        int id = layout.getId();
        if (id == R.id.ll_edit) {
            // Every branch dismisses the popup before moving on, so it is not left over the new
            // screen.
            dismiss();
            // The literal 2 is passed in the launch-mode position, the same argument that the
            // other branches fill with SINGLETASK.
            DELEGATE.getSupportDelegate().start(TableEditDelegate.newInstance
                    (level, meterName, mParentTableCode, size,parentMeterBean), 2);
        } else if (id == R.id.ll_change_the_watch) {
            dismiss();
            // SINGLETASK reuses a matching screen already on the stack instead of stacking another
            // copy.
            DELEGATE.getSupportDelegate().start(ChangeTheWatchDelegate.newInstance(parentMeterBean), ISupportFragment.SINGLETASK);
        } else if (id == R.id.ll_enable) {
            dismiss();
            DELEGATE.getSupportDelegate().start(TableEnableDelegate.newInstance(parentMeterBean), ISupportFragment.SINGLETASK);
        } else if (id == R.id.ll_suspend) {
            dismiss();
            DELEGATE.getSupportDelegate().start(TableDisconnected.newInstance(parentMeterBean), ISupportFragment.SINGLETASK);
        } else if (id == R.id.ll_historical_reading) {
            dismiss();
            // Reading history gets only the meter code and uses the default launch mode.
            DELEGATE.getSupportDelegate().start(HistoricalReadingDelegate.newInstance(parentMeterBean.getMeterCode()));
        } else if (id == R.id.ll_delete) {
            dismiss();
            // Delete does not post anything directly; it opens a confirmation popup tied to the
            // same delegate and meter.
            new MeterDelPopup(DELEGATE,parentMeterBean).showPopupWindow();
        }
    }


}
