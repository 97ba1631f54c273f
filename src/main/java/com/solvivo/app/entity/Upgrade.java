/*
 * Carries update-check data: package size, download URL, version strings and description, with
 * isupdate starting at "0" until filled in.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 升级实体类
 * 
 * 
 */
public class Upgrade implements Serializable {
	private static final long serialVersionUID = 1L;
	public String code;
	public String size;// 更新包的大小
	public String url;// 更新地址
	public String version;// 更新版本号(string)
	public String isupdate = "0";
	public String describe;// 描述
	public String newversion;
}
