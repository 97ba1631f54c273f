/*
 * Robolectric tests that start LandDetailsNewActivity with a land id and a type, then check the
 * rendered views, the last sale-table row for paid and unpaid users, the favourite toggle for
 * members and guests, and the browse-history row. auction() is the shared entry for the parcel: it
 * starts the activity and returns once the parcel detail exists and the sale table has at least
 * one row, so tests can read and click those views at once. logOut() clears the login flag on the
 * application instance after each test, because several tests log a new user in and the next test
 * must start as a guest.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.logInNewUser;
import static com.solvivo.app.tudi.TestSupport.setPaid;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.started;
import static com.solvivo.app.tudi.TestSupport.text;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static com.solvivo.app.tudi.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;

/** Land details for an auction parcel and a transfer item, with favourites and history. */
@RunWith(RobolectricTestRunner.class)
public class LandDetailsTest {
	/** 丰台区新华街C-9地块: a dealt Beijing parcel with attached pictures, a buyer and two projects. */
	static final String PARCEL = "ef27d0da-82ed-4d97-8f4a-7bbb448bd780";
	/** 丰台区滨河路工业用地转让: a land transfer item with two pictures. */
	static final String ITEM = "1007";

	/**
	 * Tests pass type 1 with PARCEL and type 2 with ITEM; "from" is always a blank string here.
	 */
	static Intent details(String id, int type) {
		return new Intent(RuntimeEnvironment.getApplication(), LandDetailsNewActivity.class).putExtra("land", id)
				.putExtra("type", type).putExtra("from", "  ");
	}

	static LandDetailsNewActivity auction() {
		LandDetailsNewActivity activity = start(LandDetailsNewActivity.class, details(PARCEL, 1));
		// Waiting on the sale table as well as the detail object lets callers take its last child,
		// the "more" row, right after this returns.
		waitFor("parcel details", () -> LandDetailsNewActivity.getLandDetail(activity) != null
				&& ((LinearLayout) activity.findViewById(R.id.ll_land_sale_info)).getChildCount() > 0);
		return activity;
	}

	@After
	public void logOut() {
		// Without this reset a user logged in by one test would still count as logged in for the
		// next, and the guest paths would take the member branch.
		MyApplication.getInstance().isLogin = false;
	}

	@Test
	public void auctionParcelShowsItsTablesCompaniesAndSendsUnpaidUsersToTheHotlinePage() {
		LandDetailsNewActivity activity = auction();

		assertTrue(text(activity, R.id.tv_land_name).startsWith("丰台区新华街C-9地块"));
		assertTrue(text(activity, R.id.tv_land_area).endsWith(" > 丰台区"));
		LinearLayout base = (LinearLayout) activity.findViewById(R.id.ll_land_base_info);
		LinearLayout sale = (LinearLayout) activity.findViewById(R.id.ll_land_sale_info);
		assertEquals(View.VISIBLE, base.getVisibility());
		assertTrue(base.getChildCount() > 3);
		// auction() does not wait for the buyer block, so it gets its own wait before its text and
		// the project count are read.
		waitFor("buyer", () -> activity.findViewById(R.id.rl_land_Company).getVisibility() == View.VISIBLE);
		assertTrue(text(activity, R.id.tvLandCompanyDetail).contains("鼎盛地产开发有限公司"));
		assertEquals("2个", text(activity, R.id.tvProgress));

		// the rows after the deadline sit behind "more", which an unpaid user cannot open
		View more = sale.getChildAt(sale.getChildCount() - 1);
		more.performClick();
		// For a guest the click launches the hotline page instead of adding rows to the table.
		assertEquals(DbVipActivity.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void paidUserExpandsTheSaleTableAndOpensTheAttachedPictures() throws Exception {
		// The new user is marked paid before auction() starts the activity, so the paid state is
		// already in place when the activity loads.
		setPaid(logInNewUser(), true);
		LandDetailsNewActivity activity = auction();

		LinearLayout sale = (LinearLayout) activity.findViewById(R.id.ll_land_sale_info);
		int shown = sale.getChildCount();
		// For a paid user the same last-row click adds rows in place: with N children before the
		// click there are more than N after, and no activity is launched.
		sale.getChildAt(shown - 1).performClick();
		assertTrue(sale.getChildCount() > shown);
		assertEquals(null, started(activity));
		waitFor("buyer", () -> activity.findViewById(R.id.rl_land_Company).getVisibility() == View.VISIBLE);
		// The cover layer stays hidden for a paid user.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_cover).getVisibility());

		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_land_is_open).getVisibility());
		activity.findViewById(R.id.tv_land_pic).performClick();
		Intent pictures = started(activity);
		assertEquals(LandImageActivity.class.getName(), pictures.getComponent().getClassName());
		// picUrl is a list of url;caption entries joined by '|', the same format LandPagesTest
		// builds, so the check finds the first attached picture's caption with its _1 suffix.
		assertTrue(pictures.getStringExtra("picUrl").contains(";供地附图_1|"));
	}

	@Test
	public void transferItemShowsItsPicturePagerAndDescription() {
		LandDetailsNewActivity activity = start(LandDetailsNewActivity.class, details(ITEM, 2));
		// The pager and its indicator need the picture list as well as the item detail, so both
		// must be non-null before anything is read.
		waitFor("item details", () -> LandDetailsNewActivity.getItemDetail(activity) != null
				&& LandDetailsNewActivity.getPicUrls(activity) != null);

		assertTrue(text(activity, R.id.tv_transfer_name).startsWith("丰台区滨河路工业用地转让"));
		// The indicator is the 1-based page over the picture count: index 0 of two pictures shows
		// 1/2, and after setCurrentItem(1) it shows 2/2.
		assertEquals("1/2", text(activity, R.id.tv_detailsnew_page_indicator));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_transfer_info).getVisibility());
		assertTrue(((LinearLayout) activity.findViewById(R.id.ll_transfer_base_info)).getChildCount() > 3);

		((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_transfer_pic)).setCurrentItem(1);
		assertEquals("2/2", text(activity, R.id.tv_detailsnew_page_indicator));
	}

	@Test
	public void favouriteToggleAddsAndRemovesWhenLoggedIn() {
		logInNewUser();
		LandDetailsNewActivity activity = auction();
		// A newly logged-in user has no favourites, so the toggle starts unchecked.
		assertFalse(activity.pageLayout.collectionToggle.isChecked());

		activity.pageLayout.collectionToggle.performClick();
		waitForToast("收藏成功");
		// Adding a favourite sets RESULT_OK, so a caller that started this page for a result
		// receives it.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		// A second click on the checked toggle removes the favourite and leaves the toggle
		// unchecked.
		activity.pageLayout.collectionToggle.performClick();
		waitForToast("取消收藏成功");
		assertFalse(activity.pageLayout.collectionToggle.isChecked());
	}

	@Test
	public void favouriteToggleAsksAGuestToLogInAndReloadsAfterwards() {
		LandDetailsNewActivity activity = auction();
		int rows = ((LinearLayout) activity.findViewById(R.id.ll_land_base_info)).getChildCount();

		activity.pageLayout.collectionToggle.performClick();
		// A guest's click starts the login page for a result and does not check the toggle.
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(activity.pageLayout.collectionToggle.isChecked());

		logInNewUser();
		// Logging in and then delivering RESULT_OK makes the page reload. The wait passes once the
		// base table has the same row count as before, and the activity's user name then equals
		// the stored user id.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		waitFor("reloaded", () -> ((LinearLayout) activity.findViewById(R.id.ll_land_base_info)).getChildCount() == rows);
		assertEquals(MyApplication.getInstance().getAppPrefs().getUserId(), LandDetailsNewActivity.getUserName(activity));
	}

	@Test
	public void historyKeepsOneRowPerParcel() {
		// Opening the same parcel twice must leave one history row, not two. That row holds the
		// parcel id, its name and the type as the string "1".
		auction();
		auction();

		List<BrowseHistory> history = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).queryList(BrowseHistory.class,
				"");
		assertEquals(1, history.size());
		assertEquals(PARCEL, history.get(0).id);
		assertEquals("丰台区新华街C-9地块", history.get(0).name);
		assertEquals("1", history.get(0).type);
	}
}
