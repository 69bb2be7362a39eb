/*
 * Stores Info objects as Gson JSON rows in the hot_info table, one row per insert, tagged with the
 * site id, the insert time and the info id, and reads, dates and deletes them by site. The
 * accessor never opens or closes the database it is given; the caller owns that handle's lifetime.
 */
package com.zenneto.hotinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.response.Info;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HotInfoDBAccessor {
	private final SQLiteDatabase db;

	public HotInfoDBAccessor(SQLiteDatabase db) {
		this.db = db;
	}

	public long insertHotInfoToTable(int siteId, Info info) {
		long id = -1;
		// Serialized before the null check; a null info skips the insert and returns -1, the same
		// value SQLiteDatabase.insert returns when the insert fails.
		String json = infoToJson(info);
		if (null != info) {

			ContentValues values = new ContentValues();
			values.put("site_id", siteId);
			values.put("info", json);
			values.put("time", System.currentTimeMillis());
			values.put("info_id", info.getId());
			id = db.insert("hot_info", null, values);
		}
		return id;

	}

	public List<Info> getHotInfo(int siteId) {
		List<Info> list = new ArrayList<Info>();
		String sql = "select info from hot_info where site_id=" + siteId;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				String json = cursor.getString(0);
				// A row that fails to parse becomes a null element in the list, because
				// stringToInfo swallows the parse error.
				Info blog = stringToInfo(json);
				list.add(blog);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public long getLastTime(int siteId) {
		long time = 0;
		String sql = "select time from hot_info where site_id=" + siteId;
		Cursor cursor = db.rawQuery(sql, null);
		// Takes the last row in whatever order the query returns, since there is no ORDER BY; a
		// site with no rows yields 0.
		if (cursor.moveToLast()) {
			time = cursor.getLong(0);
		}
		cursor.close();
		return time;
	}

	public void deleteSiteHotInfo(int siteId) {
		String sql = "delete from hot_info where site_id=" + siteId;
		db.execSQL(sql);
	}

	public void deleteSingleHotInfo(int siteId, String blogId) {
		String sql = "delete from hot_info where info_id=?"
				+ " and site_id=?";
		db.execSQL(sql, new Object[] { blogId, siteId });
	}

	private String infoToJson(Info info) {
		String json = null;
		try {
			Gson gson = new Gson();
			json = gson.toJson(info);
		} catch (Exception e) {
		}
		return json;
	}

	private Info stringToInfo(String json) {
		Info info = null;
		try {
			Gson gson = new Gson();
			info = gson.fromJson(json, Info.class);
		} catch (Exception e) {
		}
		return info;
	}
}
