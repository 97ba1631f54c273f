/*
 * LinearLayout that claims every touch event for itself and logs each interception.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.Logger;

public class InterceptScrollContainer extends LinearLayout {

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollContainer(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.log("ScrollContainer onInterceptTouchEvent");
        // Returning true even for ACTION_DOWN means no child receives any part of a gesture.
        return true;
    }
}
