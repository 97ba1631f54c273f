/*
 * The same two-image loading indicator as PageLoadingView, but with its own drawables and with the
 * loading image starting out GONE. Making the view visible builds a new 900 ms endless spin for
 * the bar and posts a PageLoadingStarter40 for this view. Static helpers build a flip animation
 * around half the view's width, store it in a static field shared by all instances, and expose the
 * loading image.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvivo.app.tudi.R;

import unnamed.Flip3DAnimation;
import unnamed.PageLoadingStarter40;

public class PageLoadingView40 extends FrameLayout {
	private ImageView barImageView;
	private ImageView loadingImageView;
	/**
	 * Static, so each instance that is made visible replaces the animation stored by the previous
	 * one.
	 */
	private static Animation rotateAnimation;

	private static Flip3DAnimation loadingAnimation;

	public static Flip3DAnimation getLoadingAnimation() {
		return loadingAnimation;
	}

	public static Flip3DAnimation createLoadingAnimation(PageLoadingView40 view) {
		// Computed from the current width: 80 px gives an axis at 40, and the result is 0 if
		// called before layout.
		final float halfWidth = view.getWidth() / 2.0f;

		final Flip3DAnimation rotation = new Flip3DAnimation(halfWidth);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());

		return rotation;
	}

	public static Flip3DAnimation setLoadingAnimation(
			Flip3DAnimation loadingAnimation) {
		// Qualified with the class name because the parameter shadows the static field.
		PageLoadingView40.loadingAnimation = loadingAnimation;
		return PageLoadingView40.loadingAnimation;
	}

	public static ImageView getLoadingImageView(PageLoadingView40 pageLoadingView) {
		return pageLoadingView.loadingImageView;
	}

	public PageLoadingView40(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/*
	 * If this View is being created in the View hierarchy via it's XML
	 * definition, it needs at least a 2 parameter constructor
	 */
	public PageLoadingView40(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/*
	 * If this View is being created programmatically, only a 1 parameter
	 * constructor is needed
	 */
	public PageLoadingView40(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		final LayoutParams iconListParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		barImageView = new ImageView(context);
		barImageView.setImageResource(R.drawable.page_loading_bar_40x40);
		barImageView.setLayoutParams(iconListParams);
		
		loadingImageView = new ImageView(context);
		loadingImageView.setImageResource(R.drawable.page_loading_40x40);
		// Hidden at first, so only the spinning bar shows until something makes this image
		// visible.
		loadingImageView.setVisibility(View.GONE);
		
		loadingImageView.setLayoutParams(iconListParams);
		
		// Added after the bar, so when shown the loading image is drawn over it.
		addView(barImageView);
		addView(loadingImageView);

	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// Rotates about the bar's centre, one full turn every 900 ms, with linear timing and
			// no end.
			RotateAnimation barAnimation = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			barAnimation.setDuration(900);
			barAnimation.setRepeatCount(Animation.INFINITE);
			barAnimation.setRepeatCount(Animation.INFINITE);
			barAnimation.setInterpolator(new LinearInterpolator());

			PageLoadingView40.rotateAnimation = barAnimation;

			barImageView.startAnimation(PageLoadingView40.rotateAnimation);
			
			 // Posted rather than run directly, so the starter runs later from the view's queue.
			 this.post(new PageLoadingStarter40(this));
		}
	}

}
