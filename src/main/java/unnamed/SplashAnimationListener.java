package unnamed;

import android.view.animation.Animation;

import com.solvivo.app.tudi.activity.MainSplashActivity;

/**
 * Logo动画结束监听器
 * 动画完成后视情况弹出网络设置对话框，并发送消息触发页面跳转。
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
    final MainSplashActivity activity;

    public SplashAnimationListener(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        // The dialog is shown only when preference "ok" is false and there is no network; the
        // message below is always sent.
        if (!MainSplashActivity.getPrefs(activity).getBoolean("ok", false) && !MainSplashActivity.isNetworkConnected(activity)) {
            MainSplashActivity.showNetworkSettingsDialog(activity);
        }
        // Message 1 is handled by SplashHandler, which navigates once the activity reports it is
        // ready.
        MainSplashActivity.getHandler(activity).obtainMessage(1).sendToTarget();
    }

    @Override
    public final void onAnimationRepeat(Animation a) {}

    @Override
    public final void onAnimationStart(Animation a) {}
}
