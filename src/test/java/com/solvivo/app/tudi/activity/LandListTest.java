/*
 * Robolectric tests of LandZpgActivity, the land list chosen by "currentFlag" (1 for auctions, 2
 * for land transfers), and of ChoiceNessLandActivity's featured lands. Each test reads the loaded
 * rows through getListInfos and the count label, then drives opening a row, the usage filter,
 * end-of-list paging, the subscription offer and the located nearby search. The paging tests rely
 * on the page index moving to 2 when a load starts and back to 1 when it fails. The failure test
 * swaps the JVM's default ProxySelector for NO_NETWORK and restores it in a finally block, so
 * later requests reach the network again.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.NO_NETWORK;
import static com.solvivo.app.tudi.TestSupport.allowLocation;
import static com.solvivo.app.tudi.TestSupport.giveLocation;
import static com.solvivo.app.tudi.TestSupport.pick;
import static com.solvivo.app.tudi.TestSupport.popupList;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.started;
import static com.solvivo.app.tudi.TestSupport.text;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solvivo.app.entity.ChoicenessLand;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.net.ProxySelector;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Land lists: the land list for each type, its filters and paging, and featured lands. */
@RunWith(RobolectricTestRunner.class)
public class LandListTest {

	/**
	 * Flag 2 gives the list titled 土地转让. Flag 1 gives the auction list, which first shows a
	 * location dialog when location is allowed.
	 */
	private static Intent list(int flag) {
		return new Intent(RuntimeEnvironment.getApplication(), LandZpgActivity.class).putExtra("currentFlag", flag)
				.putExtra("from", "IndexActivity");
	}

	/** The auction list as an empty keyword search opens it. */
	private static Intent fromKeywordSearch() {
		return new Intent(RuntimeEnvironment.getApplication(), LandZpgActivity.class).putExtra("currentFlag", 1)
				.putExtra("from", "keywordSearchActivity").putExtra("keyword", "");
	}

	private static List<ListInfo> rows(LandZpgActivity activity) {
		return LandZpgActivity.getListInfos(activity);
	}

	private static String count(LandZpgActivity activity) {
		return text(activity, R.id.total_num);
	}

	@Test
	public void landTransferListShowsItsRowsAndOpensDetails() {
		LandZpgActivity activity = start(LandZpgActivity.class, list(2));
		waitFor("land transfer rows", () -> !rows(activity).isEmpty());

		assertEquals("土地转让", activity.pageLayout.titleView.getText().toString());
		// The label is 共N条搜索结果, with N the loaded row count: 12 rows give 共12条搜索结果.
		assertEquals("共" + rows(activity).size() + "条搜索结果", count(activity));
		for (ListInfo info : rows(activity)) {
			assertTrue(info.sItemName, info.sItemName.endsWith("转让"));
		}
		// row 1 below the pull header is the first item
		ListView listView = activity.listView;
		listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
		Intent details = started(activity);
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		// Position 1 maps to rows(activity).get(0) because the pull header takes position 0. The
		// details intent carries that row's iID as "land", with type 2.
		assertEquals(rows(activity).get(0).iID, details.getStringExtra("land"));
		assertEquals(2, details.getIntExtra("type", 0));
	}

	@Test
	public void usageFilterReloadsWithOnlyThatUsage() {
		LandZpgActivity activity = start(LandZpgActivity.class, list(2));
		waitFor("land transfer rows", () -> !rows(activity).isEmpty());
		int all = rows(activity).size();

		// The usage menu's position 1 is 住宅用地. Picking it stores usage id "201" in the activity's
		// sift and reloads, so the wait needs a list that is non-empty but shorter than the
		// unfiltered one.
		activity.findViewById(R.id.menu_btn_using).performClick();
		assertEquals("住宅用地", popupList(R.id.rootcategory).getAdapter().getItem(1));
		pick(1);
		waitFor("filtered rows", () -> !rows(activity).isEmpty() && rows(activity).size() < all);

		assertEquals("住宅用地", text(activity, R.id.text_using));
		assertEquals("201", activity.sift.usagesid);
		for (ListInfo info : rows(activity)) {
			assertEquals("住宅用地", info.iItemTypeLandUse);
		}
		assertEquals("共" + rows(activity).size() + "条搜索结果", count(activity));
	}

	@Test
	public void auctionListFromKeywordSearchAppendsTheNextPageAtTheEnd() {
		LandZpgActivity activity = start(LandZpgActivity.class, fromKeywordSearch());
		// A page holds 20 rows, so one appended page brings the list to 40.
		waitFor("first page", () -> rows(activity).size() == 20);
		String firstId = rows(activity).get(0).sParcelId;

		ListView listView = activity.listView;
		ListAdapter adapter = listView.getAdapter();
		// Selecting the last adapter position scrolls to the end. The idle scroll state with the
		// last row visible is what requests the next page, so the test sends that state itself
		// once the end is visible.
		listView.setSelection(adapter.getCount() - 1);
		waitFor("scrolled to the end", () -> listView.getLastVisiblePosition() == adapter.getCount() - 1);
		activity.listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("second page", () -> rows(activity).size() == 40);

		// The first row keeps its id, which shows the second page was appended rather than
		// replacing the list.
		assertEquals(firstId, rows(activity).get(0).sParcelId);
		assertEquals(2, LandZpgActivity.getPageIndex(activity));
		assertTrue(count(activity).startsWith("共" + activity.listView.totalCount + "条"));
	}

	@Test
	public void failedLoadMoreKeepsTheRowsAndRetriesTheSamePage() {
		LandZpgActivity activity = start(LandZpgActivity.class, fromKeywordSearch());
		waitFor("first page", () -> rows(activity).size() == 20);
		String shown = count(activity);
		ListView listView = activity.listView;
		listView.setSelection(listView.getAdapter().getCount() - 1);
		waitFor("scrolled to the end", () -> listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1);

		// The default selector is saved so the finally block can restore it even if an assertion
		// fails.
		ProxySelector system = ProxySelector.getDefault();
		// the network is down: every connection goes to a closed port
		ProxySelector.setDefault(NO_NETWORK);
		try {
			// The index reads 2 as soon as the load starts and drops back to 1 once the request
			// fails, so the next attempt asks for page 2 again.
			activity.listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertEquals(2, LandZpgActivity.getPageIndex(activity));
			waitFor("failed page", () -> LandZpgActivity.getPageIndex(activity) == 1);
		} finally {
			ProxySelector.setDefault(system);
		}
		// The failed load leaves the 20 rows and the count text as they were.
		assertEquals(20, rows(activity).size());
		assertEquals(shown, count(activity));

		// With the network restored, the same idle scroll fetches page 2, reaching 40 rows and
		// index 2.
		activity.listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("second page", () -> rows(activity).size() == 40);
		assertEquals(2, LandZpgActivity.getPageIndex(activity));
	}

	@Test
	public void auctionListFromKeywordSearchOffersASubscriptionAtRow20() {
		LandZpgActivity activity = start(LandZpgActivity.class, fromKeywordSearch());
		waitFor("first page", () -> rows(activity).size() == 20);

		// scroll down a row at a time, as a finger would, until row 20 comes into view
		ListView listView = activity.listView;
		// Each step selects the next row and advances the main looper by 50 ms so the scroll
		// settles. The loop stops as soon as a dialog appears, or after row 20.
		for (int top = 1; top <= 20 && ShadowDialog.getLatestDialog() == null; top++) {
			listView.setSelection(top);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(LandZpgActivity.isAlertShown(activity));
		// Confirming the offer opens SubscriptionSetActivity with type 1, the type of this auction
		// list.
		offer.findViewById(R.id.btn_ok).performClick();
		Intent subscribe = started(activity);
		assertEquals(SubscriptionSetActivity.class.getName(), subscribe.getComponent().getClassName());
		assertEquals(1, subscribe.getIntExtra("type", 0));
	}

	@Test
	public void auctionListLocatesFirstThenSearchesNearby() {
		// Location is allowed before start, so the auction list opens with its location dialog
		// showing rather than with rows.
		allowLocation();
		LandZpgActivity activity = start(LandZpgActivity.class, list(1));
		assertTrue(activity.locationDialog.isShowing());

		// After the fix arrives, the list searches with radius "5000" and labels the area 附近. The
		// fix lies in Beijing, so every row's city is 北京市.
		giveLocation(39.88998, 116.46834);
		waitFor("nearby rows", () -> !rows(activity).isEmpty());

		assertEquals("5000", activity.sift.radius);
		assertEquals("附近", activity.areaText.getText().toString());
		for (ListInfo info : rows(activity)) {
			assertEquals("北京市", info.sCity);
		}
	}

	@Test
	public void featuredLandsOfTheCityOpenTheirDetails() {
		// With 北京市 saved as the city, the featured list opens on that city, and its area label
		// shows 北京.
		MyApplication.getInstance().getAppPrefs().saveCityName("北京市");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceNessLandActivity.class).putExtra("currentFlag", 2);
		ChoiceNessLandActivity activity = start(ChoiceNessLandActivity.class, intent);
		waitFor("featured rows", () -> !activity.landList.isEmpty());

		assertEquals("北京", activity.pageLayout.areaText.getText().toString());
		int beijing = activity.landList.size();
		for (ChoicenessLand land : activity.landList) {
			assertTrue(land.getZone(), land.getZone().startsWith("北京"));
		}
		ListView listView = activity.landListView;
		// As in the land list, position 1 maps to landList.get(0), whose id goes out as "land"
		// with type 2.
		listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
		Intent details = started(activity);
		assertNotNull(details);
		assertEquals(activity.landList.get(0).getId(), details.getStringExtra("land"));
		assertEquals(2, details.getIntExtra("type", 0));

		// 区域 → 不限: every city's featured lands
		activity.pageLayout.rightContainer.performClick();
		// Position 1 of the area menu is 不限. Picking it drops the city filter, so the list grows
		// past the Beijing count and the label goes back to 区域.
		assertEquals("不限", popupList(R.id.rootcategory).getAdapter().getItem(1));
		pick(1);
		waitFor("all cities", () -> activity.landList.size() > beijing);
		assertEquals("区域", activity.pageLayout.areaText.getText().toString());
	}
}
