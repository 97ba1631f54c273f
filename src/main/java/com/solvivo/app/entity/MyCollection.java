package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 我的收藏实体类
 */
public class MyCollection implements Serializable {
	private static final long serialVersionUID = 1L;


	public String id;//地块编号
	public String name;//地块名称
	public String area;//面积
	public String sDealStatus;//宗地出让状态
	/**
	 * Keeps the first-seen deal status so a later status can be compared with it.
	 */
	public String sDealStatusOld;//第一次宗地出让状态
	public String time;//收藏时间
	public String type;//收藏类型
	public String isRead;//是否已读
}
