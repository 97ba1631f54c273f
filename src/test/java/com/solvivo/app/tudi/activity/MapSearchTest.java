/*
 * Robolectric tests of MapSearchActivity hosted inside MainTabActivity. openMapTab builds the
 * child through buildInTab, runs it to resumed, attaches its decor view to the tab content,
 * supplies a Beijing location fix and waits for more than three pins. Both tests start from that
 * located state and share the fields tabs, map and mapView. Each pin carries its ListInfo as the
 * "mark" parcelable in its extra info, and the filter checks compare it with the active filters.
 * Views such as land_num and rl_down are looked up on the tab activity because the child's window
 * sits inside its view tree.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.allowLocation;
import static com.solvivo.app.tudi.TestSupport.buildInTab;
import static com.solvivo.app.tudi.TestSupport.giveLocation;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapGestures;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The map tab (MapSearchActivity) against the API server, located in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {
	private MainTabActivity tabs;
	private MapSearchActivity map;
	private MapView mapView;

	@Before
	public void openMapTab() throws Exception {
		allowLocation();
		tabs = start(MainTabActivity.class);
		ActivityController<MapSearchActivity> c = buildInTab(tabs, MapSearchActivity.class, new Intent(tabs, MapSearchActivity.class));
		// as the tab host does, the child's window is shown in the tab content
		map = c.create().start().postCreate(null).resume().get();
		((FrameLayout) tabs.findViewById(android.R.id.tabcontent)).addView(map.getWindow().getDecorView());
		// Idling the main looper after attaching runs the queued start-up and layout work before
		// the map view is fetched and the fix is given.
		shadowOf(Looper.getMainLooper()).idle();
		mapView = (MapView) map.findViewById(R.id.mapView);
		giveLocation(39.915, 116.404);
		// The first test taps pin index 2, so at least three pins must exist before it runs.
		waitFor("the pins", () -> map.markers.size() > 3);
	}

	private String dealStatus(Marker m) {
		return ((ListInfo) m.getExtraInfo().getParcelable("mark")).sDealStatus;
	}

	@Test
	public void locatesShowsPinsAndCardsAndSearchesWherePanned() throws Exception {
		// The first search toasts its total, for example 当前区域共12宗住宅用地, and labels the area 附近.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("当前区域共\\d+宗住宅用地"));
		assertEquals("附近", map.areaText.getText().toString());
		TextView landNum = (TextView) tabs.findViewById(R.id.land_num);

		// the first pin selects its card although the pager already stands on page 0
		MapGestures.tap(mapView, map.markers.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.rl_down).getVisibility());
		assertSame(map.markers.get(0), map.selectedMarker);
		// The counter is 1-based: pin 0 shows 第1个, and pin 2 shows 第3个 with the pager on item 2.
		assertEquals("第1个", landNum.getText().toString());

		MapGestures.tap(mapView, map.markers.get(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, MapSearchActivity.getPager(map).getCurrentItem());
		assertSame(map.markers.get(2), map.selectedMarker);
		assertEquals("第3个", landNum.getText().toString());

		// the card opens the land's details
		ListInfo third = (ListInfo) map.markers.get(2).getExtraInfo().getParcelable("mark");
		// The card is found by its name text rather than by child index, since a ViewPager's
		// children are not kept in page order.
		View card = null;
		for (int i = 0; i < MapSearchActivity.getPager(map).getChildCount(); i++) {
			View page = MapSearchActivity.getPager(map).getChildAt(i);
			if (third.sParceName.equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()))
				card = page;
		}
		assertNotNull(card);
		card.performClick();
		// The details intent is read from the application's shadow, not from the child activity's.
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(third.sParcelId, details.getStringExtra("land"));

		// a pan searches around the new centre within the radius up to the map's top edge
		MapGestures.drag(mapView, 0, 100);
		int height = mapView.getHeight();
		waitFor("the search where panned", () -> "地图位置".equals(map.areaText.getText().toString()) && !map.loadingDialog.isShowing());
		// Web Mercator ground resolution at zoom 14 is 156543.03 m per pixel at the equator, times
		// cos(latitude), divided by 2^14. At latitude 39.9 that is about 7.33 m per pixel, so a
		// map 800 pixels high expects a radius near 400 × 7.33 ≈ 2932, within three pixels' worth.
		// Note that height / 2 is integer division.
		double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(Double.parseDouble(map.siftParams.mY))) / Math.pow(2, 14);
		assertEquals(height / 2 * metresPerPixel, Double.parseDouble(map.siftParams.radius),
				metresPerPixel * 3);
	}

	@Test
	public void filtersChangeTheSearch() throws Exception {
		// Position 1 of the status menu is 未成交. Picking it searches again, and every pin's deal
		// status then matches.
		map.findViewById(R.id.menu_btn_state).performClick();
		ListView statuses = (ListView) MapSearchActivity.getPopupWindow(map).getContentView().findViewById(R.id.rootcategory);
		statuses.performItemClick(null, 1, 1);
		waitFor("the status search", () -> !map.loadingDialog.isShowing());
		assertEquals("未成交", map.stateText.getText().toString());
		assertTrue(map.markers.size() > 0);
		for (Marker m : map.markers)
			assertEquals("未成交", dealStatus(m));

		// a city picked from the area list searches that province's city and names both
		String province = map.dataSource.getNearbyName().split(";")[0];
		String city = map.dataSource.getChildNames(1, province).split(";")[0];
		map.findViewById(R.id.menu_btn_area).performClick();
		ListView areas = (ListView) MapSearchActivity.getPopupWindow(map).getContentView().findViewById(R.id.rootcategory);
		// Position 1 of the area list is that province, and position 0 of the child list is its
		// city. The label joins the two with no separator, and the 未成交 filter stays in force.
		areas.performItemClick(null, 1, 1);
		ListView cities = (ListView) MapSearchActivity.getPopupWindow(map).getContentView().findViewById(R.id.childcategory);
		cities.performItemClick(null, 0, 0);
		waitFor("the city search", () -> !map.loadingDialog.isShowing());
		assertEquals(province + city, map.areaText.getText().toString());
		assertTrue(map.markers.size() > 0);
		for (Marker m : map.markers) {
			ListInfo land = (ListInfo) m.getExtraInfo().getParcelable("mark");
			assertEquals(province, land.sProvince);
			assertEquals(city, land.sCity);
			assertEquals("未成交", land.sDealStatus);
		}

		// 搜地 opens the advanced search with the map's conditions
		map.findViewById(R.id.ll_header_right2).performClick();
		Intent advanced = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), advanced.getComponent().getClassName());
		SearchActivity search = start(SearchActivity.class, advanced);
		assertEquals("选择成交状态(未成交)", search.statusView.getText().toString());
		assertEquals(search.cityView.getHint() + "(" + province + ")(" + city + ")", search.cityView.getText().toString());
	}
}
