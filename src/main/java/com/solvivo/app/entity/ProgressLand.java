/*
 * Plain serializable holder of seven public String fields with no logic. Each field starts null
 * until assigned.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 项目相关的地块实体类
 */
public class ProgressLand implements Serializable {
	private static final long serialVersionUID = 1L;

	public String sInstalmentID;//楼盘id
	public String sSchemeName;
	public String sBuildcyc;
	public String sOpenDate;//开盘时间
	public String fGroundArea;//占地面积
	public String fAvgPrice;//楼面价
	public String sOutdoor_pic_url;//小图
}
