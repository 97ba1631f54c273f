/*
 * Drives the message centre through one flow. A user of its own is logged in, and the test waits
 * for the static MessageListActivity.messageList to fill from the server. It opens the first
 * unread row and hands the info screen's result back to the list by hand. It then confirms the
 * clear dialog and checks the last push-message broadcast. The later checks read the same PushMsg
 * objects the adapter shows, because the list is a shared static field.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.click;
import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The message centre (News_List, News_Clear) and a message's page (News_Read). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void readMessageTurnsGreyAndClearEmptiesTheList() {
		MyApplication app = MyApplication.getInstance();
		// a user of its own, so clearing leaves the other tests' messages alone
		logIn("9001", null, "北京市");
		MessageListActivity messages = start(MessageListActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.list_message);
		// The load is asynchronous, so reading the static list before it fills would see it empty.
		waitFor("the messages", () -> MessageListActivity.messageList.size() > 0);
		List<PushMsg> shown = MessageListActivity.messageList;
		int total = shown.size();
		// The adapter count includes footer views, so subtracting them leaves the data rows. With
		// no footer, which the next line checks, the two counts match.
		assertEquals(total, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals(0, list.getFooterViewsCount());
		PushMsg first = shown.get(0);
		assertEquals("0", first.isread);

		list.performItemClick(null, 0, 0);
		// Robolectric only records the start-for-result, so the test starts MessageInfoActivity
		// itself with the recorded intent.
		ShadowActivity.IntentForResult open = shadowOf(messages).getNextStartedActivityForResult();
		assertEquals(7, open.requestCode);
		MessageInfoActivity info = start(MessageInfoActivity.class, open.intent);
		assertEquals(first.url, shadowOf((WebView) info.findViewById(R.id.webview_messageinfo)).getLastLoadedUrl());
		// back reports the row once the server has marked it read
		waitFor("the message to be marked read", () -> {
			info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			return shadowOf(info).getResultIntent() != null;
		});
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		// Results are not delivered between activities started this way. The list only updates the
		// PushMsg it holds once this call passes the result in.
		shadowOf(messages).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
		assertEquals("1", first.isread);
		// A fresh row view for position 0 shows how the adapter now binds the read item.
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_messagelist_title);
		assertEquals(app.getResources().getColor(R.color.gray), title.getCurrentTextColor());

		// 清空
		click(messages.findViewById(R.id.ll_header_right));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok));
		waitFor("the list to empty", () -> MessageListActivity.messageList.isEmpty()
				&& "暂无记录".equals(((TextView) messages.findViewById(R.id.tv_load_error)).getText().toString()));
		assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
		Intent badge = null;
		// The loop keeps the last matching broadcast, so earlier badge updates in the run do not
		// count.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.solvivo.app.pushmsg".equals(sent.getAction())) {
				badge = sent;
			}
		}
		assertEquals(999, badge.getIntExtra("updateMsgNewsCount", 0));
	}
}
