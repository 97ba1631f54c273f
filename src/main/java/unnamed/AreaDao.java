/*
 * Read-only lookups over the city database's region tables, mostly returned as ';'-joined strings.
 * Name queries go through findCode to turn a name into a Code, then list the rows whose FatherCode
 * matches, ordered by _ID so that name and id lists line up. Many public methods are aliases that
 * delegate to a few core queries. Entity queries hand each row to DatabaseHelper.readRow to fill
 * public fields.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvivo.app.db.CityDBHelper;
import com.solvivo.app.entity.KV;

import java.util.HashMap;

/**
 * 只读访问cityset.db。类型1、2、3分别对应表zpg、tdzr、xmzr；Level 0为大区，1为省，2为市，3为区县，
 * 子节点的FatherCode为父节点的Code。名称列表以";"连接，没有时为空串。
 */
public final class AreaDao {
	/** 各层的名称列 */
	private static final String NAME = "(CASE Level WHEN '0' THEN RegionName WHEN '1' THEN ProvinceName"
			+ " WHEN '2' THEN CityName ELSE AreaName END)";

	private final SQLiteDatabase db;

	public AreaDao(Context context) {
		db = new CityDBHelper(context).getReadableDatabase();
	}

	/**
	 * Any type other than 2 or 3, including 0 or a negative value, falls back to the zpg table.
	 */
	private static String table(int type) {
		switch (type) {
		case 2:
			return "tdzr";
		case 3:
			return "xmzr";
		default:
			return "zpg";
		}
	}

	/** 第一列以";"连接 */
	private String join(String sql, String... args) {
		StringBuilder sb = new StringBuilder();
		Cursor c = db.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				// The separator goes only between values: one row gives "a", three rows give
				// "a;b;c", and no rows give an empty string.
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(c.getString(0));
			}
		} finally {
			c.close();
		}
		return sb.toString();
	}

	/** 第一行第一列，没有时为null */
	private String first(String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			// The cursor is closed in the finally block even when a value is returned.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** 按名称（可省略"市"）找节点编码，优先指定层级 */
	private String findCode(int type, String level, String name) {
		// Matches the name as given or with "市" appended, so "北京" also finds "北京市". The ORDER BY
		// puts rows at the requested level first (Level = ? evaluates to 1 for them), then the
		// lowest _ID, and only that one Code is returned.
		return first("SELECT Code FROM " + table(type) + " WHERE " + NAME + " IN (?, ? || '市')"
				+ " ORDER BY Level = ? DESC, _ID LIMIT 1", name, name, level);
	}

	private String childNames(int type, String level, String parent) {
		// An unknown parent name gives an empty string rather than null, the same as a parent that
		// has no children.
		String code = findCode(type, level, parent);
		if (code == null) {
			return "";
		}
		return join("SELECT " + NAME + " FROM " + table(type) + " WHERE FatherCode = ? ORDER BY _ID", code);
	}

	private String levelNames(int type, String level) {
		return join("SELECT " + NAME + " FROM " + table(type) + " WHERE Level = ? ORDER BY _ID", level);
	}

	private String districtIds(String city) {
		// District ids always come from type 1 (zpg), preferring a city-level match.
		String code = findCode(1, "2", city);
		if (code == null) {
			return "";
		}
		// Ordered by _ID like childNames, so the n-th id here pairs with the n-th name from
		// getDistricts(1, city) for the same city.
		return join("SELECT Code FROM zpg WHERE FatherCode = ? ORDER BY _ID", code);
	}

	/* 类型1的全部省份 */

	public String getAreaNames() {
		// Level "1" rows of zpg, the provinces. The next three methods return this same string.
		return levelNames(1, "1");
	}

	public String getAreaLabels() {
		return getAreaNames();
	}

	public String getNearbyName() {
		return getAreaNames();
	}

	public String getAllProvinces() {
		return getAreaNames();
	}

	/* 某类型的全部大区 */

	public String getProvinceNames(int type) {
		// Lists the level "0" rows, the regions, of the given type's table. The two methods after
		// it return the same result.
		return levelNames(type, "0");
	}

	public String getAreaLabelsForType(int type) {
		return getProvinceNames(type);
	}

	public String getRegions(int type) {
		return getProvinceNames(type);
	}

	/* 大区下的省份 */

	public String getProvinces(int type, String region) {
		// Children of the named node, preferring a level "0" match.
		return childNames(type, "0", region);
	}

	public String getProvinceNames(int type, String region) {
		return getProvinces(type, region);
	}

	public String getRegionChildren(int type, String region) {
		return getProvinces(type, region);
	}

	/* 省份（或大区）下的城市 */

	public String getCities(int type, String province) {
		// Prefers a level "1" match, but findCode falls back to other levels, so a region name
		// also works and returns its provinces. All the aliases below return this result.
		return childNames(type, "1", province);
	}

	public String getCityNames(int type, String province) {
		return getCities(type, province);
	}

	public String getCityList(int type, String province) {
		return getCities(type, province);
	}

	public String getCityChildren(int type, String province) {
		return getCities(type, province);
	}

	public String getChildren(int type, String province) {
		return getCities(type, province);
	}

	public String getChildNames(int type, String province) {
		return getCities(type, province);
	}

	public String queryChildNames(int type, String province) {
		return getCities(type, province);
	}

	public String getDistrictNames(int type, String province) {
		return getCities(type, province);
	}

	/* 城市下的区县 */

	public String getDistricts(int type, String city) {
		// Prefers a level "2" match, so a city name returns its districts.
		return childNames(type, "2", city);
	}

	public String getAreaNames(int type, String city) {
		return getDistricts(type, city);
	}

	/** 区县编码，顺序同getAreaNames(1, city) */
	public String getAreaIds(String city) {
		// Returns an empty string when the city is unknown or has no districts.
		return districtIds(city);
	}

	/** 区县编码，没有区县时为null */
	public String getDistrictIds(String city) {
		String ids = districtIds(city);
		// The empty result becomes null, so callers must test for null rather than length.
		return ids.length() == 0 ? null : ids;
	}

	public String getDistricts(String city) {
		return getDistrictIds(city);
	}

	/* 编码 */

	public String getCityId(String city) {
		return getCityId(1, city);
	}

	public String getCityId(int type, String city) {
		// Unlike findCode, this matches only CityName at level "2". The first row by _ID wins, and
		// the result is null if none matches.
		return first("SELECT Code FROM " + table(type) + " WHERE Level = '2' AND CityName IN (?, ? || '市')"
				+ " ORDER BY _ID", city, city);
	}

	public String getProvinceId(int type, String province) {
		return first("SELECT Code FROM " + table(type) + " WHERE Level = '1' AND ProvinceName IN (?, ? || '市')"
				+ " ORDER BY _ID", province, province);
	}

	/** 城市所属省份的编码 */
	public String getProvince(String cityId) {
		// Returns only the parent code, always read from zpg. The result is null if cityId is not
		// found.
		return first("SELECT FatherCode FROM zpg WHERE Code = ?", cityId);
	}

	public String queryString(String sql) {
		// Runs the SQL with no bound arguments and returns the first column of the first row, or
		// null.
		return first(sql);
	}

	/** 第一条满足条件的记录，没有时为null */
	public <T> T queryEntity(Class<T> cls, String table, String where) {
		// where is used as raw SQL with no arguments; a null where matches every row, and rows
		// come in _ID order.
		Cursor c = db.query(table, null, where, null, null, null, "_ID");
		try {
			return c.moveToFirst() ? DatabaseHelper.readRow(c, cls) : null;
		} catch (Exception e) {
			// Reflection failures from readRow come out as an unchecked RuntimeException.
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
	}

	public <T> T queryObject(Class<T> cls, String table, String where) {
		return queryEntity(cls, table, where);
	}

	/**
	 * 筛选项：键为"search_type;type"，如"usages;1"
	 */
	public HashMap<String, KV> loadKvMap() {
		HashMap<String, KV> map = new HashMap<String, KV>();
		Cursor c = db.query("search", null, null, null, null, null, "_ID");
		try {
			while (c.moveToNext()) {
				KV kv = DatabaseHelper.readRow(c, KV.class);
				// Rows that share both search_type and type overwrite each other, so the one with
				// the highest _ID is kept.
				map.put(kv.search_type + ";" + kv.type, kv);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return map;
	}
}
