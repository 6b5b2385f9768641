// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): base of the things that can be put on a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
