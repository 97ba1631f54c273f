/*
 * Robolectric tests of the database helper's row storage, taken from the application or from
 * getInstance. They check that update and the save calls act on at most one row per where clause,
 * inserting when nothing matches and rewriting otherwise. They also check typed queries, deletes
 * scoped by a clause, and the land data cache replacing a stored list whole, down to an empty
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.entity.LandInfo;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void browseHistoryIsInsertedThenUpdatedInPlaceAndDeleted() {
		DatabaseHelper db = MyApplication.getInstance().getDatabaseHelper();
		BrowseHistory history = new BrowseHistory("p1");
		history.type = "1";
		history.name = "地块A";
		// No row matches yet, so this call inserts one; the second call with the same clause
		// rewrites it, which is why only one row with the later name is read back.
		db.update(history, "BrowseHistory", "id='p1'");
		history.name = "地块B";
		db.update(history, "BrowseHistory", "id='p1'");

		List<BrowseHistory> rows = db.queryList(BrowseHistory.class, "");
		assertEquals(1, rows.size());
		assertEquals("地块B", rows.get(0).name);
		// _id is held as a string, and after the insert it parses to a positive number.
		assertTrue(Integer.parseInt(rows.get(0)._id) > 0);

		db.delete(BrowseHistory.class, "id='p1'");
		assertTrue(db.queryList(BrowseHistory.class, "").isEmpty());
	}

	@Test
	public void siftsAreSavedOncePerKeyAndReadBackByType() {
		DatabaseHelper db = DatabaseHelper.getInstance(MyApplication.getInstance());
		Sift first = new Sift();
		first.type = "1";
		first.keyword = "住宅";
		first.dateTypeId = 3;
		first.selected = true;
		// saveSift and save get the same clause, and the test expects a single type-1 row, so the
		// second call must not add a duplicate.
		db.saveSift(first, "keyword='住宅' AND type='1'");
		db.save(first, "keyword='住宅' AND type='1'");
		Sift other = new Sift();
		other.type = "2";
		other.keyword = "厂房";
		db.saveOrUpdate(other, "Sift", "keyword='厂房' AND type='2'");

		// The unquoted type=1 still matches the row stored with type "1".
		List<Sift> typeOne = db.query(Sift.class, "type=1");
		assertEquals(1, typeOne.size());
		assertEquals("住宅", typeOne.get(0).keyword);
		assertEquals(3, typeOne.get(0).dateTypeId);
		assertTrue(typeOne.get(0).selected);
		// An empty clause reads every row: the type-1 and type-2 sifts.
		assertEquals(2, db.readList(Sift.class, "").size());

		// Only rows matching the clause go, so the type-2 sift is the one left.
		db.clearSifts(Sift.class, "type=1");
		assertEquals("厂房", db.queryList(Sift.class, "").get(0).keyword);
		assertEquals(1, db.queryList(Sift.class, "").size());
	}

	@Test
	public void cachedListsAreReplacedWholeAlsoByAnEmptyList() throws Exception {
		LandDataCache cache = MyApplication.getInstance().getDatabaseHelper().getLandDao();
		LandInfo land = new LandInfo(new JSONObject("{sID:'1',sCity:'北京市',sTitle:'地块A',sTime:'2026-12-01'}"));
		// The same parcel passed twice is stored as two rows; the cache does not drop repeated
		// entries.
		cache.saveLandInfos(Arrays.asList(land, land));
		assertEquals(2, cache.loadLandInfos().size());
		// An empty list is not skipped: it replaces the two stored rows, leaving none.
		cache.saveLandInfos(new ArrayList<LandInfo>());
		assertTrue(cache.loadLandInfos().isEmpty());

		ListInfo item = new ListInfo(new JSONObject("{iID:'1',sItemName:'项目A',iItemTypeLandUse:'1',iFinancingPrice:'1',"
				+ "iBuildArea:'1',dPublishTime:'2026-12-01',sRegion:'华北',sProvince:'北京',sCity:'北京市',sArea:'朝阳区',imgUrl:'',isHaveImg:'0'}"));
		// The list is stored and read under the same key, 3; an empty list saved under it later
		// clears it.
		cache.saveListInfos(new ArrayList<ListInfo>(Arrays.asList(item)), 3);
		assertEquals(1, cache.loadListInfos(3).size());
		cache.saveListInfos(new ArrayList<ListInfo>(), 3);
		assertTrue(cache.loadListInfos(3).isEmpty());
	}
}
