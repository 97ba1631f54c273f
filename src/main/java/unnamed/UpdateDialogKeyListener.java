/*
 * Treats the back key on the update prompt like cancel. It sets the finish-on-dismiss mark,
 * dismisses the dialog and returns true to consume the key. Other keys return false and are left
 * to the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solvivo.app.tudi.activity.UpdateActivity;

public final class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
  final UpdateActivity activity;

  public UpdateDialogKeyListener(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode,
      KeyEvent event) {
    //按返回键时关闭对话框
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      UpdateActivity.markFinishOnDismiss(activity);
      dialog.dismiss();
      return true;
    }
    return false;
  }

}
