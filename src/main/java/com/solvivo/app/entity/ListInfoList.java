/*
 * Holds one page of ListInfo rows with a text total, return code and error reason, all reached
 * through getters and setters.
 */
package com.solvivo.app.entity;

import java.util.ArrayList;

/**
 * 新土地--土地列表详情信息列表类
 */
public class ListInfoList {
	private String Total;
	private String return_result;
	/**
	 * Starts empty, so getResulDic is non-null until setResulDic runs. The setter stores the given
	 * list itself.
	 */
	private ArrayList<ListInfo> resulDic = new ArrayList<ListInfo>();
	private String error_reason;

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
	public ArrayList<ListInfo> getResulDic() {
		return resulDic;
	}
	public void setResulDic(ArrayList<ListInfo> resulDic) {
		this.resulDic = resulDic;
	}
	
	public String getError_reason() {
		return error_reason;
	}
	public void setError_reason(String error_reason) {
		this.error_reason = error_reason;
	}
}
