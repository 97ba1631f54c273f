/*
 * Record of fourteen public string fields, set and read mostly by direct access. Seven fields have
 * setters and four have getters. Because every field is public, these accessors add no checks, and
 * the fields without them can be reached only directly.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class DateLayer implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;

	public String iCount;
	public String time;
	public String fPlanningArea;
	public String pingjunloumianjia;
	public String fFloorPrice;
	public String yijia;
	public String pinjunyijialv;
	public String jiansheyongdi;
	public String guihuajianzhu;
	public String fBuildArea;
	public String fClosingCost;
	public String tudichurangjin;
	public String zongshu;

	public void setiCount(String iCount) {
		this.iCount = iCount;
	}

	public String getiCount() {
		return iCount;
	}

	public void setYijia(String yijia) {
		this.yijia = yijia;
	}

	public String getYijia() {
		return yijia;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setfBuildArea(String fBuildArea) {
		this.fBuildArea = fBuildArea;
	}

	public void setfClosingCost(String fClosingCost) {
		this.fClosingCost = fClosingCost;
	}

	public void setfFloorPrice(String fFloorPrice) {
		this.fFloorPrice = fFloorPrice;
	}

	public void setfPlanningArea(String fPlanningArea) {
		this.fPlanningArea = fPlanningArea;
	}

	/**
	 * Of the four f-prefixed fields, only fBuildArea and fClosingCost have getters; fFloorPrice
	 * and fPlanningArea are read directly.
	 */
	public String getfBuildArea() {
		return fBuildArea;
	}

	public String getfClosingCost() {
		return fClosingCost;
	}
}
