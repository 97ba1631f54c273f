/*
 * Holds one page of LandSaleInfo entries with a text total, return code and error reason. Total is
 * kept as a String, so callers must parse it to count.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新土地--土地列表详情信息列表类
 */
public class LandSaleInfoList implements Serializable {
	private String error_reason;
	private String Total;
	private String return_result;
	/**
	 * Starts empty, so getResulDic returns a list rather than null until setResulDic is called.
	 * The setter stores the caller's list, not a copy.
	 */
	private List<LandSaleInfo> resulDic = new ArrayList<LandSaleInfo>();

	public String getError_reason() {
		return error_reason;
	}
	public void setError_reason(String error_reason) {
		this.error_reason = error_reason;
	}
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
	public String getReturn_result() {
		return return_result;
	}
	public void setReturn_result(String return_result) {
		this.return_result = return_result;
	}
	public List<LandSaleInfo> getResulDic() {
		return resulDic;
	}

	public void setResulDic(List<LandSaleInfo> resulDic) {
		this.resulDic = resulDic;
	}
}
