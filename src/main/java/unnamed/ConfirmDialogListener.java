package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MainTabActivity;

/**
 * 确认对话框监听器
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final MainTabActivity activity;

    public ConfirmDialogListener(MainTabActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {

        AppPrefs prefs = new AppPrefs(MainTabActivity.getContext(activity));
        // Stores "0" as the update-check flag and marks exit requested before closing the dialog.
        prefs.saveCheckUpdate("0");
        MainTabActivity.markExitRequested(activity);
        dialoginterface.dismiss();
    }
}
