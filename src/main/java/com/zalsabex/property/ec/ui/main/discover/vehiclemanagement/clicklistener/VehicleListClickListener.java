/*
 * Handles taps on vehicle list rows. It reads the tapped entity from the adapter's data and copies
 * its fields into a VehicleInfoRecord. It then starts VehicleDetailsDelegate with that record
 * through the delegate passed in at construction. Long clicks and child-view clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.clicklistener;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.VehicleDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleInfoRecord;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleListFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.Collections;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class VehicleListClickListener extends SimpleClickListener {
    /**
     * Delegate whose support delegate starts the details screen.
     */
    private final TyjDelegate DELEGATE;

    public VehicleListClickListener(TyjDelegate delegate) {
        DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<MultipleItemEntity> data = adapter.getData();
        // The position indexes the adapter's data list directly, with no offset applied.
        MultipleItemEntity bean = data.get(position);
        // launch mode 2: single task
        DELEGATE.getSupportDelegate()
                .start(VehicleDetailsDelegate.newInstance(copyClass(bean)), ISupportFragment.SINGLETASK);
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
     * Copies an entity's fields into a VehicleInfoRecord as strings. Every field except reason and
     * origin is converted with toString, so the entity must hold a non-null value for each of them
     * or the copy throws.
     */
    public VehicleInfoRecord copyClass(MultipleItemEntity bean) {
        VehicleInfoRecord newBean = new VehicleInfoRecord();
        newBean.setAnnexPath(bean.getField(VehicleListFields.ANNEX_PATH).toString());
        newBean.setApprovedPassengersCapacity(bean.getField(VehicleListFields.APPROVED_PASSENGERS_CAPACITY).toString());
        newBean.setBrand(bean.getField(VehicleListFields.BRAND).toString());
        newBean.setId(bean.getField(VehicleListFields.ID).toString());
        newBean.setCompanyId(bean.getField(VehicleListFields.COMPANY_ID).toString());
        newBean.setProjectId(bean.getField(VehicleListFields.PROJECT_ID).toString());
        newBean.setInformant(bean.getField(VehicleListFields.INFORMANT).toString());
        newBean.setPlateNo(bean.getField(VehicleListFields.PLATE_NO).toString());
        newBean.setOwners(bean.getField(VehicleListFields.OWNERS).toString());
        newBean.setVehicleType(bean.getField(VehicleListFields.VEHICLE_TYPE).toString());
        newBean.setBrand(bean.getField(VehicleListFields.BRAND).toString());
        newBean.setModel(bean.getField(VehicleListFields.MODEL).toString());
        newBean.setVin(bean.getField(VehicleListFields.VIN).toString());
        newBean.setEngineNo(bean.getField(VehicleListFields.ENGINE_NO).toString());
        newBean.setRegisterDate(bean.getField(VehicleListFields.REGISTER_DATE).toString());
        newBean.setIssueDate(bean.getField(VehicleListFields.ISSUE_DATE).toString());
        newBean.setColor(bean.getField(VehicleListFields.COLOR).toString());
        newBean.setStatus(bean.getField(VehicleListFields.STATUS).toString());
        // A null reason ends up as an empty string through the inner null check; a non-null reason
        // is stored through toString.
        if (ObjectUtils.isEmpty(Collections.singleton(bean.getField(VehicleListFields.REASON)))) {
            newBean.setReason("");
        } else {
            if (bean.getField(VehicleListFields.REASON) != null) {
                newBean.setReason(bean.getField(VehicleListFields.REASON).toString());
            } else {
                newBean.setReason("");
            }
        }
        // Origin follows the same rule as reason: null becomes an empty string, and any other
        // value is stored through toString.
        if (ObjectUtils.isEmpty(Collections.singleton(bean.getField(VehicleListFields.ORIGIN)))) {
            newBean.setOrigin("");
        } else {
            if (bean.getField(VehicleListFields.ORIGIN) != null) {
                newBean.setOrigin(bean.getField(VehicleListFields.ORIGIN).toString());
            } else {
                newBean.setOrigin("");
            }
        }
        return newBean;
    }
}
