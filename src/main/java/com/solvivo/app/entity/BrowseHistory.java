/*
 * A browse-history row: separate _id and id fields, a name and type, region, province, city and
 * area strings, and a selection flag.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 浏览记录，保存在tudi.db的BrowseHistory表
 */
public class BrowseHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	public String _id;
	public String id;
	public String name;
	public String type;
	public String sRegion;
	public String sProvince;
	public String sCity;
	public String sArea;
	public boolean selected;

	public BrowseHistory() {
	}

	/**
	 * Sets only id; every other field keeps its Java default of null or false.
	 */
	public BrowseHistory(String id) {
		this.id = id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
}
