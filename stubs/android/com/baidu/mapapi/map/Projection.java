// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): turns view pixels into map points (Web Mercator, 256 px tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public LatLng fromScreenLocation(Point p) {
		MapStatus s = map.getMapStatus();
		double scale = 256 * Math.pow(2, s.zoom);
		double x = worldX(s.target.longitude) * scale + p.x - s.targetScreen.x;
		double y = worldY(s.target.latitude) * scale + p.y - s.targetScreen.y;
		double lng = x / scale * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
		return new LatLng(lat, lng);
	}

	Point toScreenLocation(LatLng p) {
		MapStatus s = map.getMapStatus();
		double scale = 256 * Math.pow(2, s.zoom);
		return new Point((int) Math.round((worldX(p.longitude) - worldX(s.target.longitude)) * scale) + s.targetScreen.x,
				(int) Math.round((worldY(p.latitude) - worldY(s.target.latitude)) * scale) + s.targetScreen.y);
	}

	private static double worldX(double lng) {
		return (lng + 180) / 360;
	}

	private static double worldY(double lat) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
	}
}
