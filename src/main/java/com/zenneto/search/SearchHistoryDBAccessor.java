/*
 * Reads, inserts and deletes rows in the two search-history tables through an SQLiteDatabase
 * supplied by the caller. Info and user history use mirrored methods that differ only in table
 * name, and reads return keys newest first.
 */
package com.zenneto.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/*****************************************************************************
 * @ClassName: SearchHistoryDBAccessor
 * @Description: 数据库查询、插入、删除数据的操作类
 ****************************************************************************/
public class SearchHistoryDBAccessor {
	/**
	 * Never opened or closed here; its lifetime belongs to whoever passed it in.
	 */
	private final SQLiteDatabase db;

	public SearchHistoryDBAccessor(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * @Description: 插入一条信息内容搜索记录到数据库
	 **/
	public void insertInfoHistoryToTable(String key) {
		ContentValues map = new ContentValues();
		map.put(SearchConstant.KEY, key);
		// The id column is autoincrement, so each insert gets a higher id than any earlier row,
		// which the newest-first ordering relies on.
		db.insert(SearchConstant.TABLE_SEARCH_INFO_HISTORY, null, map);
	}

	/**
	 * @Description: 插入一条用户昵称搜索记录到数据库
	 **/
	public void insertUserHistoryToTable(String key) {
		ContentValues map = new ContentValues();
		map.put(SearchConstant.KEY, key);
		db.insert(SearchConstant.TABLE_SEARCH_USER_HISTORY, null, map);
	}

	/**
	 * @Description: 获取信息内容搜索所有使用记录
	 **/
	public List<String> getInfoHistoryList() {
		List<String> historyList = new ArrayList<>();
		// Ordering by id descending puts the newest key first and the oldest last; the helper's
		// trimming depends on that order.
		Cursor cursor = db.rawQuery(
				"select * from " + SearchConstant.TABLE_SEARCH_INFO_HISTORY + " order by id desc", null);
		if (cursor.moveToFirst()) {
			do {
				// Index 1 is the key column under the id, key table layout; an empty table skips
				// the loop and yields an empty list.
				historyList.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return historyList;
	}

	/**
	 * @Description: 获取用户昵称搜索所有使用记录
	 **/
	public List<String> getUserHistoryList() {
		List<String> historyList = new ArrayList<>();
		Cursor cursor = db.rawQuery(
				"select * from " + SearchConstant.TABLE_SEARCH_USER_HISTORY + " order by id desc", null);
		if (cursor.moveToFirst()) {
			do {
				historyList.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return historyList;
	}

	/**
	 * @Description: 删除所有信息内容搜索记录
	 **/
	public void deleteAllInfoHistory() {
		db.delete(SearchConstant.TABLE_SEARCH_INFO_HISTORY, null, null);
	}

	/**
	 * @Description: 删除所有用户昵称搜索记录
	 **/
	public void deleteAllUserHistory() {
		db.delete(SearchConstant.TABLE_SEARCH_USER_HISTORY, null, null);
	}

	/**
	 * @Description: 根据key值删除信息内容搜索记录中的一条
	 **/
	public void deleteSingleInfoHistory(String key) {

		String[] keys = { key };
		String whereClause = SearchConstant.KEY + " =?";
		// Matches on the key text, so every row holding that key is removed, not just one; the key
		// is bound as an argument rather than spliced into the SQL.
		db.delete(SearchConstant.TABLE_SEARCH_INFO_HISTORY, whereClause, keys);
	}

	/**
	 * @Description: 根据key值删除用户昵称搜索记录中的一条
	 **/
	public void deleteSingleUserHistory(String key) {

		String[] keys = { key };
		String whereClause = SearchConstant.KEY + " =?";
		db.delete(SearchConstant.TABLE_SEARCH_USER_HISTORY, whereClause, keys);
	}
}
