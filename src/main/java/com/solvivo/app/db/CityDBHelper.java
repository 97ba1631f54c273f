/*
 * Creates and migrates the SQLite file cityset.db at schema version 2, with three tables shaped by
 * CityInfo and a search table shaped by KV. Each table's SQL comes from reflection over the
 * class's public fields, giving one TEXT column per field after an autoincrement _ID key. Upgrades
 * run per version step inside one transaction, so a failed step leaves nothing committed.
 */
package com.solvivo.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.entity.KV;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CityDBHelper extends SQLiteOpenHelper {

	private Context context;
	public CityDBHelper(Context context) {
		super(context, "cityset.db", null, 2);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four tables are created in one transaction. An exception rolls it back and is passed
		// on, so the database is not marked as created and the next open tries again.
		db.beginTransaction();
		try {
			db.execSQL(createTableSql(CityInfo.class, "tdzr"));
			db.execSQL(createTableSql(CityInfo.class, "zpg"));
			db.execSQL(createTableSql(CityInfo.class, "xmzr"));
			db.execSQL(createTableSql(KV.class, "search"));
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.beginTransaction();
		try {
			for (int i = oldVersion; i < newVersion; i++) {
				switch (i) {
				case 1:
					// Leaving version 1 only rewrites AreaName of the zpg row with Code 420104;
					// every other step does nothing.
					db.execSQL("UPDATE zpg SET AreaName = '硚口区' WHERE Code = '420104'");
					break;

				default:
					break;
				}
			}
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	private static <T> String createTableSql(Class<T> cls, String tableName) {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists " + tableName + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");

		// Names are compared lower-cased because SQLite column names ignore case; CityInfo has
		// both Code and code, so only whichever of them getFields returns first becomes a column.
		Set<String> names = new HashSet<String>();
		for (Field f : cls.getFields()) {
			if (!f.getName().equals("_id") && !"CREATOR".equals(f.getName())
					&& !"CONTENTS_FILE_DESCRIPTOR".equals(f.getName())
					&& !"PARCELABLE_WRITE_RETURN_VALUE".equals(f.getName())
					&& names.add(f.getName().toLowerCase(Locale.ROOT))) {
				sb.append(f.getName() + " TEXT,");
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append(");");
		return sb.toString();
	}
}
