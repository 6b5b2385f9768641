// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): answer of an address-to-position search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
