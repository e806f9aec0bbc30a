/*
 * Builds the workbench tile entities from two parallel arrays. Index i pairs imgs[i] with
 * names[i], and that index also becomes the entity ID that the adapter and the click listener
 * depend on.
 */
package com.zalsabex.property.ec.ui.main.discover;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class DiscoverConverter extends DataConverter {

    public  int []imgs={R.mipmap.ic_release_rules_,R.mipmap.ic_gate_controller,R.mipmap.ic_vehicle,R.mipmap.ic_electricity_consumption,R.mipmap.ic_use_water,R.mipmap.ic_major_customers,R.mipmap.ic_visitor};
    public  String []names={"放行条","门控机","车辆","用电","用水","重要客户","访客"};
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The loop bound comes only from imgs, so a names array shorter than imgs would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < imgs.length; i++) {
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(16)
                    .setField(MultipleFields.IMAGE_URL, imgs[i])
                    .setField(MultipleFields.TITLE,names[i])
                    .setField(MultipleFields.ID, i)
                    .setField(MultipleFields.SPAN_SIZE,3)
                    .build();

            ENTITIES.add(entity);
        }
        return ENTITIES;
    }

}
