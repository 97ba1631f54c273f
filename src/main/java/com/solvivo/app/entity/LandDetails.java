/*
 * Detail record of public string fields, all filled and read by direct assignment, with no
 * methods. Spellings vary in case and prefix, as with sParcelArea beside fparcelarea and the
 * Land_-prefixed fields, and Java names are case-sensitive, so any code that matches keys by name
 * must use each spelling exactly. With serialVersionUID fixed at 1, adding or removing String
 * fields still lets older serialized forms load, with absent fields coming back null, while
 * changing a field's type does not.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class LandDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	public String sParcelID;
	public String sParcelSN;
	public String sParcelName;
	public String sParcelArea;
	public String fparcelarea;
	public String fbuildarea;
	public String sdealstatus;
	public String icompletiondate;
	public String istartdate;
	public String sparcelplace;
	public String fprice;
	public String fplanningarea;
	public String fclosingcost;
	public String ienddate;
	public String sAnnouncementNo;
	public String sParcelAreaCity;
	public String sParcelAreaDis;
	public String sConforming;
	public String finitialprice;
	public String fInitialFloorPrice;
	public String fcollectingarea;
	public String stransactionsites;
	public String sparcelextremes;
	public String sperformancebond;
	public String sbidincrements;
	public String sremiseway;
	public String sservicelife;

	public String sImages; // 图片
	public String sImages_o;// 一个很大的图片

	public String message;// 默认数据
	public String readcount; // 查看次数
	public String mapurl; // 地图截图
	public String isread;
	public String isfavorite;
	public String usertype;

	public String dAnnouncementDate;
	public String Land_sParcelMemo;
	public String Land_bIsSecurityHousing;
	public String Land_fInitialUnitPrice;
	public String Land_sLimitedHeight;
	public String Land_sBuildingDensity;
	public String sGreeningRate;
	public String Land_sCommerceRate;
	public String Land_fAvgPremiumRate;
	public String sPlotratio;
	public String Land_sTransferee;
	public String fcoordinateax;
	public String fcoordinateay;
	public String sconsulttelephone;

}
