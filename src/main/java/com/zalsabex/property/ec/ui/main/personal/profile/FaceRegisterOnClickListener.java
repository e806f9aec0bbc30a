/*
 * Dispatches taps in the face-management list by the tapped item's id. Id 1 pushes FaceAddDelegate
 * onto the owning delegate's stack, and id 2 shows the protocol popup over that delegate. Other
 * ids, long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.ui.main.personal.profile.popupWindow.ProtocolPopup;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 人脸管理：1 查询人脸（人脸登记页先查询已有人脸），2 人脸登记（先同意人脸信息协议）
 */
public class FaceRegisterOnClickListener extends SimpleClickListener {
    /**
     * The owning screen, which navigates for id 1 and hosts the popup for id 2.
     */
    private final FaceManageDelegate DELEGATE;

    public FaceRegisterOnClickListener(FaceManageDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        // Matching on the item's id, not its position, keeps each action tied to its item if the
        // list order changes.
        switch (bean.getId()) {
            case 1:
                DELEGATE.getSupportDelegate().start(new FaceAddDelegate());
                break;
            case 2:
                new ProtocolPopup(DELEGATE).showPopupWindow();
                break;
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
}
