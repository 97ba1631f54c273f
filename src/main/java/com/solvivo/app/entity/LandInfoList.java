/*
 * Holds one page of LandInfo rows plus a text total, return code and error reason. All of it is
 * read and written through plain getters and setters.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新土地--土地列表详情信息列表类
 */
public class LandInfoList implements Serializable {
	/**
	 * Starts as an empty list, so getResulDic is never null until setResulDic is called. The
	 * setter keeps the caller's list itself, not a copy.
	 */
	private List<LandInfo> resulDic = new ArrayList<LandInfo>();

	public List<LandInfo> getResulDic() {
		return resulDic;
	}

	public void setResulDic(List<LandInfo> resulDic) {
		this.resulDic = resulDic;
	}
	
	
	private String Total;//总数
	private String return_result;//返回码
	private String error_reason;//出错原因
	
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
	public String getError_reason() {
		return error_reason;
	}
	public void setError_reason(String error_reason) {
		this.error_reason = error_reason;
	}
	
	
}
