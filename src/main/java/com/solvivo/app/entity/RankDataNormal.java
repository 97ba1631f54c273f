/*
 * Holds one ranking row whose fields include every field of RankDataCity, RankDataCountry and
 * RankDataLand, with the same accessor names. It adds topid, tdlmj, tdyjl, Column1 and two
 * parcel-area fields of its own. RankDataList keeps a list of these. There is no constructor or
 * initializer, so every value is a String that reads null until its setter runs, and which fields
 * are set depends on who fills the row.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * @Description: <p>地块排行榜的共用类</p>
 */
public class RankDataNormal implements Serializable{
	
    private String sParcelID;

    private String iNum;

    /**
     * topid appears on none of RankDataCity, RankDataCountry or RankDataLand.
     */
    private String topid;
    
    private String sDistrict;

    private String sParcelName;

    private String sCity;

    private String sConforming;

    private String fClosingCost;//成交总价（亿元）
    
    /**
     * fPremiumRate and sPremiumRate are separate fields, and setting one leaves the other null.
     * City and country data match fPremiumRate; land data match sPremiumRate.
     */
    private String fPremiumRate;//溢价率
    
    private String sTransFeree;

    private String dCompletionDateDate;
    
    private String sPremiumRate;//（转）溢价率

    private String fInitialPrice;//起始价总价（亿元）
    /**
     * fparcelarea and sParcelArea are two independent fields. Their accessors are getFparcelarea
     * and getsParcelArea.
     */
    private String fparcelarea;
    /**
     * fLandPrice and fFloorPrice are independent fields. RankDataCity and RankDataLand match
     * fLandPrice, and RankDataCountry matches fFloorPrice.
     */
    private String fLandPrice;//楼面地价
    private String fFloorPrice;//楼面地价
    private String fDealPrice;
    private String fLandBuildArea;

    private String fPlanningArea;//规划建筑面积（万平方米）

    private String fBuildArea;//建筑面积（万平方米）
    
    /**
     * The accessors of tdlmj and tdyjl capitalize the name, as in getTdlmj, unlike the
     * unchanged-prefix pattern of most accessors here.
     */
    private String tdlmj;
    private String tdyjl;
    
    /**
     * The field is capitalized, yet its accessors are getColumn1 and setColumn1.
     */
    private String Column1;
    private String sParcelArea;

	public String getfFloorPrice() {
		return fFloorPrice;
	}

	public void setfFloorPrice(String fFloorPrice) {
		this.fFloorPrice = fFloorPrice;
	}

	public String getsDistrict() {
		return sDistrict;
	}

	public void setsDistrict(String sDistrict) {
		this.sDistrict = sDistrict;
	}

	public String getsPremiumRate() {
		return sPremiumRate;
	}

	public void setsPremiumRate(String sPremiumRate) {
		this.sPremiumRate = sPremiumRate;
	}

	public String getfDealPrice() {
		return fDealPrice;
	}

	public void setfDealPrice(String fDealPrice) {
		this.fDealPrice = fDealPrice;
	}

	public String getfLandBuildArea() {
		return fLandBuildArea;
	}

	public void setfLandBuildArea(String fLandBuildArea) {
		this.fLandBuildArea = fLandBuildArea;
	}

	public String getiNum() {
		return iNum;
	}

	public void setiNum(String iNum) {
		this.iNum = iNum;
	}

	public String getsCity() {
		return sCity;
	}

	public void setsCity(String sCity) {
		this.sCity = sCity;
	}

	public String getsConforming() {
		return sConforming;
	}

	public void setsConforming(String sConforming) {
		this.sConforming = sConforming;
	}
	
	public String getfInitialPrice() {
		return fInitialPrice;
	}
	
	public void setfInitialPrice(String fInitialPrice) {
		this.fInitialPrice = fInitialPrice;
	}
	
	public String getfLandPrice() {
		return fLandPrice;
	}
	
	public void setfLandPrice(String fLandPrice) {
		this.fLandPrice = fLandPrice;
	}
	
	public String getfPlanningArea() {
		return fPlanningArea;
	}
	
	public void setfPlanningArea(String fPlanningArea) {
		this.fPlanningArea = fPlanningArea;
	}
	
	public String getfBuildArea() {
		return fBuildArea;
	}
	
	public void setfBuildArea(String fBuildArea) {
		this.fBuildArea = fBuildArea;
	}
	
	public String getfPremiumRate() {
		return fPremiumRate;
	}
	
	public void setfPremiumRate(String fPremiumRate) {
		this.fPremiumRate = fPremiumRate;
	}
	
	public String getsTransFeree() {
		return sTransFeree;
	}
	
	public void setsTransFeree(String sTransFeree) {
		this.sTransFeree = sTransFeree;
	}
	
	public String getdCompletionDateDate() {
		return dCompletionDateDate;
	}
	
	public void setdCompletionDateDate(String dCompletionDateDate) {
		this.dCompletionDateDate = dCompletionDateDate;
	}
	public String getTopid() {
		return topid;
	}
	public void setTopid(String topid) {
		this.topid = topid;
	}
	/**
	 * The matching setsParcelID sits below the Column1 accessors. Both touch only sParcelID.
	 */
	public String getsParcelID() {
		return sParcelID;
	}

    public String getColumn1() {
		return Column1;
	}

	public void setColumn1(String column1) {
		Column1 = column1;
	}

	public void setsParcelID(String sParcelID) {
        this.sParcelID = sParcelID;
    }

    public String getsParcelArea() {
		return sParcelArea;
	}

	public void setsParcelArea(String sParcelArea) {
		this.sParcelArea = sParcelArea;
	}

	public String getsParcelName() {
		return sParcelName;
	}

	public void setsParcelName(String sParcelName) {
		this.sParcelName = sParcelName;
	}

	public String getfClosingCost() {
		return fClosingCost;
	}

	public void setfClosingCost(String fClosingCost) {
		this.fClosingCost = fClosingCost;
	}

	public String getTdlmj() {
		return tdlmj;
	}

	public void setTdlmj(String tdlmj) {
		this.tdlmj = tdlmj;
	}

	public String getTdyjl() {
		return tdyjl;
	}

	public void setTdyjl(String tdyjl) {
		this.tdyjl = tdyjl;
	}

	public String getFparcelarea() {
		return fparcelarea;
	}

	public void setFparcelarea(String fparcelarea) {
		this.fparcelarea = fparcelarea;
	}

    
}
