/*
 * Turns scanned JSON text into a list item that carries a single TAG field.
 */
package com.zalsabex.property.ui.scanner;

import com.alibaba.fastjson.JSON;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

/**
 * @备注 二维码解析工具
 */

public class ScannerConverter {
    public MultipleItemEntity convert(TyjDelegate delegate, String json) {
        String Tag="";
        try {
            final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            // fastjson's getString returns null when the "Tag" key is absent.
            Tag = jsonObject.getString("Tag");

        } catch (Exception ignored) {
        }
        // If parsing throws, for example on text that is not JSON, Tag keeps its empty-string
        // default.
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(ScannerFields.TAG, Tag)
                .build();
        return entity;
    }
}
