/*
 * Carries the reply to a password reset: a result string and an error reason, both private, both
 * null until set, with plain getters and setters.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 重置密码
 * 
 * 
 */
public class ResetPassWord implements Serializable {
	private static final long serialVersionUID = 1L;
	private String return_result;
	private String error_reason;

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
}
