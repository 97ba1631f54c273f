/*
 * Holds one nationwide ranking row as seven private String fields with paired accessors. Nothing
 * is initialized, so each getter returns null until set. Every field and accessor name matches one
 * on RankDataNormal.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * @Description: <p>全国榜单数据实体类</p>
 */
public class RankDataCountry implements Serializable {
    private String iNum;

    /**
     * Rows here are keyed by district. There is no parcel id, parcel name or city, unlike
     * RankDataCity and RankDataLand.
     */
    private String sDistrict;

    /**
     * This class has only fFloorPrice and no fLandPrice. RankDataNormal keeps the two as separate
     * fields.
     */
    private String fFloorPrice;

    private String fClosingCost;
    
    private String fPlanningArea;
    
    private String fBuildArea;
    
    private String fPremiumRate;

	public String getiNum() {
		return iNum;
	}

	public void setiNum(String iNum) {
		this.iNum = iNum;
	}

	public String getsDistrict() {
		return sDistrict;
	}

	public void setsDistrict(String sDistrict) {
		this.sDistrict = sDistrict;
	}

	public String getfClosingCost() {
		return fClosingCost;
	}

	public void setfClosingCost(String fClosingCost) {
		this.fClosingCost = fClosingCost;
	}

	public String getfFloorPrice() {
		return fFloorPrice;
	}

	public void setfFloorPrice(String fFloorPrice) {
		this.fFloorPrice = fFloorPrice;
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
}
