// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK start-up call, which needs no work here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Empty here; Baidu's initialize sets up the map SDK before any MapView is used.
	 */
	public static void initialize(Context context) {
	}
}
