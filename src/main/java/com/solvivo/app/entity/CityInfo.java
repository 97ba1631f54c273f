/*
 * City record whose public fields CityDBHelper reads by reflection to build the columns of its
 * tdzr, zpg and xmzr tables, each field becoming TEXT, including the areaList list. Changing the
 * fields affects only tables created afterwards.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.List;

public class CityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Code; // 地区编码
	public String RegionID; // 城市编号
	public String RegionName; // 城市名字
	public String ProvinceName; // 省份名字
	public String CityName; // 地级市名字
	public String AreaName; // 区县名字
	public String FatherCode;
	public String Level;
	public String FirstCharacter;
	public String IsHot;
	public String districtIds;
	public String code;
	public String name;
	public List<AreaInfo> areaList;

	/**
	 * Prints ten fields and leaves out districtIds, code, name and areaList.
	 */
	@Override
	public String toString() {
		return "CityInfo [Code=" + Code + ", RegionID=" + RegionID + ", RegionName=" + RegionName + ", ProvinceName=" + ProvinceName + ", CityName=" + CityName
				+ ", AreaName=" + AreaName + ", FatherCode=" + FatherCode + ", Level=" + Level + ", FirstCharacter=" + FirstCharacter + ", IsHot=" + IsHot + "]";
	}

	public void setAreaList(List<AreaInfo> areaList) {
		this.areaList = areaList;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Assigns the upper-case Code field, the one that toString prints.
	 */
	public void setCode(String code) {
		this.Code = code;
	}
}
