/*
 * Dialog button handler for MainSplashActivity: whichever button is pressed, it dismisses the
 * dialog and opens the system wireless settings screen through the
 * "android.settings.WIRELESS_SETTINGS" intent action.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvivo.app.tudi.activity.MainSplashActivity;

/**
 * 网络设置对话框按钮监听器
 * 点击后跳转到系统无线设置页面
 */
public final class NetworkSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainSplashActivity activity;

    public NetworkSettingsDialogListener(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(
            new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
