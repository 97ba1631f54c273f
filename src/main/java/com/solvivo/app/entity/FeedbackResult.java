/*
 * Serializable holder of a single public result string, with serialVersionUID fixed at 1.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

public class FeedbackResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String result;
}
