// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): answer of a biking route search (the project never asks for one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
