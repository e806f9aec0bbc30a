/*
 * Stand-in for the Baidu search SDK's SuggestionSearchOption.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    /**
     * City never filters these stub suggestions.
     */
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
