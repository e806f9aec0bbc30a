package com.zalsabex.property.ec.util.config;

import com.zalsabex.property.ec.util.badgeShow.BadgeView;

/**
 * The attendance screens' name for BadgeView (init and getConfigurator of the badges).
 */
public class EcInitializer extends BadgeView {
}
