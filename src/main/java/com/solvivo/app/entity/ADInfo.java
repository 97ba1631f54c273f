/*
 * Serializable holder of four public strings, id, img, url and type, with a toString that prints
 * each one in quotes.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class ADInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String img;
	public String url;
	public String type;

	public ADInfo() {
		super();
	}

	@Override
	public String toString() {
		return "ADInfo{" + "id='" + id + '\'' + ", img='" + img + '\'' + ", url='" + url + '\'' + ", type='" + type + '\'' + '}';
	}

}
