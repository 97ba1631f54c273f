/*
 * Serializable record of nine public string fields for one parcel, with serialVersionUID fixed at
 * 1 and no methods, so it is filled by direct assignment.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class CompanyLand implements Serializable {
	private static final long serialVersionUID = 1L;
	public String sParcelID; // 宗地ID
	public String sParcelName; // 宗地名称 0
	public String sParcelConforming; // 土地性质 1
	public String finitialprice; // 起始价 2
	public String dCompletionDateDate; // 开工时间 3

	public String lmj; // PG-楼面价 4
	public String fplanningarea; // PG-规划建面 5
	public String yjl; // PG-容积率 6

	public String ishaveimg; // 判断详情是否存在图片
}
