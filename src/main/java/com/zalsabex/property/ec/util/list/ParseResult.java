package com.zalsabex.property.ec.util.list;

/**
 * The older screens' name for JsonUtils: ParseResult.json2bean(response, Bean.class).
 */
public class ParseResult extends JsonUtils {
}
