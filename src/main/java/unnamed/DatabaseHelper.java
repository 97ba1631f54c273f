/*
 * Reflection-based storage for the app database. Each entity class maps to a table named by its
 * simple name, and its public non-static, non-final String, boolean and int fields map to columns.
 * Writes turn every value into text with String.valueOf, and reads parse that text back by field
 * type. One instance per application context also owns the LandDataCache that getLandDao returns.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvivo.app.db.DBHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * tudi.db的读写：表名为类的简单名，列为类的公有字段（字段_id对应列_ID），值均以文本保存
 */
public final class DatabaseHelper {
	private static DatabaseHelper instance;
	private final Context context;
	private final DBHelper dbHelper;
	private final LandDataCache landDataCache;

	private DatabaseHelper(Context context) {
		this.context = context;
		dbHelper = new DBHelper(context);
		landDataCache = new LandDataCache(context);
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		// 每个应用实例一个
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/** 首页地块列表的文件缓存 */
	public LandDataCache getLandDao() {
		return landDataCache;
	}

	/**
	 * 查询表中满足条件的记录，按保存顺序（旧记录在前，调用方反转后新记录在前）；where为空时查询全部
	 */
	public <T> List<T> queryList(Class<T> cls, String where) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A null or empty where becomes null, which selects every row; rows come back in _ID
		// order.
		Cursor cursor = db.query(cls.getSimpleName(), null, StringUtils.isEmpty(where) ? null : where,
				null, null, null, "_ID");
		try {
			while (cursor.moveToNext()) {
				list.add(readRow(cursor, cls));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public <T> List<T> readList(Class<T> cls, String where) {
		return queryList(cls, where);
	}

	public <T> List<T> query(Class<T> cls, String where) {
		return queryList(cls, where);
	}

	/**
	 * Returns the number of rows deleted; an empty where deletes every row.
	 */
	public int delete(Class<?> cls, String where) {
		return dbHelper.getWritableDatabase().delete(cls.getSimpleName(),
				StringUtils.isEmpty(where) ? null : where, null);
	}

	public int clearSifts(Class<?> cls, String where) {
		return delete(cls, where);
	}

	/**
	 * 更新满足条件的记录；没有满足条件的记录时插入一条
	 */
	public void saveOrUpdate(Object entity, String table, String where) {
		ContentValues values = toValues(entity);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Updates first and inserts only when no row matched. With an empty where, the update
		// touches every row, so the insert happens only when the table is empty.
		if (db.update(table, values, StringUtils.isEmpty(where) ? null : where, null) == 0) {
			db.insert(table, null, values);
		}
	}

	public void update(Object entity, String table, String where) {
		saveOrUpdate(entity, table, where);
	}

	public void save(Object entity, String where) {
		saveOrUpdate(entity, entity.getClass().getSimpleName(), where);
	}

	public void saveSift(Object sift, String where) {
		save(sift, where);
	}

	private static boolean isColumn(Field f) {
		int m = f.getModifiers();
		Class<?> t = f.getType();
		// Only these three field types become columns; fields of any other type are skipped on
		// both read and write.
		return !Modifier.isStatic(m) && !Modifier.isFinal(m)
				&& (t == String.class || t == boolean.class || t == int.class);
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : entity.getClass().getFields()) {
				// _id is never written, so the database assigns it on insert and leaves it
				// unchanged on update.
				if (isColumn(f) && !f.getName().equals("_id")) {
					Object v = f.get(entity);
					// Null stays null, true becomes "true" and 5 becomes "5", which readRow parses
					// back.
					values.put(f.getName(), v == null ? null : String.valueOf(v));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * cls needs a public no-argument constructor. A non-numeric value in an int column makes
	 * parseInt throw.
	 */
	static <T> T readRow(Cursor cursor, Class<T> cls) throws Exception {
		T entity = cls.newInstance();
		for (Field f : cls.getFields()) {
			// The field _id reads from column _ID; every other field reads the column with its own
			// name.
			int index = cursor.getColumnIndex(f.getName().equals("_id") ? "_ID" : f.getName());
			// A missing column or an SQL NULL leaves the field at the value the constructor gave
			// it.
			if (!isColumn(f) || index < 0 || cursor.isNull(index)) {
				continue;
			}
			String v = cursor.getString(index);
			if (f.getType() == boolean.class) {
				// Any text other than "true", ignoring case, reads as false.
				f.setBoolean(entity, Boolean.parseBoolean(v));
			} else if (f.getType() == int.class) {
				f.setInt(entity, Integer.parseInt(v));
			} else {
				f.set(entity, v);
			}
		}
		return entity;
	}
}
