/*
 * Reports the update download in a notification's custom view. Once a second it reads progress
 * from UpdateActivity's static accessors and writes it into the shared RemoteViews. It then
 * reposts the same notification. When polling stops, it either shows a failure text or clears
 * every notification.
 */
package unnamed;

import android.app.Notification;
import android.widget.RemoteViews;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.UpdateActivity;

public final class DownloadProgressThread extends Thread {
  final UpdateActivity activity;
  final RemoteViews views;
  final Notification notification;

  public DownloadProgressThread(UpdateActivity activity, RemoteViews views, Notification notification) {
    this.activity = activity;
    this.views = views;
    this.notification = notification;
  }

  @Override
  public final void run() {
    // Polling ends when progress reaches 99 or isDownloading turns true. The value isDownloading
    // holds after the loop picks the branch below.
    while (UpdateActivity.getProgress(activity) < 99 && !UpdateActivity.isDownloading(activity)) {
      //更新通知显示的下载信息
      views.setTextViewText(R.id.updatebar_tip, "正在下载…");
      views.setTextViewText(R.id.update_size, UpdateActivity.getProgress(activity) + "%");
      views.setProgressBar(R.id.progressbar_updown, 100, UpdateActivity.getProgress(activity), false);
      UpdateActivity.getNotificationManager(activity).notify(R.layout.notify_item, notification);
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e1) {
        e1.printStackTrace();
      }
    }

    if (UpdateActivity.isDownloading(activity)) {
      //更新通知显示的下载信息
      views.setTextViewText(R.id.updatebar_tip, "下载失败");
      UpdateActivity.getNotificationManager(activity).notify(R.layout.notify_item, notification);
    } else {
      //去除程序运行在后台时产生的通知
      UpdateActivity.getNotificationManager(activity).cancelAll();
    }
  }

}
