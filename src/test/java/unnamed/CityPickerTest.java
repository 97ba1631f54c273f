/*
 * Opens the city picker and waits for the server's city list, then uses it as a person would: taps
 * a hot-city row, jumps with the side bar, searches by name or pinyin, and retries a failed
 * location. For the located-city row, the geocoder is primed through the app's LocationHelper
 * before a fix is given. result checks that the picker closed with RESULT_OK and returns the
 * intent it set.
 */
package unnamed;

import static com.solvivo.app.tudi.TestSupport.allowLocation;
import static com.solvivo.app.tudi.TestSupport.giveLocation;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;
import com.solvivo.app.view.SideBar;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The city picker (MainSwitchCityActivity) against the API server's city list and the shipped cityset.db. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
	private final MyApplication app = MyApplication.getInstance();

	private static MainSwitchCityActivity openPicker() {
		MainSwitchCityActivity picker = start(MainSwitchCityActivity.class);
		// The list already holds the default names. It passes this size only after the server
		// reply has been added, so the wait ends once the fetch has landed.
		waitFor("the city list", () -> picker.hotCityNames.size() > MainSwitchCityActivity.defaultCityNames.length + 1);
		return picker;
	}

	private static Intent result(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void pickingAHotCityReturnsItsCodesAndTheLocatedCityIsShown() {
		allowLocation();
		Address address = new Address(Locale.CHINA);
		address.setLocality("武汉市");
		// Any fix now geocodes to 武汉市, and the located row should show it without the 市 suffix.
		shadowOf(app.getLocationHelper().geocoder).setFromLocation(Collections.singletonList(address));

		MainSwitchCityActivity picker = openPicker();
		// Row 1 is the location row and row 2 the hot-city header.
		assertEquals("热门城市", picker.hotCityNames.get(2));
		assertTrue(picker.sectionTitles.contains("#") && picker.hotCityNames.contains("华东"));
		giveLocation(30.6, 114.3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("武汉", picker.hotCityNames.get(1));

		ListView list = (ListView) picker.findViewById(R.id.lv_city);
		SideBar sideBar = (SideBar) picker.findViewById(R.id.sideBar);
		// A touch one pixel below the first letter's band lands on the second letter, which should
		// scroll the list to row 2, the hot-city header.
		sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.letterHeight + 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getFirstVisiblePosition());

		// Row 3, the first hot city, is 北京. Its city and province codes must come back with it.
		list.performItemClick(null, 3, 0);
		Intent picked = result(picker);
		assertEquals("北京", picked.getStringExtra("city_name"));
		assertEquals("110100", picked.getStringExtra("city_id"));
		assertEquals("110000", picked.getStringExtra("province_id"));
	}

	@Test
	public void searchMatchesNameOrPinyinAndAnEmptySearchIsRefused() {
		MainSwitchCityActivity picker = openPicker();
		AutoCompleteTextView input = (AutoCompleteTextView) picker.findViewById(R.id.act_searchCity);
		picker.findViewById(R.id.btn_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());

		// Runs the query on the adapter directly, without the filter's thread. The pinyin prefix
		// "shangh" must match only 上海, whose name is in column 1.
		Cursor suggestions = ((CityAutoCompleteAdapter) input.getAdapter()).runQueryOnBackgroundThread("shangh");
		assertEquals(1, suggestions.getCount());
		suggestions.moveToFirst();
		assertEquals("上海", suggestions.getString(1));

		input.setText("上海");
		picker.findViewById(R.id.btn_search).performClick();
		Intent picked = result(picker);
		assertEquals("上海", picked.getStringExtra("city_name"));
		assertEquals("310100", picked.getStringExtra("city_id"));
	}

	@Test
	public void aFailedLocationCanBeRetriedFromItsRow() {
		MainSwitchCityActivity picker = openPicker();
		// Gives no fix, so idling this long lets the location attempt time out and row 1 show the
		// error text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		String error = picker.getString(R.string.location_error);
		assertEquals(error, picker.hotCityNames.get(1));

		((ListView) picker.findViewById(R.id.lv_city)).performItemClick(null, 1, 0);
		// Tapping the error row starts locating again, and the row shows the locating text until
		// that attempt also times out.
		assertEquals(picker.getString(R.string.locating), picker.hotCityNames.get(1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(error, picker.hotCityNames.get(1));
	}
}
