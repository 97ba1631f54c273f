package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.MainTabActivity;

/**
 * 关闭对话框监听器
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainTabActivity activity;

    public DismissDialogListener(MainTabActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only closes the dialog; nothing else changes.
        dialoginterface.dismiss();
    }
}
