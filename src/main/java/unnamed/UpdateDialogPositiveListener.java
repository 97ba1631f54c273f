/*
 * Handles the start-download button. It dismisses the dialog before starting the download and,
 * unlike the confirm listener, never sets the finish-on-dismiss mark.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.UpdateActivity;

  //更新提示对话框中开始下载按钮的点击事件监听者
public final class UpdateDialogPositiveListener implements DialogInterface.OnClickListener {
  final UpdateActivity activity;

  public UpdateDialogPositiveListener(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    //关闭对话框
    dialog.dismiss();
    //开始下载
    UpdateActivity.startDownload(activity);
  }

}
