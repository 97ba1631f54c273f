/*
 * Holds one set of land search filters: free text, region levels, usage, status, supply way, price
 * and area ranges, map point and radius, sort order and statistics period. Two kinds of fields run
 * side by side. Text values such as usages and minamount build the readable summary in toString.
 * The p-prefixed picker fields default to "-1" and are joined by toStringWithSemicolon. clear sets
 * the search fields back to empty or "不限" and the pickers back to "-1".
 */
package com.solvivo.app.entity;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * 搜索条件
 * 
 * 
 */
public class Sift implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean selected;
	public String _id;
	public String type;
	public String keyword;
	public String sid;
	public String region;
	public String province;
	public String city;
	public String cityId;
	public String area;
	public String usages;
	public String status;
	public String remiseways;
	public String minamount;
	public String maxamount;
	public String minarea;
	public String maxarea;
	public String shownote;
	public String ishavepic;
	public String areaNames;
	public String time;
	public String begintime;
	public String endtime;
	public String launchTime;
	public String newcount;
	public String position;
	public String IsHot;

	public String cooperationWay; // 合作方式
	public String mStatisticsRange;
	public String useFrom = "0";
	public String mX = "";// 标准经度
	public String mY = "";// 标准纬度
	public String radius = "";// 搜索半径
	public String mOrderName = "landstartdate";
	public String mOrderType = "2";
	public String pRegion = "-1";// 大区
	public String pProvince = "-1";// 省
	public String pCity = "-1";// 城市
	public String pArea = "-1";// 区县
	public String pUsages = "-1";// 土地用途
	public String pStatus = "-1";// 土地状态
	public String pRemiseways = "-1";// 供应方式
	public String pIndex = "-1";// 索引
	public String pLaunchTime = "-1";// 推出时间
	public String pMoney = "-1";// 价格区间
	public String pAreaAmount = "-1";// 面积区间
	public String pMore = "-1";// 更多
	public String pSort = "-1";// 排序
	public String pLandPic = "-1";// 是否有图片
	public String usagesid = "";
	public String statusid = "";
	public String remisewaysid = "";
	public String cooperationWayid = "";
	public String launchTimeId;
	public String timeRange;

	public String dateTypeTxt = "月度";// 数据统计年度与周期txt
	public String areaSelectTxt = "全部区县";// 所选地区（省份）文字显示
	public String dateType = "month"; // 数据统计年度与周期
	public String district = "110101"; // 区域选择状态
	public int dateTypeId = 1;// 周期选择ID
	public int pStartYear = 1;// 年度开始
	public int pEndYear = 0;// 年度结束
	public int pStartTime = 0;// 年度/周期开始
	public int pEndTime = 11;// 年度/周期结束

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Resets only the fields the search form edits: _id, selected, sid, shownote, newcount,
	 * position, IsHot, begintime, endtime, mOrderName, mOrderType, pArea, pIndex and the
	 * statistics-period fields keep their values. usages, status and remiseways become "不限" rather
	 * than empty, so a later toString still lists them.
	 */
	public void clear() {

		type = "";
		keyword = "";
		region = "";
		province = "";
		city = "";
		area = "";
		RegionName = "";
		ProvinceName = "";
		CityName = "";
		AreaName = "";
		usages = "不限";
		status = "不限";
		cooperationWay = "不限";
		remiseways = "不限";
		minamount = "";
		maxamount = "";
		minarea = "";
		maxarea = "";
		ishavepic = "";
		usagesid = "";
		statusid = "";
		cooperationWayid = "";
		remisewaysid = "";
		launchTimeId = "";
		mX = "";
		mY = "";
		radius = "";
		launchTime = "";
		pStatus = "-1";
		pUsages = "-1";
		pRemiseways = "-1";
		pRegion = "-1";
		pProvince = "-1";
		pCity = "-1";
		pMoney = "-1";
		pAreaAmount = "-1";
		pMore = "-1";
		pSort = "-1";
		pLandPic = "-1";
		pLaunchTime = "-1";
	}

	public String AreaName;
	public String RegionName;
	public String CityName;
	public String ProvinceName;

	// 筛选条件拼接
	@Override
	public String toString() {
		// Each part goes through getString, which puts "+" after any non-empty part that has no
		// "~". Example: keyword "abc", empty names, usages, status and remiseways "不限", minamount
		// "10" and maxamount "50" build "abc+不限+不限+不限+10万元~50万元+". The final "+" is then cut.
		StringBuilder str = new StringBuilder();
		// 输入条件
		str.append(getString(keyword));
		// 选择条件
		str.append(getString(RegionName));
		str.append(getString(ProvinceName));
		str.append(getString(CityName));
		str.append(getString(AreaName));
		str.append(getString(usages));
		str.append(getString(status));
		str.append(getString(remiseways));
		// A bound given alone gets 以上 or 以下. When both bounds are given, the lower one ends in
		// "~", so getString adds no "+" and the two parts read as one range.
		if (!StringUtils.isEmpty(minamount)) {
			if (!StringUtils.isEmpty(maxamount)) {
				str.append(getString(minamount + "万元~"));
			} else {
				str.append(getString(minamount + "万元以上"));
			}

		}
		if (!StringUtils.isEmpty(maxamount)) {
			if (!StringUtils.isEmpty(minamount)) {
				str.append(getString(maxamount + "万元"));
			} else {
				str.append(getString(maxamount + "万元以下"));
			}

		}
		if (!StringUtils.isEmpty(minarea)) {
			if (!StringUtils.isEmpty(maxarea)) {
				str.append(getString(minarea + "m²~"));
			} else {
				str.append(getString(minarea + "m²以上"));
			}

		}
		if (!StringUtils.isEmpty(maxarea)) {
			if (!StringUtils.isEmpty(minarea)) {
				str.append(getString(maxarea + "m²"));
			} else {
				str.append(getString(maxarea + "m²以下"));
			}

		}
		String result = str.toString();
		// Only one trailing "+" is removed; any other result, including "" when every part is
		// empty, is trimmed instead.
		if (result.endsWith("+")) {
			result = result.substring(0, result.length() - 1);
		} else {
			result = result.trim();
		}
		return result;
	}

	public String toStringWithSemicolon() {
		// Joins the eight picker fields (region, province, city, usage, status, supply way, price,
		// area), each followed by ";". With all defaults the result is "-1;-1;-1;-1;-1;-1;-1;-1".
		// A null field appears as "null" through string concatenation.
		StringBuilder str = new StringBuilder();
		// 区域
		str.append(getStringWith(pRegion));
		str.append(getStringWith(pProvince));
		str.append(getStringWith(pCity));
		// 用途
		str.append(getStringWith(pUsages));
		str.append(getStringWith(pStatus));
		// 供应方式
		str.append(getStringWith(pRemiseways));
		// 价格区间
		str.append(getStringWith(pMoney));
		// 面积区间
		str.append(getStringWith(pAreaAmount));
		String result = str.toString();
		// getStringWith always adds ";", so this branch always runs and removes exactly the final
		// separator; it cuts from the builder, whose text equals result.
		if (result.endsWith(";")) {
			result = str.substring(0, str.toString().length() - 1);
		} else {
			result = result.trim();
		}
		return result;
	}

	/**
	 * Turns an empty value into "" so it adds nothing, and puts "+" after any other value that
	 * lacks "~". A value that has "~" is returned unchanged, so it joins directly onto the next
	 * part.
	 */
	public String getString(String xx) {
		if (StringUtils.isEmpty(xx)) {
			xx = "";
		} else {
			int ll = xx.indexOf("~");
			if (ll == -1) {
				xx += "+";
			}
		}
		return xx;
	}

	public String getStringWith(String xx) {
		xx += ";";
		return xx;
	}

	/**
	 * Returns -1 for an empty value, the same as the picker fields' default; otherwise it calls
	 * Integer.parseInt, which throws NumberFormatException for text such as "不限".
	 */
	public int getInt(String xx) {
		int yy = -1;
		if (!StringUtils.isEmpty(xx)) {
			yy = Integer.parseInt(xx);
		}
		return yy;
	}
}
