/*
 * Serializable key/value record whose four public string fields become the columns of
 * CityDBHelper's search table.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class KV implements Serializable {
	private static final long serialVersionUID = 1L;
	public String key;
	public String value;
	public String type;
	public String search_type;

}
