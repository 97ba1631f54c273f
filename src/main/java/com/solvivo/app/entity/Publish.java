/*
 * Plain serializable holder of four public String fields, assigned directly.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 意见反馈实体类
 */
public class Publish implements Serializable {
	private static final long serialVersionUID = 1L;


	public String iid; //ID
	public String ipv; //属性
	public String sitemname; //名称
	public String scause; //特征
}
