// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a point of interest the map was tapped on (the stand-in shows none).
package com.baidu.mapapi.map;

public final class MapPoi {
}
