/*
 * Holds one land ranking row as ten private String fields with paired accessors and no other
 * logic. Nothing is initialized, so each getter returns null until its setter runs. Every field
 * also exists on RankDataNormal under the same accessor names.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * @Description: <p>土地排行榜单独数据</p>
 */
public class RankDataLand implements Serializable {
	
    private String iNum;

    private String sParcelID;

    private String sParcelName;

    private String sCity;

    private String sConforming;

    /**
     * Kept as text in the unit the comment gives, so "12.5" reads as 1,250,000,000 yuan.
     */
    private String fClosingCost;//成交总价（亿元）
    
    private String fLandPrice;//楼面地价

    /**
     * Same unit for fBuildArea; "3.2" reads as 32,000 square metres.
     */
    private String fPlanningArea;//规划建筑面积（万平方米）

    private String fBuildArea;//建筑面积（万平方米）

    /**
     * Named with an s prefix here, whereas RankDataCity and RankDataCountry use fPremiumRate.
     * RankDataNormal has both, and a copy from this class goes to setsPremiumRate.
     */
    private String sPremiumRate;//溢价率

	public String getiNum() {
		return iNum;
	}

	public void setiNum(String iNum) {
		this.iNum = iNum;
	}

	public String getsParcelID() {
		return sParcelID;
	}

	public void setsParcelID(String sParcelID) {
		this.sParcelID = sParcelID;
	}

	public String getsParcelName() {
		return sParcelName;
	}

	public void setsParcelName(String sParcelName) {
		this.sParcelName = sParcelName;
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

	public String getfClosingCost() {
		return fClosingCost;
	}

	public void setfClosingCost(String fClosingCost) {
		this.fClosingCost = fClosingCost;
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

	public String getsPremiumRate() {
		return sPremiumRate;
	}

	public void setsPremiumRate(String sPremiumRate) {
		this.sPremiumRate = sPremiumRate;
	}

}
