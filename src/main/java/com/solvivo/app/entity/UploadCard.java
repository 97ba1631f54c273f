/*
 * Carries the result and message returned by a card upload.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class UploadCard implements Serializable {
	private static final long serialVersionUID = 1L;
	public String result;
	public String message;
}
