/*
 * Serializable container pairing a list of ChoicenessLand with the error_reason, return_result and
 * Total strings. The list starts empty rather than null, but setResulDic stores whatever it is
 * given. getResulDic hands back that same list, so changes made through it show up in this object.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选土地集合
 */
public class ChoicenessLandList implements Serializable {
	private List<ChoicenessLand> resulDic = new ArrayList<ChoicenessLand>();
	private String error_reason;
	private String return_result;
	private String Total;

	public List<ChoicenessLand> getResulDic() {
		return resulDic;
	}

	public void setResulDic(List<ChoicenessLand> resulDic) {
		this.resulDic = resulDic;
	}

	public String getError_reason() {
		return error_reason;
	}

	public void setError_reason(String error_reason) {
		this.error_reason = error_reason;
	}

	public String getReturn_result() {
		return return_result;
	}

	public void setReturn_result(String return_result) {
		this.return_result = return_result;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

}
