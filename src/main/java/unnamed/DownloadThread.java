/*
 * Runs the APK download off the main thread. It hands the activity's update URL and download
 * directory to a FileDownloader. Any exception is reported through the activity's onDownloadFailed
 * callback.
 */
package unnamed;

import com.solvivo.app.tudi.activity.UpdateActivity;

import java.io.File;

public final class DownloadThread extends Thread {
  final UpdateActivity activity;

  public DownloadThread(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      //获得远程apk文件
      FileDownloader loader = new FileDownloader(activity, activity, UpdateActivity.getUpdateUrl(activity),
          new File(UpdateActivity.downloadDir));
      //下载apk文件
      loader.download();
    } catch (Exception e) {
      e.printStackTrace();
      //通知下载更新失败
      activity.onDownloadFailed();
    }
  }

}
