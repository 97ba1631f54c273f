/*
 * Holds a district's code and name in public fields with plain setters, and implements
 * Serializable for Java serialization.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 区县：编码与名称
 */
public class AreaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String code;
	public String name;

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}
}
