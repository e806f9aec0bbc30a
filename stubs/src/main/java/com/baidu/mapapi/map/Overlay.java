/*
 * Stand-in for the Baidu map SDK's Overlay: something added to the map; keeps its extra info.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
