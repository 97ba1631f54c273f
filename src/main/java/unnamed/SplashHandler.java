/*
 * Tracks the splash screen's start conditions and then leaves the screen. Message 1, sent by
 * SplashAnimationListener when the logo animation ends, calls setAnimationEnded, and message 2
 * calls setTimedOut. After any message isReadyToNavigate decides whether to move on. When ready,
 * an empty city list leads to MainTabActivity if the stored version equals AppConstants.VERSION,
 * or otherwise to GuiderActivity with extra_login 100. A non-empty city list goes to
 * GuiderActivity with extra_login 200. Each route ends by finishing the splash activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.GuiderActivity;
import com.solvivo.app.tudi.activity.MainSplashActivity;
import com.solvivo.app.tudi.activity.MainTabActivity;

/**
 * 启动页消息处理器
 * 处理启动页消息，条件满足时根据版本和启动状态跳转到对应页面。
 */
public final class SplashHandler extends Handler {
    final MainSplashActivity activity;

    public SplashHandler(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MainSplashActivity.setAnimationEnded(activity);
                break;
            case 2:
                MainSplashActivity.setTimedOut(activity);
                break;
            default:
                break;
        }
        if (MainSplashActivity.isReadyToNavigate(activity)) {
            if (MainSplashActivity.isCityListEmpty(activity)) {
                if (MainSplashActivity.getAppVersion(activity).equals(AppConstants.VERSION)) {
                    Intent intent = new Intent(MainSplashActivity.contextOf(activity), MainTabActivity.class);
                    MainSplashActivity.openFromHandler(activity, intent);
                } else {
                    Intent intent = new Intent(MainSplashActivity.getActivityContext(activity), GuiderActivity.class);
                    intent.putExtra("extra_login", 100);
                    MainSplashActivity.openFromAnimation(activity, intent);
                }
            } else {
                Intent intent = new Intent(MainSplashActivity.getSplashContext(activity), GuiderActivity.class);
                intent.putExtra("extra_login", 200);
                MainSplashActivity.openFromAd(activity, intent);
            }
            activity.finish();
        }
    }
}
