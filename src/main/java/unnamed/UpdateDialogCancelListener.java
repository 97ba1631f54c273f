/*
 * Handles the update prompt's cancel button. It sets the activity's finish-on-dismiss mark, then
 * dismisses the dialog without starting any download.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.UpdateActivity;

  //更新提示对话框中取消按钮的点击事件监听者
public final class UpdateDialogCancelListener implements DialogInterface.OnClickListener {
  final UpdateActivity activity;

  public UpdateDialogCancelListener(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    //设置取消对话框时，关闭此Activity，即finish掉
    UpdateActivity.markFinishOnDismiss(activity);
    //关闭对话框
    dialog.dismiss();
  }

}
