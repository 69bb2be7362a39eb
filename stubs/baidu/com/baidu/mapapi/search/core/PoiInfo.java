// Stand-in for the unserved Baidu map search SDK.
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
