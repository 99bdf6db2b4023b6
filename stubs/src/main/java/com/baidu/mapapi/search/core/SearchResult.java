// Stand-in for the Baidu map SDK (native, not served): base of search results with an error code.
package com.baidu.mapapi.search.core;

/** {@link #error} is NO_ERROR on success. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
