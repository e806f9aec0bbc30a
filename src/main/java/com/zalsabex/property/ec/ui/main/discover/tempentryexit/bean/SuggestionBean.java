/*
 * A search suggestion, with its distance in metres from the map center.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean;

import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * Pairs a map search suggestion with a distance; the suggestion object is kept as given and
 * nothing here computes the distance.
 */
public class SuggestionBean {
    private SuggestionResult.SuggestionInfo suggestionInfo;
    /**
     * A primitive double, so an unset distance reads 0.0, the same as a place right at the map
     * center.
     */
    private double distance;

    public SuggestionResult.SuggestionInfo getSuggestionInfo() {
        return suggestionInfo;
    }

    public void setSuggestionInfo(SuggestionResult.SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
