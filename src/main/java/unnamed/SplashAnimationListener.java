package unnamed;

import android.view.animation.Animation;

import com.solvivo.app.tudi.activity.MainSplashActivity;

/**
 * Logo动画结束监听器
 * 动画完成后视情况创建桌面快捷方式，并发送消息触发页面跳转。
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
    final MainSplashActivity activity;

    public SplashAnimationListener(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        // The shortcut is created only when preference "ok" is false and the launcher has none; the
        // message below is always sent.
        if (!MainSplashActivity.getShortcutPrefs(activity).getBoolean("ok", false) && !MainSplashActivity.hasShortcut(activity)) {
            MainSplashActivity.createShortcut(activity);
        }
        // Message 1 is handled by SplashHandler, which navigates once the activity reports it is
        // ready.
        MainSplashActivity.getMainHandler(activity).obtainMessage(1).sendToTarget();
    }

    @Override
    public final void onAnimationRepeat(Animation a) {}

    @Override
    public final void onAnimationStart(Animation a) {}
}
