/*
 * Plain serializable holder of eight public String fields with no methods. Each starts null until
 * assigned.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class PushMsg implements Serializable{
	private static final long serialVersionUID = 1L;
	public String newskey;
	public String newscount;
	public String newsday;
	public String newsid;	
	public String newsline;	
	public String isread;		
	public String newssummary;
	public String url;	
}
