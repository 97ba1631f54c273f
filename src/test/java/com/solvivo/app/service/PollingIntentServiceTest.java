/*
 * Checks the polling path end to end. A logged-in user's tab host schedules a repeating alarm, and
 * the test replays the alarm's intent into the service by hand. The unread count the service
 * reports must then match both the tab badge and the notifications posted. A second replay shows
 * that messages already notified are not posted again.
 */
package com.solvivo.app.service;

import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MainTabActivity;
import com.solvivo.app.tudi.activity.MessageInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The polling service (AndroidPush) started by the tab host: the badge and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class PollingIntentServiceTest {

	@Test
	public void pollCountReachesTheBadgeAndMessagesAreNotifiedOnce() {
		MyApplication app = MyApplication.getInstance();
		logIn("9002", null, "北京市");
		MainTabActivity tabs = start(MainTabActivity.class);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm repeats every ten minutes: 10 × 60 × 1000 = 600000 ms.
		assertEquals(10 * 60 * 1000L, alarm.getIntervalMs());
		// The pending intent's saved intent is what the alarm would deliver, so replaying it runs
		// the same poll without waiting.
		Intent poll = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.solvivo.app.service.ACTION_POLLING", poll.getAction());

		PollingIntentService service = Robolectric.buildService(PollingIntentService.class, poll).create().get();
		// onHandleIntent is called directly on the test thread; idling the main looper afterwards
		// runs what the service posted there, which the badge checks depend on.
		service.onHandleIntent(poll);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		TextView badge = (TextView) tabs.findViewById(R.id.tv_main_tab_popNum);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badge, the notification list and app.unreadCount must agree; with three messages,
		// each reads 3.
		assertEquals(String.valueOf(shown.size()), badge.getText().toString());
		assertEquals(shown.size(), app.unreadCount);

		// Tapping the first notification opens the message detail screen, with the message
		// attached as a serializable extra.
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
		assertNotNull((PushMsg) open.getSerializableExtra("messageInfo"));

		// the next poll counts the same unread messages but notifies none again
		manager.cancelAll();
		// Because all notifications were cancelled first, any notification seen now can only come
		// from this second poll.
		service.onHandleIntent(poll);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		assertEquals(String.valueOf(shown.size()), badge.getText().toString());
	}
}
