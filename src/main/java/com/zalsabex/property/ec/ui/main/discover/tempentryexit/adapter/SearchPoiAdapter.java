/*
 * Renders search suggestions in the same row layout used for nearby places. It builds a distance
 * band plus the address as the description, and uses the suggestion key as the title. Unlike the
 * nearby-place adapter, it reads distance from the wrapper bean rather than from the map result.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.SuggestionBean;

public class SearchPoiAdapter extends BaseQuickAdapter<SuggestionBean, BaseViewHolder> {

    public SearchPoiAdapter() {
        super(R.layout.item_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionBean item) {
        SuggestionResult.SuggestionInfo suggestionInfo = item.getSuggestionInfo();
        // The cast drops fractional metres before banding. For example, 99.9 becomes 99 and shows
        // the within-100m label, while 1000.7 becomes 1000 and shows "1000m".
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
        dis = dis + " | " + suggestionInfo.getAddress();
        helper.setText(R.id.tv_desc, dis);
        // The title comes from the suggestion key, the text that was matched.
        helper.setText(R.id.tv_name, suggestionInfo.getKey());
    }
}
