/*
 * Covers keyword search against the API server in three steps. First, location-based
 * recommendations and opening a land's details. Then a typed keyword that starts the list screen
 * and, after a pause and resume, shows up in the history and drives the recommendations. Finally,
 * a type switch through the popup that fills the list with project items. Each step waits on the
 * main looper, because results arrive from background threads.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.allowLocation;
import static com.solvivo.app.tudi.TestSupport.giveLocation;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Keyword search (KeywordSearchActivity): recommendations per type, a keyword search and its history. */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {
	@Test
	public void recommendsSearchesAndKeepsHistory() throws Exception {
		allowLocation();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ActivityController<KeywordSearchActivity> c = Robolectric.buildActivity(KeywordSearchActivity.class).setup();
		KeywordSearchActivity search = c.get();
		ListView recommend = (ListView) search.findViewById(R.id.keyword_recommend);
		ListView history = (ListView) search.findViewById(R.id.keyword_history);

		// with no saved search, the nearby lands are recommended (the header row plus at most five); the screen asks
		// for the location once the saved searches have loaded on a background thread
		LocationManager manager = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
		// Waiting for a registered listener before giving the fix makes sure the screen is
		// listening when the fix arrives.
		waitFor("the location request", () -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
		giveLocation(39.915, 116.404);
		waitFor("nearby recommendations", () -> recommend.getAdapter() != null && recommend.getAdapter().getCount() > 1);
		// The most is 6: one header row plus five lands.
		assertTrue(recommend.getAdapter().getCount() <= 6);
		// Position 0 is the header, so position 1 is the first land.
		ListInfo first = (ListInfo) recommend.getAdapter().getItem(1);
		recommend.performItemClick(null, 1, 0);
		Intent details = app.getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(first.sParcelId, details.getStringExtra("land"));
		// The details screen receives the land's parcel id and type 1.
		assertEquals(1, details.getIntExtra("type", 0));

		// the search button shows with a keyword and opens the list; the keyword joins the history
		View button = search.findViewById(R.id.btn_keywordsearch_search);
		assertEquals(View.GONE, button.getVisibility());
		((EditText) search.findViewById(R.id.et_keywordsearch_keyword)).setText("朝阳");
		// The button shows right after setText, with no looper idle in between.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent list = app.getNextStartedActivity();
		assertEquals(LandZpgActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("朝阳", list.getStringExtra("keyword"));
		assertEquals("朝阳", ((Sift) list.getSerializableExtra("sift")).keyword);
		// Pausing and resuming makes the screen reload the saved searches, which now include this
		// keyword.
		c.pause().resume();
		waitFor("the history", () -> history.getAdapter() != null && history.getAdapter().getCount() == 3);
		// the newest saved search of the type now drives the recommendations
		waitFor("recommendations for the keyword", () -> recommend.getAdapter().getCount() > 1
				&& ((ListInfo) recommend.getAdapter().getItem(1)).sParceName.contains("朝阳"));
		// Tapping a history row starts the list again with that row's keyword.
		history.performItemClick(null, 1, 0);
		assertEquals("朝阳", app.getNextStartedActivity().getStringExtra("keyword"));

		// another type recommends its own items
		KeywordSearchActivity.showTypePopup(search);
		ListView types = (ListView) KeywordSearchActivity.getTypePopup(search).getContentView().findViewById(R.id.lv_grouptype_list);
		// Picking popup row 2 switches the type and relabels the type text.
		types.performItemClick(null, 2, 2);
		assertEquals("项目转让", ((android.widget.TextView) search.findViewById(R.id.tv_keywordsearch_type)).getText().toString());
		// A new fix is given after the switch, and the wait requires the first row to carry a
		// project name (sItemName).
		giveLocation(39.915, 116.404);
		waitFor("project recommendations", () -> recommend.getAdapter().getCount() > 1
				&& ((ListInfo) recommend.getAdapter().getItem(1)).sItemName != null);
		// The cap of five items plus the header holds for this type too.
		assertTrue(recommend.getAdapter().getCount() <= 6);
	}
}
