/*
 * Holds a check's message, state and issuccess strings, all public, with a toString that prints
 * each one quoted.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 验证返回实体
 *
 */
public class CheckResult implements Serializable {
	public String message;
	public String state;
	public String issuccess;
	
	@Override
	public String toString() {
		return "CheckResult{" +
				"message='" + message + '\'' +
				", state='" + state + '\'' +
				", issuccess='" + issuccess + '\'' +
				'}';
	}
}
