package com.zalsabex.property.ec.util.list;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to beans and back (fastjson).
 */
public class JsonUtils {

    /**
     * The bean the text describes, or null when the text is empty or no valid JSON.
     */
    public static <T> T json2bean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String bean2json(Object bean) {
        return JSON.toJSONString(bean);
    }
}
