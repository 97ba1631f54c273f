/*
 * Creates and migrates tudi.db at schema version 9, with tables named BrowseHistory, Land and Sift
 * after their classes. Each table is built by reflection, with one TEXT column per public field
 * after an autoincrement _ID key. onUpgrade applies each version step between oldVersion and
 * newVersion inside one transaction, so a failing statement commits none of them. Step 5 drops and
 * rebuilds Land and Sift, losing their rows; steps 6 and 8 add columns; step 7 builds
 * BrowseHistory from scanned land rows.
 */
package com.solvivo.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.entity.Land;
import com.solvivo.app.entity.Sift;

import java.lang.reflect.Field;

public class DBHelper extends SQLiteOpenHelper {

	private Context context;
	public DBHelper(Context context) {
		super(context, "tudi.db", null, 9);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			// If any CREATE fails, none of the tables are committed and the exception is passed on,
			// so the database is not marked as created.
			db.execSQL(createTableSql(BrowseHistory.class));
			db.execSQL(createTableSql(Land.class));
			db.execSQL(createTableSql(Sift.class));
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
			// i is the version being left; going from 5 to 9 runs cases 5, 7 and 8, since case 5
			// moves i past 6.
			for (int i = oldVersion; i < newVersion; i++) {
				switch (i) {
				case 5:
					db.execSQL(dropTableSql(Land.class));
					db.execSQL(dropTableSql(Sift.class));

					db.execSQL(createTableSql(Land.class));
					db.execSQL(createTableSql(Sift.class));
					// 重建后的表已包含版本6新增的字段，跳过版本6的升级
					i++;
					break;
				// Columns added here get no declared type, unlike the TEXT columns that
				// createTableSql writes.
				case 6:
					// 在land表添加字段scanFlag
					db.execSQL("ALTER TABLE Land ADD COLUMN scanFlag");
					// 在sift表添加字段
					db.execSQL("ALTER TABLE Sift ADD COLUMN pRegion");
					db.execSQL("ALTER TABLE Sift ADD COLUMN pProvince");
					db.execSQL("ALTER TABLE Sift ADD COLUMN pCity");
					db.execSQL("ALTER TABLE Sift ADD COLUMN pUsages");
					db.execSQL("ALTER TABLE Sift ADD COLUMN pStatus");
					db.execSQL("ALTER TABLE Sift ADD COLUMN pRemiseways");
					break;
				// Relies on land already having scanflag, added by step 6 or by the step 5
				// rebuild. The lower-case name land still matches Land because SQLite ignores case
				// in names, and each copied row keeps land's _id.
				case 7:
					// 根据land表中的记录生成browsehistory表
					db.execSQL(createTableSql(BrowseHistory.class));
					// 复制land表中带宗地编号的记录到BrowseHistory
					db.execSQL("insert into BrowseHistory(_id,id,name,type,sRegion,sProvince,sCity,sArea,selected) select _id,sParcelId,sParceName,currentflag,sRegion,sProvince,sCity,sArea,selected from land where sParcelId is not null and scanflag='1'");
					// 复制land表中的收储记录到BrowseHistory
					db.execSQL("insert into BrowseHistory(_id,id,name,type,sRegion,sProvince,sCity,sArea,selected) select _id,iid,sitemname,currentflag,sRegion,sProvince,sCity,sArea,selected from land where iid is not null and scanflag='1'");
					break;
				case 8:
					// 在sift表添加字段useFrom
					db.execSQL("ALTER TABLE Sift ADD COLUMN useFrom");
					// 在sift表添加字段pIndex
					db.execSQL("ALTER TABLE Sift ADD COLUMN pIndex");
					// 统计查询时间范围
					db.execSQL("ALTER TABLE Sift ADD COLUMN mStatisticsRange");
					break;
				default:
					break;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Uses the same simple class name as createTableSql, so step 5 drops exactly the tables it
	 * then recreates.
	 */
	private static String dropTableSql(Class cls) {
		String tableName = cls.getSimpleName();
		return "DROP TABLE IF EXISTS " + tableName;
	}

	private static <T> String createTableSql(Class<T> cls) {
		String tableName = cls.getSimpleName();
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists " + tableName + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");

		// Unlike the CityDBHelper version, names are not deduplicated by case, so no two public
		// fields of a table class may differ only in letter case.
		for (Field f : cls.getFields()) {
			if (!f.getName().equals("_id") && !"CREATOR".equals(f.getName())
					&& !"CONTENTS_FILE_DESCRIPTOR".equals(f.getName())
					&& !"PARCELABLE_WRITE_RETURN_VALUE".equals(f.getName())) {
				sb.append(f.getName() + " TEXT,");
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append(");");
		return sb.toString();
	}
}
