/*
 * When the fade-out ends, stops the loading animation and hides the whole progress page overlay.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.solvivo.app.tudi.BaseActivity;

/**
 * 淡出结束后隐藏加载覆盖层
 */
public final class FadeOutListener implements Animation.AnimationListener {
	final BaseActivity activity;

	public FadeOutListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The animations stop before the overlay is hidden, so nothing keeps running behind a GONE
		// view.
		activity.pageLayout.loadingView.stopAnimations();
		activity.pageLayout.processPageView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
