/*
 * Covers the subscriptions list and its editor against the server as user "1". openList waits
 * until either the chooser or the rows are visible, since an account without subscriptions shows a
 * different view. addThroughEditor follows the editor's validation order (region, then area), then
 * passes the editor's OK result back to the list by hand. The server's row order is not fixed, so
 * it finds the new row by the largest numeric sid. The tests then edit and delete that row, or
 * open its hits, which come 20 per page.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.click;
import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.pick;
import static com.solvivo.app.tudi.TestSupport.popupList;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My subscriptions (Subscribelist), the subscription editor (Subscribe) and a subscription's results (SubscribeSearch). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

	private static SubscriptionsActivity openList() {
		logIn("1", "13800138000", "北京市");
		SubscriptionsActivity list = start(SubscriptionsActivity.class);
		View chooser = list.findViewById(R.id.subscription);
		View rows = list.findViewById(R.id.subscription_info);
		waitFor("the subscriptions", () -> chooser.getVisibility() == View.VISIBLE || rows.getVisibility() == View.VISIBLE);
		return list;
	}

	private static int count(SubscriptionsActivity list) {
		List<Sift> sifts = SubscriptionsActivity.getSiftList(list);
		// Before the first load the list may be null, and count treats that as zero.
		return sifts == null ? 0 : sifts.size();
	}

	/** Adds a 招拍挂 subscription for the province through the editor, other options open; returns its row. */
	private static int addThroughEditor(SubscriptionsActivity list, String province) {
		int before = count(list);
		click(list.findViewById(R.id.ll_header_right));
		click(list.findViewById(R.id.tv_zpg));
		ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		SubscriptionSetActivity editor = start(SubscriptionSetActivity.class, add.intent);

		click(editor.findViewById(R.id.btn_subscription_set_sub));
		assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
		TextView city = (TextView) editor.findViewById(R.id.tv_subscription_set_city);
		click(city);
		ListView provinces = popupList(R.id.rootcategory);
		int index = 0;
		// The provinces are scanned for an exact name match. A name that is missing runs the index
		// past the adapter, and getItem fails there.
		while (!province.equals(provinces.getAdapter().getItem(index))) {
			index++;
		}
		pick(index);
		assertEquals("选择区域 (" + province + ")", city.getText().toString());
		click(editor.findViewById(R.id.tv_subscription_set_usages));
		pick(0);
		click(editor.findViewById(R.id.tv_subscription_set_status));
		pick(0);
		click(editor.findViewById(R.id.btn_subscription_set_sub));
		// A region, a usage and a status are not enough: submit is still refused until an area is
		// picked.
		assertEquals("请选择规划建筑面积", ShadowToast.getTextOfLatestToast());
		click(editor.findViewById(R.id.tv_subscription_set_areamount));
		pick(0);
		click(editor.findViewById(R.id.btn_subscription_set_sub));
		waitFor("the subscription to be saved", editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

		// The result is passed in by hand so the list reloads and shows the new row.
		shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
		waitFor("the new row", () -> count(list) == before + 1);
		List<Sift> sifts = SubscriptionsActivity.getSiftList(list);
		int newest = 0;
		for (int i = 0; i < sifts.size(); i++) {
			// sids are compared as numbers. For sids "9", "12" and "15" the newest is the one
			// holding "15", although "9" sorts last as text.
			if (Integer.parseInt(sifts.get(i).sid) > Integer.parseInt(sifts.get(newest).sid)) {
				newest = i;
			}
		}
		assertEquals("1", sifts.get(newest).type);
		return newest;
	}

	@Test
	public void addedSubscriptionAppearsAndLongPressDeletesIt() {
		SubscriptionsActivity list = openList();
		// keys other than back, such as volume, are left to the default handling
		assertFalse(list.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		int row = addThroughEditor(list, "北京市");
		int after = count(list);
		ListView rows = (ListView) list.findViewById(R.id.lv);
		assertEquals(after, rows.getAdapter().getCount());
		assertTrue(SubscriptionsActivity.getSiftList(list).get(row).toString().contains("北京"));

		// 修改: the editor opens filled in; a new status is saved under the same sid
		click(rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_item_msg_modify));
		ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
		SubscriptionSetActivity editor = start(SubscriptionSetActivity.class, edit.intent);
		assertEquals("修改", ((TextView) editor.findViewById(R.id.btn_subscription_set_sub)).getText().toString());
		assertEquals("选择区域 (北京市)", ((TextView) editor.findViewById(R.id.tv_subscription_set_city)).getText().toString());
		click(editor.findViewById(R.id.tv_subscription_set_status));
		pick(1);
		click(editor.findViewById(R.id.btn_subscription_set_sub));
		waitFor("the change to be saved", editor::isFinishing);
		// The sid is read before the reload so the test can show the edit kept it.
		String sid = SubscriptionsActivity.getSiftList(list).get(row).sid;
		shadowOf(list).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
		// The status picker's entry 1 is "未成交", so the row changes once the reload arrives.
		waitFor("the changed row", () -> "未成交".equals(SubscriptionsActivity.getSiftList(list).get(row).status));
		assertEquals(sid, SubscriptionsActivity.getSiftList(list).get(row).sid);
		assertEquals(after, count(list));

		rows.getOnItemLongClickListener().onItemLongClick(rows, null, row, row);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		waitFor("the row to go", () -> count(list) == after - 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowOpensTheHitsPagedByTwenty() {
		SubscriptionsActivity list = openList();
		int row = addThroughEditor(list, "不限");
		Sift sift = SubscriptionsActivity.getSiftList(list).get(row);
		// a tap on the row does what its 查看 button does
		((ListView) list.findViewById(R.id.lv)).performItemClick(null, row, row);
		ShadowActivity.IntentForResult[] hits = new ShadowActivity.IntentForResult[1];
		// The one-element array lets the lambda keep the intent it polled, because the hits screen
		// is started asynchronously.
		waitFor("the hits screen", () -> (hits[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
		assertEquals(1, hits[0].intent.getIntExtra("currentFlag", 0));

		PushInfoActivity push = start(PushInfoActivity.class, hits[0].intent);
		assertEquals(sift.toString(), ((TextView) push.findViewById(R.id.total_num)).getText().toString());
		waitFor("page 1", () -> push.adapter != null && push.adapter.getCount() == 20);
		int total = push.listView.totalCount;
		assertTrue(total > 20);

		// scrolled to the bottom: page 2 is appended
		push.listView.onScroll(push.listView, 1, 21, 22);
		push.listView.onScrollStateChanged(push.listView, 0);
		// A second page adds up to 20 rows, so the count becomes 40 or the total if that is
		// smaller.
		waitFor("page 2", () -> push.adapter.getCount() == Math.min(40, total));

		// Position 1 opens infoList item 0, so one row sits ahead of the data.
		push.listView.performItemClick(null, 1, 1);
		Intent details = shadowOf(push).getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(PushInfoActivity.infoList.get(0).sParcelId, details.getStringExtra("land"));
	}
}
