/*
 * Closes the task's loading dialog when any message arrives, and does nothing if the dialog is no
 * longer showing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

//关闭浮层提示所用的消息处理者
final class DismissHandler extends Handler {
  final SiftLoadTask task;

  DismissHandler(SiftLoadTask task) {
    this.task = task;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (task.loadingDialog.isShowing()) {
      task.loadingDialog.dismiss();
    }
  }

}
