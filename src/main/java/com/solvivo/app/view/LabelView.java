/*
 * Declares a TextView subclass with a two-value Gravity enum and a shared atomic counter that
 * starts at 1.
 */
package com.solvivo.app.view;

import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class LabelView extends TextView {
	public static enum Gravity {
		LEFT_TOP, RIGHT_TOP
	}

	private static final AtomicInteger idGenerator = new AtomicInteger(1);

	protected LabelView() {
		super(null);
	}

}
