package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * Company summary. All values are strings.
 */
public class Company implements Serializable {
	public String sCompanyID; // 公司ID
	public String sCompanyName; // 公司名称
	public String sCompanyInfo; // 公司介绍
	public String sLogoName; // LOGO照片的下载地址
	public String sCity; // 所在城市
	public String landCount; // 宗地数量

}
