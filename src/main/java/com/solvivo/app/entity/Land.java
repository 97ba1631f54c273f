/*
 * Parcel record whose public fields are assigned directly and also read by reflection in DBHelper,
 * which turns each field, including the boolean selected, into a TEXT column of the Land table.
 * Changing the fields changes only tables created afterwards. Existing databases keep their
 * columns unless onUpgrade alters them, as step 6 does for scanFlag.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class Land implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String type;
	public String name;
	public String iID;
	public String sItemName;
	/**
	 * DBHelper's step 7 selects sParcelId, sParceName, iID, sItemName, currentFlag, scanFlag and
	 * selected from this table by name, matched without regard to case. Renaming any of these
	 * breaks that copy for databases rebuilt at step 5.
	 */
	public String sParceName;// 用于匹配语音地块名
	public String sParcelId;
	public String sArea;
	public String sCity;
	public String sProvince;
	public String scanFlag;

	public String currentFlag;

	public String sRemiseWay; // 出让方式key值

	// ---------AG用-------
	public String iBuildArea; // 建筑面积
	public String iFinancingPrice;// 价格
	public String iItemTypeLandUse; // 土地用途key值

	public String sImg; // 图片
	public String sTitle;
	// ---------PG用-------
	public String sDealStatus; // 土地状态key值
	public String sRegion;

	public String Land_id;
	public String Land_SparcelId; // 宗地编号：ParcelID
	public String Land_sParcelSN; // 地块编号：ParcelSN供测试使用匹配相同地块。
	public String Land_sProvince; // 地块所在省份
	public String Land_sCity; // 地块所在城市
	public String Land_sDistrict; // 地块所在区域
	public String Land_sDealStatus; // 地块状态：DealStatus
	public String Land_sParcelName; // 地块名称（地块所在城市+位置信息），ParcelName
	public String Land_fCoordinateBX; // 地块坐标baiduX
	public String Land_fCoordinateBY; // 地块坐标baiduY

	// 原 地块匹配 结果
	public String ishavepic;

	// ----------AG收储用--------
	public String dStartDate; // 起始时间底价
	public String dPublishTime; // 发布时间
	public String fPlanningArea; // 规划建面
	public String sImgUrl; // AG用 图片
	// ----------PG收储筛选用----
	public String fParcelArea; // 总面积

	public String isHaveImg;
	public String fCoordinateBX; // 如果有值就说明有地图显示
	public String fCoordinateBY;
	public String distance;

	public boolean selected;
	// 使用类型
	public String iObjType;
	public String sParcelConforming; // PG供销地块类型

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

}
