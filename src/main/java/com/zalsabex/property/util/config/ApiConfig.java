package com.zalsabex.property.util.config;

import com.zalsabex.property.util.constant.HttpConstants;

/**
 * The newer screens' name for HttpConstants (hosts of the current environment).
 */
public class ApiConfig extends HttpConstants {
}
