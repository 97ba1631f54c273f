/*
 * Groups a list of date layers under one area and carries that area's id, name and selection flag.
 * Every field is public and can also be set through its setter.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区域层：统计数据按区域分组的日期层，及区域选择项
 */
public class AreaLayer implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public List<DateLayer> dateList;
	public String areaId;
	public String areaName;
	public boolean selected;

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it show here.
	 */
	public void setDate(List<DateLayer> dateList) {
		this.dateList = dateList;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
}
