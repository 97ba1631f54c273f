/*
 * Shows a new-version dialog built from intent extras. When the user confirms, startDownload shows
 * progress either in a blocking dialog (forced update) or in an ongoing notification, then starts
 * the download thread. The download callbacks store size and byte counts in volatile fields and
 * post message codes to UpdateHandler. The listeners, threads and handler reach this activity's
 * private state through the static accessors below. Dismissing the dialog finishes the activity
 * only after markFinishOnDismiss has been called.
 */
package com.solvivo.app.tudi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.io.File;

import unnamed.AlertDialogBuilder;
import unnamed.DownloadProgressListener;
import unnamed.DownloadProgressThread;
import unnamed.DownloadThread;
import unnamed.ThemedDialog;
import unnamed.UpdateDialogCancelListener;
import unnamed.UpdateDialogConfirmListener;
import unnamed.UpdateDialogKeyListener;
import unnamed.UpdateDialogPositiveListener;
import unnamed.UpdateHandler;

/**
 * 新版本提示与下载：可选更新在后台下载并在通知栏显示进度，强制更新显示不可取消的进度框。
 * 下载完成后由UpdateHandler打开InstallActivity。
 */
public class UpdateActivity extends Activity implements DialogInterface.OnDismissListener,
		DownloadProgressListener {

	/** 安装包下载目录 */
	public static String downloadDir;

	private MyApplication app;
	private Context activityContext = this;

	private boolean forceUpdate;
	private String updateUrl;
	private String appVersion;
	private String appOldVersion;
	private String appSize;
	private String updateDescribe;
	private String appName;

	private boolean finishOnDismiss = false;
	/** 下载失败标记 */
	private boolean downloadFailed = false;
	/**
	 * Volatile because the download callbacks write these values while other threads read them.
	 */
	private volatile long fileSize;
	private volatile long downloaded;
	private volatile int progress;

	private Dialog progressDialog;
	private ProgressBar progressBar;
	private TextView tvUpdateSize;
	private TextView tvUpdateSizeDescribe;
	private NotificationManager notificationManager;

	/**
	 * Receives -1 on failure, 0 once the size is known, 1 after each reported byte count and 2
	 * when the download is done.
	 */
	private Handler handler = new UpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApplication.getInstance();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = getIntent();
		// A missing extra gives false for force_update and null for each string, and a null string
		// prints as "null" in the dialog text.
		forceUpdate = intent.getBooleanExtra("force_update", false);
		updateUrl = intent.getStringExtra("update_url");
		appVersion = intent.getStringExtra("app_version");
		appOldVersion = intent.getStringExtra("app_old_version");
		appSize = intent.getStringExtra("app_size");
		updateDescribe = intent.getStringExtra("update_describe");
		appName = intent.getStringExtra("app_name");

		// getExternalFilesDir returns null when shared storage is unavailable, so the app's
		// internal files directory is the fallback.
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		File updateDir = new File(dir, "update");
		updateDir.mkdirs();
		// Static, so the path outlives this activity and other classes can read it; each run of
		// onCreate overwrites it.
		downloadDir = updateDir.getPath();

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.title = "发现新版本";
		builder.message = "最新版本：" + appVersion + "\n当前版本：" + appOldVersion + "\n安装包大小：" + appSize
				+ "\n\n更新内容：\n" + updateDescribe;
		ThemedDialog dialog;
		// A forced update gets only a positive button and a non-cancelable dialog. The optional
		// update also gets a negative button and a key listener whose behaviour lives in
		// UpdateDialogKeyListener.
		if (forceUpdate) {
			builder.cancelable = false;
			builder.setPositiveButton("立即更新", new UpdateDialogPositiveListener(this));
			dialog = builder.create();
		} else {
			builder.setPositiveButton("立即更新", new UpdateDialogConfirmListener(this));
			builder.setNegativeButton("以后再说", new UpdateDialogCancelListener(this));
			dialog = builder.create();
			dialog.setOnKeyListener(new UpdateDialogKeyListener(this));
		}
		// Set in both branches, so every dismissal passes through onDismiss.
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Finishes only after markFinishOnDismiss has run; any other dismissal leaves the activity
		// open.
		if (finishOnDismiss) {
			finish();
		}
	}

	/**
	 * 开始下载：强制更新显示进度框，否则在通知栏显示进度
	 */
	public static void startDownload(UpdateActivity activity) {
		// Set before any thread starts, so the flag is already true when the download begins.
		activity.app.downloading = true;
		if (activity.forceUpdate) {
			View view = LayoutInflater.from(activity).inflate(R.layout.update_progress, null);
			// These views are kept so the handler can later update the bar and the size labels
			// through the static getters.
			activity.progressBar = (ProgressBar) view.findViewById(R.id.pb_update_progress);
			activity.tvUpdateSize = (TextView) view.findViewById(R.id.tv_update_size);
			activity.tvUpdateSizeDescribe = (TextView) view.findViewById(R.id.tv_update_size_describe);
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.title = "正在下载…";
			builder.customView = view;
			builder.cancelable = false;
			activity.progressDialog = builder.create();
			activity.progressDialog.show();
		} else {
			RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.notify_item);
			Notification notification = new NotificationCompat.Builder(activity)
					.setSmallIcon(R.drawable.ic_logo).setTicker("正在下载…").setContent(views)
					.setOngoing(true).build();
			// The layout id doubles as the notification id, and cancelNotifications removes the
			// notification by that same id.
			activity.notificationManager.notify(R.layout.notify_item, notification);
			// This thread gets the same RemoteViews and notification objects so it can refresh the
			// progress shown.
			new DownloadProgressThread(activity, views, notification).start();
		}
		// Started in both modes, after the progress UI exists.
		new DownloadThread(activity).start();
	}

	public static void markFinishOnDismiss(UpdateActivity activity) {
		activity.finishOnDismiss = true;
	}

	/** 下载失败后为true */
	public static boolean isDownloading(UpdateActivity activity) {
		return activity.downloadFailed;
	}

	/**
	 * Sets the failure flag; nothing in this class clears it again.
	 */
	public static void markDownloading(UpdateActivity activity) {
		activity.downloadFailed = true;
	}

	public static String getUpdateUrl(UpdateActivity activity) {
		return activity.updateUrl;
	}

	public static String getAppName(UpdateActivity activity) {
		return activity.appName;
	}

	public static boolean isForceUpdate(UpdateActivity activity) {
		return activity.forceUpdate;
	}

	public static long getFileSize(UpdateActivity activity) {
		return activity.fileSize;
	}

	public static long getDownloaded(UpdateActivity activity) {
		return activity.downloaded;
	}

	public static int getProgress(UpdateActivity activity) {
		return activity.progress;
	}

	/**
	 * Stores a value computed elsewhere; the callbacks in this class never write progress.
	 */
	public static void setProgress(UpdateActivity activity, int progress) {
		activity.progress = progress;
	}

	public static Dialog getProgressDialog(UpdateActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressBar getProgressBar(UpdateActivity activity) {
		return activity.progressBar;
	}

	public static TextView getTvUpdateSize(UpdateActivity activity) {
		return activity.tvUpdateSize;
	}

	public static TextView getTvUpdateSizeDescribe(UpdateActivity activity) {
		return activity.tvUpdateSizeDescribe;
	}

	public static NotificationManager getNotificationManager(UpdateActivity activity) {
		return activity.notificationManager;
	}

	public static void cancelNotifications(UpdateActivity activity) {
		activity.notificationManager.cancel(R.layout.notify_item);
	}

	public static Context getContext(UpdateActivity activity) {
		return activity.activityContext;
	}

	public static MyApplication getAppForDialog(UpdateActivity activity) {
		return activity.app;
	}

	public static MyApplication getAppFromUpdate(UpdateActivity activity) {
		return activity.app;
	}

	/** 下载失败 */
	public void onDownloadFailed() {
		// Posts code -1 without storing any state.
		handler.sendEmptyMessage(-1);
	}

	@Override
	public void onFileSize(long fileSize) {
		this.fileSize = fileSize;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onDownloaded(long downloaded) {
		this.downloaded = downloaded;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFinished() {
		handler.sendEmptyMessage(2);
	}
}
