/*
 * Robolectric tests that drive the land statistics screen for a logged-in user 1 in 北京市. They
 * cover the monthly table and its charts, the yearly range set in the time selector, and week
 * choices becoming dates. They also cover the district list narrowed through the area selector and
 * the redirect when the user lacks the data service. Selector round trips go in a fixed order: the
 * screen requests the selector, selector starts it from that pending request, the test works the
 * selector, then returnResult consumes the request and delivers the result.
 */
package unnamed;

import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.pick;
import static com.solvivo.app.tudi.TestSupport.setPaid;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.AreaSelectorActivity;
import com.solvivo.app.tudi.activity.ChartViewActivity;
import com.solvivo.app.tudi.activity.DbVipActivity;
import com.solvivo.app.tudi.activity.LandDataActivity;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;

import java.time.LocalDate;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Land statistics: by time with its charts, by area, and the time and area selectors. */
@RunWith(RobolectricTestRunner.class)
public class LandDataTest {

	/**
	 * Resets user 1 to unpaid after each test, so a test that turned the data service on does not
	 * change what the next one sees.
	 */
	@After
	public void endDataService() throws Exception {
		setPaid("1", false);
	}

	/** Opens land statistics for user 1 of the API server in 北京市, with or without the data service. */
	private static LandDataActivity open(boolean paid) throws Exception {
		logIn("1", "13800138000", "北京市");
		setPaid("1", paid);
		return start(LandDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), LandDataActivity.class));
	}

	/**
	 * Loading is asynchronous; both the table adapter and the chart pager adapter are set only
	 * once the data by time has arrived.
	 */
	private static LandDataByTimeFragment loaded(LandDataActivity activity) {
		LandDataByTimeFragment fragment = LandDataActivity.getLandFragment(activity);
		waitFor("data by time", () -> fragment.landDataAdapter != null && fragment.chartPager.getAdapter() != null);
		return fragment;
	}

	/** Starts the selector that the screen asked for and hands its result back. */
	private static <T extends Activity> T selector(Activity screen, Class<T> type) {
		// peek leaves the request pending, so returnResult can later consume the same request with
		// getNext.
		IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
		assertEquals(type.getName(), request.intent.getComponent().getClassName());
		return start(type, request.intent);
	}

	private static void returnResult(Activity screen, Activity selector) {
		// The selector must already have finished with its result before that result is delivered.
		assertTrue(selector.isFinishing());
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		// Hands the selector's result code and intent back to the screen the same way an activity
		// result would arrive.
		shadowOf(screen).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
	}

	@Test
	public void dataByTimeShowsTwelveMonthsInTheTableAndTheCharts() throws Exception {
		LandDataActivity activity = open(true);
		LandDataByTimeFragment fragment = loaded(activity);

		assertEquals("北京", activity.pageLayout.areaText.getText().toString());
		// By default the table has twelve monthly rows, and the chart pager has six pages.
		assertEquals(12, fragment.layers.size());
		assertEquals(6, fragment.chartPager.getAdapter().getCount());
		// each column shows its own figure, the transfer fee included
		int row = 0;
		// Picks the row with the largest zongshu; because the comparison is strict, a tie keeps
		// the earlier row.
		for (int i = 0; i < fragment.layers.size(); i++) {
			if (Double.parseDouble(fragment.layers.get(i).zongshu) > Double.parseDouble(fragment.layers.get(row).zongshu)) {
				row = i;
			}
		}
		DateLayer layer = fragment.layers.get(row);
		View view = fragment.landDataAdapter.getView(row, null, fragment.listView);
		assertEquals(layer.tudichurangjin, ((TextView) view.findViewById(R.id.textView3)).getText().toString());
		assertEquals(layer.jiansheyongdi, ((TextView) view.findViewById(R.id.textView4)).getText().toString());
		assertEquals(layer.pinjunyijialv, ((TextView) view.findViewById(R.id.textView7)).getText().toString());

		String first = fragment.layers.get(0).time, last = fragment.layers.get(11).time;
		// Tapping the first column header reverses the row order, so the first and last times swap
		// places.
		activity.findViewById(R.id.tb_column1).performClick();
		assertEquals(last, fragment.layers.get(0).time);
		assertEquals(first, fragment.layers.get(11).time);

		// a chart opens full size with its series and labels
		fragment.pageViews.get(1).performClick();
		Intent chart = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChartViewActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals(fragment.propertyDeals[1], chart.getStringExtra("chartTitle"));
		ChartViewActivity full = start(ChartViewActivity.class, chart);
		assertEquals(fragment.propertyDeals[1], full.pageLayout.titleView.getText().toString());
		assertTrue(((android.view.ViewGroup) full.findViewById(R.id.llayout_chartview)).getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void userWithoutTheDataServiceIsSentToTheVipPage() throws Exception {
		LandDataActivity activity = open(false);
		// Without the data service the screen closes itself and starts the VIP page instead.
		waitFor("the screen to close", activity::isFinishing);
		assertEquals(DbVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void yearRangeFromTheTimeSelectorReloadsTheTable() throws Exception {
		LandDataActivity activity = open(true);
		LandDataByTimeFragment fragment = loaded(activity);

		activity.findViewById(R.id.landdata_menu_btn_time).performClick();
		TimeSelectorActivity times = selector(activity, TimeSelectorActivity.class);
		((RadioButton) times.findViewById(R.id.rb_time_selector_year)).setChecked(true);
		times.findViewById(R.id.btn_time_selector_summit).performClick();
		returnResult(activity, times);

		int year = LocalDate.now().getYear();
		// The yearly table has five rows: with current year Y, they start at Y-4, and the range
		// label reads "(Y-4)年至Y年".
		waitFor("yearly rows", () -> fragment.landDataAdapter != null && fragment.layers.size() == 5);
		assertEquals(String.valueOf(year - 4), fragment.layers.get(0).time);
		assertEquals("年度", fragment.timeText.getText().toString());
		assertEquals((year - 4) + "年至" + year + "年", fragment.timeRangeText.getText().toString());
	}

	@Test
	public void weekLabelsPickedInTheTimeSelectorBecomeDates() {
		Sift sift = new Sift();
		// A preset range is given so the selector has a sift to start from.
		sift.timeRange = "2026年1月至2026年12月";
		TimeSelectorActivity times = start(TimeSelectorActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TimeSelectorActivity.class).putExtra("sift", sift));
		((RadioButton) times.findViewById(R.id.rb_time_selector_week)).setChecked(true);
		// The first year the selector offers is the one the picked weeks are checked against.
		String year = TimeSelectorActivity.getYears(times)[0];

		times.findViewById(R.id.llayout_start_time).performClick();
		// The picker list is zero-based, so index 9 is week 10 and index 19 is week 20.
		pick(R.id.childcategory, 9);
		times.findViewById(R.id.llayout_end_time).performClick();
		pick(R.id.childcategory, 19);
		times.findViewById(R.id.btn_time_selector_summit).performClick();

		assertTrue(times.isFinishing());
		Sift result = (Sift) shadowOf(times).getResultIntent().getSerializableExtra("sift");
		int y = Integer.parseInt(year);
		// The result begins on the date getWeekMondayDate gives for week 10. It ends six days
		// after that method's date for week 20, and its label joins the year with the week labels
		// at indices 9 and 19.
		assertEquals(WeekUtils.getWeekMondayDate(y, 10), result.begintime);
		assertEquals(LocalDate.parse(WeekUtils.getWeekMondayDate(y, 20)).plusDays(6).toString(), result.endtime);
		assertEquals(year + "年" + WeekUtils.getWeeksOfYear(y)[9] + "至" + year + "年" + WeekUtils.getWeeksOfYear(y)[19], result.timeRange);
	}

	@Test
	public void dataByAreaListsTheDistrictsAndTheAreaSelectorNarrowsThem() throws Exception {
		LandDataActivity activity = open(true);
		loaded(activity);
		((RadioButton) activity.findViewById(R.id.rb_toptab_area)).setChecked(true);
		LandDataByAreaFragment fragment = LandDataActivity.getDataFragment(activity);
		waitFor("data by area", () -> fragment.adapter != null);

		// The expected districts are the ';'-separated names the area DAO returns for level 1 and
		// 北京.
		String[] districts = MyApplication.getInstance().getAreaDao().getAreaNames(1, "北京").split(";");
		assertEquals(districts.length, fragment.areaList.size());
		assertEquals(districts[0], fragment.areaList.get(0).id);
		// The area table header holds twelve columns.
		assertEquals(12, fragment.headContainer.getChildCount());

		fragment.getView().findViewById(R.id.landdata_menu_btn_area).performClick();
		AreaSelectorActivity areas = selector(activity, AreaSelectorActivity.class);
		ListView list = (ListView) areas.findViewById(R.id.lv);
		// Tapping row 0 and then btn_delete finishes the selector. Its sift is labelled "部分区县",
		// and once returned, the list is one district shorter and no longer begins with the first
		// one.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		areas.findViewById(R.id.btn_delete).performClick();
		Sift narrowed = (Sift) shadowOf(areas).getResultIntent().getSerializableExtra("sift");
		assertEquals("部分区县", narrowed.areaSelectTxt);
		returnResult(activity, areas);

		waitFor("fewer districts", () -> fragment.adapter != null && fragment.areaList.size() == districts.length - 1);
		assertFalse(fragment.areaList.get(0).id.equals(districts[0]));
		assertEquals("部分区县", ((TextView) fragment.getView().findViewById(R.id.landdata_text_area)).getText().toString());

		// a city named in the intent picks the districts listed
		ListView other = (ListView) start(AreaSelectorActivity.class, new Intent(activity, AreaSelectorActivity.class)
				.putExtra("sift", narrowed).putExtra("cityname", "上海市")).findViewById(R.id.lv);
		assertEquals(MyApplication.getInstance().getAreaDao().getAreaNames(1, "上海市").split(";")[0],
				((AreaLayer) other.getAdapter().getItem(0)).areaName);
	}
}
