/*
 * Polls a server on a repeating alarm and turns each reply into status-bar notifications.
 * startPolling schedules this service with an RTC alarm every ten minutes, starting now;
 * cancelPolling builds a matching PendingIntent (same class, action and request code 0) so the
 * alarm can be cancelled; dismissNotifications sends a second action that clears every
 * notification. For a polling intent, onHandleIntent fetches a Notice, stores the unread count in
 * the application and broadcasts it, then calls showNotification for each push message (first
 * visits only), each subscription and each followed item. showNotification picks a target activity
 * by type and posts a custom-layout notification under the given id.
 */
package com.solvivo.app.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.solvivo.app.entity.Favorite;
import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MessageInfoActivity;
import com.solvivo.app.tudi.activity.MyCollectionActivity;
import com.solvivo.app.tudi.activity.PushInfoActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import unnamed.AppConstants;
import unnamed.HttpRequests;

/**
 * 轮询捞取Notice类中接口数据，主IntentService主要启动和取消轮询和关闭通知栏显示
 * 
 */
public class PollingIntentService extends IntentService {
	private int notifyIdBase = 1000;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	private PushMsg pushMsg;
	/**
	 * Set from Notice.resultnum on each poll, then copied to MyApplication.unreadCount and
	 * broadcast.
	 */
	private int newsCount = 0;
	/**
	 * Only when this is 0 are push-message notifications shown; subscription and favourite
	 * notifications do not check it.
	 */
	private int visitFlag = 0;//访问类型：0首次访问，1重复访问
	/**
	 * 10 * 60 * 1000 = 600,000 ms, the repeat interval handed to AlarmManager; static so
	 * startPolling can read it.
	 */
	private static long pollingIntervalMillis = 10 * 60 * 1000;
	/**
	 * Indexed by Sift.type minus one, so type "1" picks the first label; a type outside 1..3
	 * throws ArrayIndexOutOfBoundsException, which the catch in onHandleIntent swallows, ending
	 * the rest of that poll.
	 */
	private String[] siftTypes={"土地招拍挂","土地转让","项目转让"};

	public PollingIntentService() {
		super("PollingIntentService");
	}

	/**
	 * 启动轮询捞取数据
	 * 
	 * @param context
	 *            上下文
	 */
	public static void startPolling(Context context) {
		Intent intent = new Intent(context, PollingIntentService.class);
		intent.setAction("com.solvivo.app.service.ACTION_POLLING");
		// FLAG_UPDATE_CURRENT keeps one PendingIntent for this class, action and request code
		// instead of creating another; cancelPolling relies on building an equal one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device, so a poll due while it sleeps runs when it next wakes; the
		// first trigger time is now, so a poll starts at once.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), pollingIntervalMillis, pendingIntent);
	}

	/**
	 * 停止轮询捞取数据
	 * 
	 * @param context
	 *            上下文
	 */
	public static void cancelPolling(Context context) {
		Intent intent = new Intent(context, PollingIntentService.class);
		intent.setAction("com.solvivo.app.service.ACTION_POLLING");
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// AlarmManager matches by Intent equality (action and component), not object identity, so
		// the freshly built PendingIntent cancels the alarm set in startPolling.
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * 关闭通知栏中的所有通知
	 * 
	 * @param context
	 *            上下文
	 */
	public static void dismissNotifications(Context context) {
		Intent intent = new Intent(context, PollingIntentService.class);
		intent.setAction("com.solvivo.app.notification.ACTION_DISMISS");
		// The clearing itself happens later, in onHandleIntent on the service's worker thread.
		context.startService(intent);
	}

	/**
	 * 构造通知栏消息、详细界面handler
	 * 
	 * @param notifyId
	 *            通知id
	 * @param content
	 *            通知消息
	 * @param type
	 *            消息类型
	 * @param object
	 *            当前对象
	 */
	@SuppressWarnings({ "deprecation" })
	private void showNotification(int notifyId, String content, final int type, Object object) {
		PushMsg push;
		Sift sift;
		final int PUSH_MESSAGE = 1;// 推送消息
		final int SUBSCRIPTION = 2;// 订阅
		final int ATTENTION = 3;// 我的关注
		PendingIntent resultPendingIntent = null;
		// Types 1, 2 and 3 pick the target activity; any other type leaves resultPendingIntent
		// null, so tapping the notification opens nothing.
		switch (type) {
		case PUSH_MESSAGE:
			push = (PushMsg) object;
			TaskStackBuilder stackBuilder1 = TaskStackBuilder.create(PollingIntentService.this);
			Intent resultIntent1 = new Intent(PollingIntentService.this, MessageInfoActivity.class);
			resultIntent1.putExtra("messageInfo", push);
			// addParentStack adds the activity's declared parents, so Back from the opened screen
			// walks up that hierarchy.
			stackBuilder1.addParentStack(MessageInfoActivity.class);
			stackBuilder1.addNextIntent(resultIntent1);
			// notifyId doubles as the request code, so each notification gets its own
			// PendingIntent and FLAG_UPDATE_CURRENT does not overwrite another notification's
			// extras.
			resultPendingIntent = stackBuilder1.getPendingIntent(notifyId, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case SUBSCRIPTION:
			sift = (Sift) object;
			TaskStackBuilder stackBuilder2 = TaskStackBuilder.create(PollingIntentService.this);
			Intent resultIntent2 = new Intent(PollingIntentService.this, PushInfoActivity.class);
			resultIntent2.putExtra("sift", sift);
			// sift.type must be numeric, or parseInt throws and the catch in onHandleIntent ends
			// the poll.
			resultIntent2.putExtra("currentFlag", Integer
					.parseInt(sift.type));
			stackBuilder2.addParentStack(PushInfoActivity.class);
			stackBuilder2.addNextIntent(resultIntent2);
			resultPendingIntent = stackBuilder2.getPendingIntent(notifyId, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case ATTENTION:
			Favorite favorite = (Favorite) object;
			TaskStackBuilder stackBuilder3 = TaskStackBuilder.create(PollingIntentService.this);
			Intent resultIntent3 = new Intent(PollingIntentService.this, MyCollectionActivity.class);
			resultIntent3.putExtra("favorite", favorite);
			stackBuilder3.addParentStack(MyCollectionActivity.class);
			stackBuilder3.addNextIntent(resultIntent3);
			resultPendingIntent = stackBuilder3.getPendingIntent(notifyId, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		}

		final int notificationTextLayoutId = R.layout.notify_content_text;
		RemoteViews remoteView = new RemoteViews(getPackageName(), notificationTextLayoutId);
		remoteView.setTextViewText(R.id.notification_text_title, "地产资讯");
		remoteView.setTextViewText(R.id.notification_text_content, content);
		Calendar cal = Calendar.getInstance();
		// Time of posting, zero-padded: 9:05 in the morning becomes "09:05".
		String time = String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
				+ String.format("%02d", cal.get(Calendar.MINUTE));
		remoteView.setTextViewText(R.id.notification_text_time, time);
		remoteView.setImageViewResource(R.id.notification_left_icon, R.drawable.ic_logo);
		notificationBuilder = new NotificationCompat.Builder(PollingIntentService.this);
		notificationBuilder.setSmallIcon(R.drawable.ic_logo);// 设置通知图标
		notificationBuilder.setContent(remoteView);
		notificationBuilder.setContentIntent(resultPendingIntent);
		notificationBuilder.setAutoCancel(true);// 设置这个标志当用户单击面板就可以让通知将自动取消
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with an id already shown replaces that notification rather than adding one.
		notificationManager.notify(notifyId, notificationBuilder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.solvivo.app.notification.ACTION_DISMISS".equals(action)) {
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancelAll();
			} else if ("com.solvivo.app.service.ACTION_POLLING".equals(action)) {
				try {
					// getUserInfo and getCityName must return non-null, or the
					// NullPointerException is caught below and the poll ends; replace strips every
					// "市" from the city name.
					String userId = MyApplication.getInstance().getUserInfo().getUserId();
					String cityName = MyApplication.getInstance().getUserInfo().getCityName()
							.replace("市", "");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("imei", AppConstants.imei);
					map.put("iUserID", userId);
					map.put("cityName", cityName);

					Notice notice = HttpRequests.fetchNotice("LandApp/AndroidPush", map, "news", "item",
							"favorite");
					if (notice != null) {
						if (notice != null) {
							// Both strings must be numeric; otherwise no notification or broadcast
							// is sent for this poll.
							newsCount = Integer.valueOf(notice.resultnum);
							visitFlag = Integer.valueOf(notice.isvisit);
							if (notice.getPushMsgList() != null && notice.getPushMsgList().size() > 0) {
								for (int i = 0; i < notice.getPushMsgList().size(); i++) {
									pushMsg = notice.getPushMsgList().get(i);

									if (visitFlag == 0) {
										// newsid is the notification id, so a message delivered
										// again replaces its earlier notification.
										showNotification(Integer.parseInt(pushMsg.newsid), pushMsg.newsline,
												1, pushMsg);
									}
								}
							}
							// The count is stored and broadcast after the push-message loop but
							// before the subscription and favourite loops, so a failure in those
							// later loops still leaves it updated.
							MyApplication.getInstance().unreadCount = newsCount;
							Intent msgIntent = new Intent();
							msgIntent.setAction("com.solvivo.app.pushmsg");
							msgIntent.putExtra("pushMsgNewsCount", newsCount);
							sendBroadcast(msgIntent);

							if (notice.getSubscriptionSiftList() != null
									&& notice.getSubscriptionSiftList().size() > 0) {
								for (int i = 0; i < notice.getSubscriptionSiftList().size(); i++) {
									Sift sift = notice.getSubscriptionSiftList().get(i);
									// sid is the notification id; the text fills
									// push_msg_subscription_title with the type label plus "+"
									// plus sift.toString(), and newcount. For type "2" the label
									// is siftTypes[1].
									showNotification(Integer.parseInt(sift.sid), getString(R.string.push_msg_subscription_title, siftTypes[Integer.parseInt(sift.type)-1]+"+"+sift.toString(),sift.newcount), 2,
											sift);
								}
							}

							if (notice.getFavoriteList() != null && notice.getFavoriteList().size() > 0) {
								for (int i = 0; i < notice.getFavoriteList().size(); i++) {
									Favorite favorite = notice.getFavoriteList().get(i);
									// The id is the hashCode of the parcel's UUID; a sParcelID
									// that is not a UUID makes UUID.fromString throw, ending the
									// poll through the catch below.
									showNotification(UUID.fromString(favorite.sParcelID).hashCode(), "您关注的“"
											+ favorite.sParcelName + "”" + favorite.sDealStatus, 3, favorite);
								}
							}
						}
					}

				} catch (Exception e) {
					// Any failure only prints the stack trace; the next alarm polls again.
					e.printStackTrace();
				}
			}
		}
	}
}
