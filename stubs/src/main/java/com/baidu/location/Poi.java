/*
 * Stand-in for the Baidu location SDK's Poi: a name from the baidu.location.pois system property.
 */
package com.baidu.location;

public class Poi {

    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
