/*
 * Walks SearchActivity's advanced search. Each picker field opens the shared wheel, a one-row drag
 * moves it off its first entry, and OK writes the choice back into the field's text. A reversed
 * price range must be refused with a toast and no started activity. A valid range starts
 * LandZpgActivity with a Sift holding every choice. The test checks each of that list's rows
 * against the choices. Submitting twice must still leave one saved search, shown under the user's
 * searches.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.text;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.wheel.WheelView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Advanced search (SearchActivity): wheel pickers, range check, the search they narrow and the saved search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/** Drags the wheel up by one row, as a finger would. */
	static void scrollOne(WheelView wheel) {
		// The row height is 45 dp converted to pixels by the screen density. At density 1.5 that
		// is 67.5 px.
		float row = 45 * wheel.getResources().getDisplayMetrics().density;
		long now = SystemClock.uptimeMillis();
		for (Object[] step : new Object[][] { { MotionEvent.ACTION_DOWN, 200f }, { MotionEvent.ACTION_MOVE, 200f - row },
				{ MotionEvent.ACTION_UP, 200f - row } }) {
			// All three events share one timestamp and x = 10. y goes from 200 to 200 minus one
			// row, and the release comes at the moved point.
			MotionEvent e = MotionEvent.obtain(now, now, (Integer) step[0], 10, (Float) step[1], 0);
			wheel.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void picksOptionsChecksRangesSearchesAndSaves() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		SearchActivity search = start(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("iType", 1));
		assertEquals("选择规划用途(不限)", search.usagesView.getText().toString());

		search.usagesView.performClick();
		scrollOne(search.wheelView);
		assertEquals("住宅用地", search.selectItemView.getText().toString());
		search.wheelOkButton.performClick();
		assertEquals("选择规划用途 (住宅用地)", search.usagesView.getText().toString());
		search.statusView.performClick();
		scrollOne(search.wheelView);
		search.wheelOkButton.performClick();
		search.remiseWaysView.performClick();
		scrollOne(search.wheelView);
		search.wheelOkButton.performClick();

		// a province, then the first of its cities fills the second wheel
		String province = search.regionProvider.getAreaNames().split(";")[0];
		// The names come as ';'-separated strings. The first province and the first of its cities
		// are what one drag on the city picker is expected to select.
		String city = search.regionProvider.getCityNames(1, province).split(";")[0];
		search.cityView.performClick();
		scrollOne(search.wheelView);
		assertEquals(province + "-" + city, search.selectItemView.getText().toString());
		search.wheelOkButton.performClick();
		assertEquals(search.cityView.getHint() + " (" + province + ") (" + city + ")", search.cityView.getText().toString());

		// a range given backwards is refused
		search.priceMinInput.setText("5");
		search.priceMaxInput.setText("3");
		search.findViewById(R.id.btn_sub).performClick();
		// Idling the main looper lets any work the click posted run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("右侧数字应大于左侧数字", ShadowToast.getTextOfLatestToast());
		assertNull(app.getNextStartedActivity());

		search.priceMaxInput.setText("800000");
		search.findViewById(R.id.btn_sub).performClick();
		// Submitting twice is deliberate. The database check further down expects only one saved
		// Sift.
		search.findViewById(R.id.btn_sub).performClick();
		Intent list = app.getNextStartedActivity();
		assertEquals(LandZpgActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("currentFlag", 0));
		Sift sift = (Sift) list.getSerializableExtra("sift");
		assertEquals("住宅用地", sift.usages);
		assertEquals(province, sift.ProvinceName);
		assertEquals(city, sift.CityName);
		// The Sift carries the city's id from regionProvider as well as its name.
		assertEquals(search.regionProvider.getCityId(1, city), sift.city);
		assertEquals("5", sift.minamount);
		assertEquals("800000", sift.maxamount);

		// the land list's request carries the wheels' choices: each row has them
		LandZpgActivity lands = start(LandZpgActivity.class, list);
		waitFor("the list's rows", () -> !LandZpgActivity.getListInfos(lands).isEmpty());
		assertEquals("未成交", text(lands, R.id.text_state));
		List<ListInfo> found = LandZpgActivity.getListInfos(lands);
		for (ListInfo row : found) {
			// The server filtered by the wheels' choices, so every row must show the same usage,
			// status and remise way.
			assertEquals("住宅用地 未成交 招标", row.sParcelConforming + " " + row.sDealStatus + " " + row.sRemiseWay);
		}

		// searched twice, saved once, and found again under my searches
		assertEquals(1, MyApplication.getInstance().getDatabaseHelper().queryList(Sift.class, "").size());
		SearchHistoryListActivity mine = start(SearchHistoryListActivity.class);
		waitFor("my searches", () -> mine.listView.getAdapter() != null);
		ListView rows = mine.listView;
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(sift.toString(), ((Sift) rows.getAdapter().getItem(0)).toString());
	}
}
