/*
 * Renders place search results in the shared row layout, with a distance band plus the address as
 * the description and the place name as the title. The distance comes from the wrapper bean, not
 * from the map result's own field. No selection mark is set in this adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.NearbyPoi;

public class SearchPoiInfoAdapter extends BaseQuickAdapter<NearbyPoi, BaseViewHolder> {

    public SearchPoiInfoAdapter() {
        super(R.layout.item_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyPoi item) {
        PoiInfo poiInfo = item.getPoiInfo();
        // The cast truncates before banding. For example, 1500.9 becomes 1500 and is shown as
        // "1.5km".
        int distance = (int) item.getDistance();
        String dis;
        if (distance < 100) {
            dis = "100m内";
        } else if (distance > 1000) {
            double round = Math.round(distance * 10.0) / 10000.0;
            dis = round + "km";
        } else {
            dis = distance + "m";
        }
        dis = dis + " | " + poiInfo.getAddress();
        helper.setText(R.id.tv_desc, dis);
        helper.setText(R.id.tv_name, poiInfo.getName());
    }
}
