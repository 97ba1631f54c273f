// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): the map's markers, info window, status and listeners.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	private LatLng target = new LatLng(39.915, 116.404);
	private float zoom = 12, minZoom = 3, maxZoom = 21;
	OnMapStatusChangeListener statusListener;
	OnMarkerClickListener markerListener;
	OnMapClickListener mapClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	/** The two levels may come in either order. */
	public void setMaxAndMinZoomLevel(float a, float b) {
		maxZoom = Math.max(a, b);
		minZoom = Math.min(a, b);
		zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
		statusListener = l;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapClickListener = l;
	}

	public void clear() {
		markers.clear();
		infoWindow = null;
		invalidate();
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		invalidate();
		return marker;
	}

	/**
	 * Moves the map without a gesture: no change starts, so listeners only hear that the status
	 * settled (onMapStatusChangeFinish).
	 */
	public void setMapStatus(MapStatusUpdate update) {
		moveTo(update.target, update.zoom);
		if (statusListener != null)
			statusListener.onMapStatusChangeFinish(getMapStatus());
	}

	/**
	 * This stub jumps straight to the new status, unlike the Baidu SDK, which animates the move.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		invalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		invalidate();
	}

	/**
	 * There are no map tiles: this stub only keeps a centre and a clamped zoom, and redraws the
	 * view.
	 */
	void moveTo(LatLng newTarget, float newZoom) {
		if (newTarget != null)
			target = newTarget;
		if (!Float.isNaN(newZoom))
			zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
		invalidate();
	}

	void invalidate() {
		view.invalidate();
	}
}
