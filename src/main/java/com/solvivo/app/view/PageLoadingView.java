/*
 * A FrameLayout that stacks two images, a bar and a loading icon, and spins the bar whenever it is
 * made visible. Each setVisibility call with VISIBLE builds a new 900 ms endless rotation, stores
 * it in a static field, starts it on the bar and posts a PageLoadingStarter for this view. Static
 * helpers expose the loading image and build and store a flip animation for it. The animation
 * fields are static and shared by every instance, so the most recent call overwrites them.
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
import unnamed.PageLoadingStarter;

public class PageLoadingView extends FrameLayout {
	
	// 图标资源
	protected static int barImageResId;
	protected static int loadingImageResId;
	
	// 子容器定义
	private ImageView barImageView;
	private ImageView loadingImageView;
	
	// 动画效果定义
	private static Animation rotateAnimation;
	/**
	 * Shared by all instances; it holds whatever setLoadingAnimation last stored and is null until
	 * then.
	 */
	private static Flip3DAnimation loadingAnimation;
	
	// 初始化加载图标
	static {
		barImageResId = R.drawable.page_loading_bar;
		loadingImageResId = R.drawable.page_loading;
	}

	/**
	 * 创建以视图水平中心为轴的循环翻转动画
	 * @param view
	 * @return
	 */
	public static Flip3DAnimation createLoadingAnimation(PageLoadingView view) {
		// The width is read at call time, so the flip axis sits at 60 for a 120 px wide view and
		// at 0 if called before layout.
		final float centerX = view.getWidth() / 2.0f;

		final Flip3DAnimation rotation = new Flip3DAnimation(centerX);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
		return rotation;
	}
	
	//加载动画静态定义
	public static Flip3DAnimation setLoadingAnimation(
			Flip3DAnimation tempLoadingAnimation) {
		// Returns the same instance it stores, so a caller can assign it and use it in one
		// expression.
		loadingAnimation = tempLoadingAnimation;
		return loadingAnimation;
	}

	public static ImageView getLoadingImageView(PageLoadingView pageLoadingView) {
		return (pageLoadingView).loadingImageView;
	}

	public static Flip3DAnimation getLoadingAnimation() {
		return loadingAnimation;
	}

	public PageLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	/*
	 * If this View is being created in the View hierarchy via it's XML
	 * definition, it needs at least a 2 parameter constructor
	 */
	public PageLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	/*
	 * If this View is being created programmatically, only a 1 parameter
	 * constructor is needed
	 */
	public PageLoadingView(Context context) {
		super(context);
		this.initViews(context);
	}

	/**
	 * 初始化视图元素
	 * @param context
	 */
	private void initViews(Context context) {
		
		//定义布局参数并创建图片元素
		final LayoutParams viewsParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Both images share one WRAP_CONTENT params object and are added bar first, so the loading
		// image is drawn over the bar.
		barImageView = new ImageView(context);
		barImageView.setImageResource(PageLoadingView.barImageResId);
		barImageView.setLayoutParams(viewsParam);

		loadingImageView = new ImageView(context);
		loadingImageView.setImageResource(PageLoadingView.loadingImageResId);
		loadingImageView.setLayoutParams(viewsParam);

		
		this.addView(barImageView);
		this.addView(loadingImageView);

		
	}
	
	//可见时启动加载动画
	@Override
	public void setVisibility(int visibility) {
		// The superclass change happens first; for values other than VISIBLE nothing here clears
		// running animations, which stopAnimations does.
		super.setVisibility(visibility);
		
		//定义旋转动画
		if (visibility == View.VISIBLE) {
			// The pivot at half the bar's own width and height spins it about its centre, one full
			// turn every 900 ms.
			Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			
			rotateAnimation.setDuration(900);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			PageLoadingView.rotateAnimation = rotateAnimation;
			barImageView.startAnimation(PageLoadingView.rotateAnimation);
			// Posted to the view's message queue rather than run now, so the starter runs after
			// this call returns.
			this.post(new PageLoadingStarter(this));
		}
	}

	/**
	 * 公开的停止动画的方法
	 */
	public final void stopAnimations() {
		// Clears the animations on both images; the static animation fields keep their last
		// values.
		barImageView.clearAnimation();
		loadingImageView.clearAnimation();
	}
}
