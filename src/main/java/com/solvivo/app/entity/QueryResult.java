/*
 * Generic result holder: a list of T plus public text counters and flags. Serializing it also
 * serializes every T.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 存放各种列表和查询的结果集，根据范型来区分
 */
public class QueryResult<T> implements Serializable {

	private static final long serialVersionUID = 350954527188831321L;
	public String count;//总页数
	public String itemcount;//服务器返回值
	public String resultnum;//非我系列返回
	public String allResultNum;//我系列返回
	public String iapprove;//我参与的初审通过
	public String iunapprove;//我参与的初审不通过
	public String iunaudited;//我参与的未审核
	public String isvisit;//百问人
	public String usertype;
	public String message;
	/**
	 * Has no initializer, so getList returns null until setList is called. setList keeps the
	 * caller's list.
	 */
	private ArrayList<T> list;
	public ArrayList<T> getList() {
		return list;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
	
}
