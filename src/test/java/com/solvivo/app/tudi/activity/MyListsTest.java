/*
 * Checks the user's lists against the API server. Favourites added through ApiRequests load 20 per
 * page and grow a second page on scroll. A load that fails with the network down shows a retry
 * button, which works once the network is back. Local browse history is deleted by selection, and
 * the user's own listings are split into audit tabs with counts. The activities keep their data in
 * static fields such as collections and publishList. The tests poll these with waitFor, as every
 * load is asynchronous. The favourites tests log in a new user so counts start from zero.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.NO_NETWORK;
import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.logInNewUser;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.started;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static com.solvivo.app.tudi.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.net.ProxySelector;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiRequests;
import unnamed.BrowseHistoryAdapter;
import unnamed.DatabaseHelper;
import unnamed.HttpRequests;

/** Favourites, browse history and the user's own listings (against the API server). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	@Test
	public void favouritesPageOnScrollOpenDetailsAndDeleteOnLongPress() {
		String user = logInNewUser();
		// This adds 21 favourites: ids 1001–1016 with type "2" and 1017–1021 with type "3". The
		// list shows the newest first, so 1021 leads page 1 and 1001 sits alone on page 2.
		for (int id = 1001; id <= 1021; id++) {
			ApiRequests.favoriteLand(id <= 1016 ? "2" : "3", String.valueOf(id), user, null, "add", null);
		}
		MyCollectionActivity a = start(MyCollectionActivity.class);
		ListView list = a.listView;
		waitFor("page 1", () -> MyCollectionActivity.collections.size() == 20);
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("1021", MyCollectionActivity.collections.get(0).id);

		// the bottom of page 1 loads page 2, which is the last
		list.setSelection(19);
		waitFor("page 2", () -> MyCollectionActivity.collections.size() == 21);
		assertEquals(0, list.getFooterViewsCount());
		assertTrue(!MyCollectionActivity.isHasMore(a));

		list.performItemClick(null, 0, 0);
		Intent detail = started(a);
		assertEquals(LandDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1021", detail.getStringExtra("land"));
		// 1021 was added with type "3", which the detail intent carries as the int 3.
		assertEquals(3, detail.getIntExtra("type", 0));

		// Long-pressing position 1 deletes 1020 once confirmed, so 1019 moves into position 1.
		assertTrue(a.onItemLongClick(list, null, 1, 0));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitForToast("删除成功");
		assertEquals(20, MyCollectionActivity.collections.size());
		assertEquals("1019", MyCollectionActivity.collections.get(1).id);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iUserID", user);
		// The server's own count of "20" confirms the delete, not just the local list.
		assertEquals("20", HttpRequests.fetchQueryResult("LandApp/FavoriteList", params, "mesage", MyCollection.class).resultnum);
	}

	@Test
	public void favouritesRetryAfterAFailedLoad() throws Exception {
		String user = logInNewUser();
		ApiRequests.favoriteLand("2", "1001", user, null, "add", null);
		// The system selector is kept so the finally block can restore it. Otherwise the tests
		// that follow would also run without network.
		ProxySelector system = ProxySelector.getDefault();
		// the network is down: every request goes to a closed port
		ProxySelector.setDefault(NO_NETWORK);
		MyCollectionActivity a;
		try {
			a = start(MyCollectionActivity.class);
			waitFor("the retry button", () -> a.pageLayout.refreshButton.getVisibility() == View.VISIBLE);
			assertEquals(0, MyCollectionActivity.collections.size());
		} finally {
			ProxySelector.setDefault(system);
		}
		// The network is restored before the retry, so this load succeeds with the one favourite.
		a.pageLayout.refreshButton.performClick();
		waitFor("the favourite", () -> MyCollectionActivity.collections.size() == 1);
	}

	@Test
	public void browseHistoryDeletesExactlyTheSelectedRows() {
		DatabaseHelper db = MyApplication.getInstance().getDatabaseHelper();
		for (String id : new String[] {"1001", "1002", "1003"}) {
			BrowseHistory h = new BrowseHistory(id);
			h.name = "地块" + id;
			h.type = "2";
			// Rows are written straight to the local database in the order 1001, 1002, 1003. The
			// screen lists 1003 first.
			db.update(h, "BrowseHistory", "id='" + id + "'");
		}
		MyBrowseActivity a = start(MyBrowseActivity.class);
		ListView list = MyBrowseActivity.getListView(a);
		waitFor("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("1003", ((BrowseHistory) list.getAdapter().getItem(0)).id);

		list.performItemClick(null, 0, 0);
		Intent detail = started(a);
		assertEquals("1003", detail.getStringExtra("land"));
		assertEquals("borwseHistory", detail.getStringExtra("from"));

		// long press: multi-select; a row recycled from position 0 to 2 selects the item it now shows
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llayout_list_delete).getVisibility());
		BrowseHistoryAdapter adapter = MyBrowseActivity.getBrowseListAdapter(a);
		View row = adapter.getView(0, null, list);
		// The view bound for position 0 is reused for position 2, which holds 1001. Ticking its
		// checkbox must select 1001, the item it now shows.
		row = adapter.getView(2, row, list);
		row.findViewById(R.id.cb_item_select).performClick();
		a.findViewById(R.id.btn_delete).performClick();
		List<BrowseHistory> left = db.queryList(BrowseHistory.class, "");
		assertEquals(2, left.size());
		for (BrowseHistory h : left) {
			// Only 1001 may be gone. Deleting by the view's old position would have removed 1003
			// instead.
			assertTrue(!h.id.equals("1001"));
		}
		assertEquals(2, list.getAdapter().getCount());

		// select all, delete: nothing left
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((CheckBox) a.findViewById(R.id.cb_list_selectall)).setChecked(true);
		a.findViewById(R.id.btn_delete).performClick();
		assertEquals(0, db.queryList(BrowseHistory.class, "").size());
		assertEquals("暂无记录", a.pageLayout.errorText.getText().toString());
	}

	@Test
	public void ownListingsShowEachAuditTabWithItsCount() {
		logIn("1", "13800138000");
		MyLandOrProjectActivity a = start(MyLandOrProjectActivity.class, new Intent().putExtra("type", 2));
		waitFor("the approved listings", () -> MyLandOrProjectActivity.publishList.size() == 1 && a.adapter != null);
		RadioButton approved = (RadioButton) a.findViewById(R.id.approve);
		assertEquals("审核通过(1)", approved.getText().toString());
		assertEquals("1001", MyLandOrProjectActivity.publishList.get(0).iid);
		ListView list = MyLandOrProjectActivity.getListView(a);
		// Position 1 maps to publishList item 0, so one row sits ahead of the data.
		list.performItemClick(null, 1, 0);
		Intent detail = started(a);
		assertEquals("1001", detail.getStringExtra("land"));
		assertEquals(2, detail.getIntExtra("type", 0));

		((RadioButton) a.findViewById(R.id.unapprove)).setChecked(true);
		// Switching tabs reloads publishList, so the test polls until its first item is the
		// rejected listing.
		waitFor("the rejected listings", () -> "1004".equals(MyLandOrProjectActivity.publishList.get(0).iid));
		View row = a.adapter.getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.message)).getText().toString().startsWith("未通过原因:"));
	}
}
