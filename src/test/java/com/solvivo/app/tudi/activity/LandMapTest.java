/*
 * A single Robolectric test starts LandMapActivity with a title and a "points" extra, then checks
 * the map centre, each tab's nearby search and what tapping each marker does. After the leading
 * field and '|', the points string holds ';'-separated latitude,longitude pairs, and the map
 * centres between them: (39.895+39.905)/2 = 39.9 and (116.395+116.405)/2 = 116.4. MapGestures
 * supplies the marker list, the taps and drags, and the open info window the checks read.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapGestures;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.solvivo.app.tudi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The land location map (LandMapActivity) against the API server, for a parcel in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class LandMapTest {
	@Test
	public void showsTheParcelAndTheNearbyItemsByTab() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandMapActivity.class)
				.putExtra("title", "测试地块").putExtra("points", "0|39.895,116.395;39.905,116.405");
		LandMapActivity land = start(LandMapActivity.class, intent);
		MapView mapView = (MapView) land.findViewById(R.id.mapView);

		// the first tab's items are searched at once, around the centre of the points
		waitForToast("该地区附近含有1个未售住宅");
		assertEquals(39.9, land.baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals(116.4, land.baiduMap.getMapStatus().target.longitude, 1e-9);
		// Two markers: the one item found for the first tab, and the parcel's own pin, which the
		// later tap reaches at index 1.
		assertEquals(2, MapGestures.markers(land.baiduMap).size());

		land.findViewById(R.id.map_tap2).performClick();
		waitForToast("该地区附近含有1个在售住宅");
		Marker item = MapGestures.markers(land.baiduMap).get(0);
		// Tapping the item marker selects it and opens an info window filled with the project name
		// and an average price ending in 元/㎡.
		MapGestures.tap(mapView, item);
		assertSame(item, LandMapActivity.getSelectedMarker(land));
		assertEquals("翠湖家园", ((TextView) MapGestures.infoView(land.baiduMap).findViewById(R.id.tv_project_name)).getText().toString());
		assertTrue(((TextView) MapGestures.infoView(land.baiduMap).findViewById(R.id.tv_project_avg_price)).getText().toString().endsWith("元/㎡"));

		// the parcel's own pin shows its title; a tap on the map closes the window
		MapGestures.tap(mapView, MapGestures.markers(land.baiduMap).get(1));
		assertEquals("测试地块", ShadowToast.getTextOfLatestToast());
		// A tap at pixel (5, 5), away from the pins, closes the info window, so none is left open.
		MapGestures.tap(mapView, 5, 5);
		assertNull(MapGestures.infoView(land.baiduMap));
	}
}
