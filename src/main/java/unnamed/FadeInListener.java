/*
 * When the fade-in starts, switches the page overlay from its loading state to an error message
 * with a refresh button. The end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.solvivo.app.tudi.BaseActivity;

/**
 * 淡入开始时：加载图标隐藏，错误提示和刷新按钮显示
 */
public final class FadeInListener implements Animation.AnimationListener {
	final BaseActivity activity;

	public FadeInListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The activity's pageLayout views must already exist when the animation starts.
		activity.pageLayout.loadingView.setVisibility(View.GONE);
		activity.pageLayout.errorText.setVisibility(View.VISIBLE);
		activity.pageLayout.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
