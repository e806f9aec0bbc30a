package com.zalsabex.property.ec.ui.discover;

/**
 * 描述：发现
 */

public class DiscoverDelegate {
}
