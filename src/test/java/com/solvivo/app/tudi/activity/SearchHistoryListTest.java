/*
 * Saves three searches straight into the database, then opens the history screen. It checks the
 * list order, the intent a tap starts, and the delete mode a long press enters. The rows load
 * asynchronously, so the test waits for the adapter before reading it.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.DatabaseHelper;

/** My searches (SearchHistoryListActivity): the saved searches, opening one, deleting the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryListTest {
	/**
	 * Stores one search under a condition built from the same keyword and type; for 北京 and 1 it
	 * reads keyword='北京' AND type='1'.
	 */
	private static Sift saved(DatabaseHelper db, int type, String keyword) {
		Sift sift = new Sift();
		sift.type = String.valueOf(type);
		sift.keyword = keyword;
		db.saveSift(sift, "keyword='" + keyword + "' AND type='" + type + "'");
		return sift;
	}

	@Test
	public void listsOpensAndDeletesSavedSearches() throws Exception {
		DatabaseHelper db = MyApplication.getInstance().getDatabaseHelper();
		saved(db, 1, "北京");
		saved(db, 2, "上海");
		saved(db, 3, "广州");
		SearchHistoryListActivity mine = start(SearchHistoryListActivity.class);
		waitFor("the saved searches", () -> mine.listView.getAdapter() != null);
		ListAdapter rows = mine.listView.getAdapter();
		assertEquals(3, rows.getCount());
		// 广州, the last search saved, comes first, so the rows run newest first.
		assertEquals("广州", ((Sift) rows.getItem(0)).keyword);

		// a tap opens the list with that search
		mine.listView.performItemClick(null, 0, 0);
		Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LandZpgActivity.class.getName(), list.getComponent().getClassName());
		// currentFlag 3 matches the type 3 under which 广州 was saved.
		assertEquals(3, list.getIntExtra("currentFlag", 0));
		assertEquals("广州", ((Sift) list.getSerializableExtra("sift")).keyword);

		// a long press shows the check boxes with the pressed row checked; the two checked are
		// deleted, also from the database
		mine.listView.getOnItemLongClickListener().onItemLongClick(mine.listView, null, 1, 1);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.llayout_list_delete).getVisibility());
		rows = mine.listView.getAdapter();
		for (int i = 0; i < 2; i++) {
			CheckBox box = (CheckBox) rows.getView(i, null, mine.listView).findViewById(R.id.cb_item_select);
			assertEquals(View.VISIBLE, box.getVisibility());
			assertEquals(i == 1, box.isChecked());
		}
		((CheckBox) rows.getView(0, null, mine.listView).findViewById(R.id.cb_item_select)).performClick();
		mine.findViewById(R.id.btn_delete).performClick();
		assertEquals(1, mine.listView.getAdapter().getCount());
		assertEquals(View.GONE, mine.findViewById(R.id.llayout_list_delete).getVisibility());
		// An empty condition queries every saved search.
		List<Sift> left = db.queryList(Sift.class, "");
		assertEquals(1, left.size());
		assertEquals("北京", left.get(0).keyword);
	}
}
