/*
 * Renders each ParentProperty as an item_parent_propert row whose single text joins the parent
 * name and the parent code, dropping whichever one is empty.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ParentPropertyBean;

public class ParentPropertyAdapter extends BaseQuickAdapter<ParentPropertyBean.ParentProperty, BaseViewHolder> {
    public ParentPropertyAdapter() {
        super(R.layout.item_parent_propert);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentPropertyBean.ParentProperty parentProperty) {
        // A null entry returns without setting tv_name.
        if (null == parentProperty) return;
        String parentName = TextUtils.isEmpty(parentProperty.getParentName()) ? "" : parentProperty.getParentName();
        String parentCode = TextUtils.isEmpty(parentProperty.getParentCode()) ? "" : parentProperty.getParentCode();
        String content = "";
        // There are four cases: both empty gives empty text, name only gives the name, code only
        // gives the code, and both are joined by a full-width comma, so name B1 with code P01
        // shows as B1，P01.
        if (TextUtils.isEmpty(parentName) && TextUtils.isEmpty(parentCode)) {
            content = "";
        } else if (!TextUtils.isEmpty(parentName) && TextUtils.isEmpty(parentCode)) {
            content = parentName;
        } else if (!TextUtils.isEmpty(parentName) && !TextUtils.isEmpty(parentCode)) {
            content = parentName + "，" + parentCode;
        } else {
            content = parentCode;
        }
        helper.setText(R.id.tv_name, content);
    }
}
