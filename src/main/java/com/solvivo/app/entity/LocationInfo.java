/*
 * Holds coordinates fixed at construction plus city and address text that can change. The text
 * getters never return null: both fields start empty, and the setters turn null into an empty
 * string.
 */
package com.solvivo.app.entity;

/**
 * 定位结果：经纬度、城市与地址
 */
public class LocationInfo {
	private double latitude;
	private double longitude;
	private String city = "";
	private String locationDesc = "";

	public LocationInfo(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city == null ? "" : city;
	}

	public String getLocationDesc() {
		return locationDesc;
	}

	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc == null ? "" : locationDesc;
	}
}
