/*
 * Detail record of public string fields set and read directly. No serialVersionUID is declared, so
 * Java derives one from the class shape. Adding, removing or renaming a field then makes earlier
 * serialized instances fail to load with InvalidClassException.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class LandDetailsNew implements Serializable {
	public String iID;

	public String iItemTypeLandUse; // 土地用途
	public String iItemLandTypeUseID;

	public String iFinancingPrice; // 起始价
	public String iTransferFormFinancingForm; // 出让方式
	public String iTransferFormFinancingFormID;
	public String dPublishTime; // 发布时间
	/**
	 * Some names start upper-case, as IBuildArea and SCity, and others lower-case, as iID; Java
	 * treats these as distinct, so any mapping by name must match each spelling exactly.
	 */
	public String IBuildArea; // 建筑面积
	public String ILandArea; // 总面积
	public String IOverGroundBuildArea; // 地上计容面积
	public String IUnderGroundBuildArea; // 地下计容面积
	public String IBuildUseArea; // 地上面积
	public String ILandUseYear; // 出让年限
	public String ICurrentLandUseYear;
	public String ILimitedHeight; // 限制高度
	public String sFinancingImages;
	public String sFinancingImages_o; // 沙盘图url接上这个，就是沙盘的大图
	public String isfavorite; // 是否收藏
	public String mapurl; // 地图截图
	public String sAuditState; // 竞买资格确认通知
	public String sItemName;// 收购地块名称
	public String SPhone;
	// 城市信息
	public String SCity; // 城市名称
	public String SCityID;
	public String SLocated; // 所在位置
	// 基本信息
	public String SNote;
	// 区域信息
	public String SRegion;
	public String SRegionID;
	public String SProvince;
	public String SProvinceID;

	public String SOrgName;
	public String SOrgContactName;
	public String SMapPoint;
}
