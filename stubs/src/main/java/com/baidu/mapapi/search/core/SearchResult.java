/*
 * Stand-in for the Baidu search SDK's SearchResult: the base of a search answer, carrying its error
 * state. The stand-in searches always answer without an error.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
