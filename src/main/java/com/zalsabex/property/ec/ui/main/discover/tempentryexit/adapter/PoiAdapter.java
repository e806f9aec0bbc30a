/*
 * Renders one nearby place per row, with a distance band, the address and the name. It also shows
 * a selection mark that follows the bean's own selected flag. The adapter keeps no state of its
 * own, so selection changes only appear once the host updates the bean and refreshes the list.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.PoiSelectBean;

public class PoiAdapter extends BaseQuickAdapter<PoiSelectBean, BaseViewHolder> {

    public PoiAdapter() {
        super(R.layout.item_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiSelectBean item) {
        PoiInfo poiInfo = item.getPoiInfo();
        int distance = poiInfo.getDistance();
        String dis;
        // There are three bands. Anything under 100 gets the fixed within-100m label. Exactly 1000
        // still falls into the metre branch and prints "1000m".
        if (distance < 100) {
            dis = "100m内";
        } else if (distance > 1000) {
            // Since distance is an int, distance * 10.0 is already whole, so the rounding changes
            // nothing and the result is distance / 1000. For example, 1234 gives 12340 / 10000.0 =
            // 1.234, shown as "1.234km".
            double round = Math.round(distance * 10.0) / 10000.0;
            dis = round + "km";
        } else {
            dis = distance + "m";
        }
        String s = dis + " | " + poiInfo.getAddress();
        helper.setText(R.id.tv_desc, s);
        helper.setText(R.id.tv_name, poiInfo.getName());
        // The selected mark is shown only when the bean is flagged as selected.
        helper.setVisible(R.id.iv_selected, item.isSelected());
    }
}
