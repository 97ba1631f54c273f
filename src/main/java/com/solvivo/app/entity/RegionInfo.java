/*
 * Carries one region's name and its CityInfo list in public fields that have setters but no
 * getters, so readers access the fields directly.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取国家大区信息
 * 
 * 
 */
public class RegionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public List<CityInfo> cityList;

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityInfo> cityList) {
		this.cityList = cityList;
	}
}
