/*
 * Turns download status codes into screen updates for UpdateActivity. Code 0 sets the progress bar
 * maximum and labels, and 1 recomputes the percentage. Code -1 handles failure, and 2 handles
 * completion by opening the install screen. All values are read from the activity's static
 * accessors. Unknown codes change nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvivo.app.tudi.activity.InstallActivity;
import com.solvivo.app.tudi.activity.UpdateActivity;

  //用于接收下载过程中的各种状态和下载进度信息来更新界面的消息处理者
public final class UpdateHandler extends Handler {
  final UpdateActivity activity;

  public UpdateHandler(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    //线程已中断时不处理消息
    if (Thread.currentThread().isInterrupted()) {
      super.handleMessage(msg);
      return;
    }
    switch (msg.what) {
      default:
        break;
      case 0:
        //更新进度提示框的界面显示信息
        if (UpdateActivity.getProgressDialog(activity) != null) {
          // The bar's maximum is the file size, so case 1 sets the bar position in downloaded
          // units rather than percent.
          UpdateActivity.getProgressBar(activity).setMax((int) UpdateActivity.getFileSize(activity));
          UpdateActivity.getTvUpdateSize(activity).setText(UpdateActivity.getProgress(activity) + "%");
          UpdateActivity.getTvUpdateSizeDescribe(activity).setText(UpdateActivity.getDownloaded(activity) +
              "/" + UpdateActivity.getFileSize(activity));
        }
        break;
      case 1:
        //更新进度条及后台任务栏和进度提示框的显示信息
        UpdateActivity.setProgress(activity, (int) (UpdateActivity.getDownloaded(activity) * 100 / UpdateActivity
            .getFileSize(activity)));

        if (UpdateActivity.getProgressDialog(activity) != null) {
          UpdateActivity.getProgressBar(activity).setProgress((int) UpdateActivity.getDownloaded(activity));
          UpdateActivity.getTvUpdateSize(activity).setText(UpdateActivity.getProgress(activity) + "%");
          UpdateActivity.getTvUpdateSizeDescribe(activity).setText(UpdateActivity.getDownloaded(activity) +
              "/" + UpdateActivity.getFileSize(activity));
        }
        break;
      case -1:
        //下载失败后关闭后台任务
        UpdateActivity.getAppForDialog(activity).downloading = false;
        //标记下载状态
        UpdateActivity.markDownloading(activity);

        if (UpdateActivity.getProgressDialog(activity) != null) {
          UpdateActivity.getProgressDialog(activity).dismiss();
          Toast.makeText(UpdateActivity.getContext(activity), "下载失败", Toast.LENGTH_LONG)
               .show();
          //关闭并销毁Activity
          activity.finish();
        }
        break;
      case 2:
        //关闭后台任务
        UpdateActivity.getAppFromUpdate(activity).downloading = false;
        //去除程序运行在后台时产生的通知
        UpdateActivity.cancelNotifications(activity);

        if (UpdateActivity.getProgressDialog(activity) != null) {
          UpdateActivity.getProgressDialog(activity).dismiss();
        }

        // The install screen receives the app name, the download directory and the force-update
        // flag. This activity finishes whether or not a dialog was shown.
        Intent intent = new Intent(activity, InstallActivity.class);
        intent.putExtra("apk_name", UpdateActivity.getAppName(activity));
        intent.putExtra("update_apk_path", UpdateActivity.downloadDir);
        intent.putExtra("force_update", UpdateActivity.isForceUpdate(activity));
        activity.startActivity(intent);

        //关闭并销毁Activity
        activity.finish();
        break;
    }
    // Every message that was not skipped as interrupted, including unknown codes, finally reaches
    // the base handler.
    super.handleMessage(msg);
  }

}
