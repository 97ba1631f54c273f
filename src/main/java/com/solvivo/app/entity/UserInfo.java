/*
 * Carries the reply to a login; isvip defaults to "false" and id to "-1" when the reply leaves
 * them unset.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

/**
 * 用户登录后返回信息
 * 
 * 
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String username;
	public String mobile;
	public String usertype;
	public String issuccess;
	public String message;
	public String isvip = "false";
	public String userPhone;
	public String id = "-1";

	/**
	 * Prints only the phone, VIP flag and id.
	 */
	@Override
	public String toString() {
		return "userPhone = " + userPhone + ", isVip = " + isvip + ", id = " + id;
	}
}
