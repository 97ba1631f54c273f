/*
 * Serializable record of public string fields with serialVersionUID fixed at 1, set and read by
 * direct access. Some fields serve only the PG case and others only the AG case, and a field not
 * assigned for a case stays null.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 猜你喜欢实体
 * 
 */
public class GuessYouLike implements Serializable {
	private static final long serialVersionUID = 1L;
	public String sParcelID;
	public String sParcelName;
	public String sDealStatus;
	public String dStartDate;// 起始时间(底价开始时间)
	public String dPublishTime;// 發布时间
	public String fParcelArea;// 总面积，PG
	public String fPlanningArea;// 规划建面，AG用
	public String iBuildArea;// 规划建面，PG用
	public String isHaveImg;// 是否有图片
	public String sProvince;
	public String sCity;
	public String sArea;
	public String sParcelConforming; // Y是底价Z是竞价
	public String iFinancingPrice; // 起始价
	public String ishavepic;
	// --------PG用-------
	public String iItemTypeLandUse;

	// ---------AG用-------
	public String SItemName;
	public String IID;
	public String sRemiseWay; // 出让方式key值
}
