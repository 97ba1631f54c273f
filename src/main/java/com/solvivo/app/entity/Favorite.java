/*
 * Serializable record of four public string fields for one parcel, with no methods.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class Favorite implements Serializable {
	public String sParcelID;
	public String sParcelName;
	public String sDealStatus;
	public String dCompletionDateDate;
}
