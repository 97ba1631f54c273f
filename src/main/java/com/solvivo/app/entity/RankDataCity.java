/*
 * Holds one city ranking row as fifteen private String fields with paired getters and setters, and
 * no other logic. Nothing is initialized, so every getter returns null until its setter runs.
 * Prices, areas and rates stay as text for callers to parse. Every field name here also exists on
 * RankDataNormal with the same accessor names, so a row can be copied across setter by setter.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class RankDataCity implements Serializable {
    private String iNum;

    private String sParcelID;

    private String sParcelName;

    private String sCity;

    private String sConforming;

    private String fClosingCost;

    /**
     * fDealPrice is shared with RankDataNormal but absent from RankDataLand and RankDataCountry,
     * as are fLandBuildArea, sTransFeree and fInitialPrice.
     */
    private String fDealPrice;

    private String fLandPrice;

    private String fPlanningArea;

    private String fLandBuildArea;

    /**
     * This class names the rate fPremiumRate, while RankDataLand uses sPremiumRate. RankDataNormal
     * has both, so a copy from here goes to setfPremiumRate.
     */
    private String fPremiumRate;

    private String dCompletionDateDate;

    private String sTransFeree;

    private String fBuildArea;

    private String fInitialPrice;
    

    /**
     * Accessor names are get or set followed by the field name unchanged. The lowercase first
     * letter stays, as in getsParcelID rather than getSParcelID.
     */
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

	public String getfInitialPrice() {
		return fInitialPrice;
	}

	public void setfInitialPrice(String fInitialPrice) {
		this.fInitialPrice = fInitialPrice;
	}

	public String getfBuildArea() {
		return fBuildArea;
	}

	public void setfBuildArea(String fBuildArea) {
		this.fBuildArea = fBuildArea;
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

	public String getfDealPrice() {
		return fDealPrice;
	}

	public void setfDealPrice(String fDealPrice) {
		this.fDealPrice = fDealPrice;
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

	public String getfLandBuildArea() {
		return fLandBuildArea;
	}

	public void setfLandBuildArea(String fLandBuildArea) {
		this.fLandBuildArea = fLandBuildArea;
	}

	public String getfPremiumRate() {
		return fPremiumRate;
	}

	public void setfPremiumRate(String fPremiumRate) {
		this.fPremiumRate = fPremiumRate;
	}

}
