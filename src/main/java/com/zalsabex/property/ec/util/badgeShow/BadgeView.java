package com.zalsabex.property.ec.util.badgeShow;

/**
 * Entry point of the red-dot badges (unsynchronised meter readings): hands out the one
 * Configurator.
 */
public class BadgeView {

    protected BadgeView() {
    }

    public static Configurator init() {
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }
}
