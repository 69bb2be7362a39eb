/*
 * Front end for search history that opens the database lazily and wraps each call in a fresh
 * accessor. Each insert keeps its list at no more than ten keys, newest first. A repeated key is
 * deleted and added again so it moves to the top; otherwise the oldest key is dropped once ten are
 * stored.
 */
package com.zenneto.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/*****************************************************************************
 * @ClassName: SearchHistoryHelper
 * @Description: 插入、删除搜索记录的帮助类
 ****************************************************************************/
public class SearchHistoryHelper {
	private Context context;
	private SearchHistoryDB searchHistoryDB;

	private SearchHistoryDBAccessor getSearchHistoryDBAccessor(SQLiteDatabase db) {
		return new SearchHistoryDBAccessor(db);
	}

	/**
	 * Builds the helper once and fetches a database from it. The insert and delete paths
	 * write through this same handle.
	 */
	private SQLiteDatabase openDB() {
		if (searchHistoryDB == null) {
			searchHistoryDB = new SearchHistoryDB(context);
		}
		return searchHistoryDB.getReadableDatabase();
	}

	public SearchHistoryHelper(Context context) {
		this.context = context;
	}

	public List<String> getInfoHistoryList() {
		return getSearchHistoryDBAccessor(openDB()).getInfoHistoryList();
	}

	public List<String> getUserHistoryList() {
		return getSearchHistoryDBAccessor(openDB()).getUserHistoryList();
	}

	public void insertInfoHistory(String key) {
		SearchHistoryDBAccessor accessor = getSearchHistoryDBAccessor(openDB());
		List<String> historyList = accessor.getInfoHistoryList();
		// Example: with history [c, b, a] and key b, b is deleted and the insert then gives [b, c,
		// a] with no duplicate.
		if (isKeyExists(historyList, key)) {
			accessor.deleteSingleInfoHistory(key);
		}
		else if (historyList.size() >= 10) {
			// With ten keys stored and a new key, the last list entry is the oldest, so it is
			// deleted before the insert and the count stays at ten.
			accessor.deleteSingleInfoHistory(historyList.get(historyList.size() - 1));
		}
		accessor.insertInfoHistoryToTable(key);
	}

	public void insertUserHistory(String key) {
		SearchHistoryDBAccessor accessor = getSearchHistoryDBAccessor(openDB());
		List<String> historyList = accessor.getUserHistoryList();
		if (isKeyExists(historyList, key)) {
			accessor.deleteSingleUserHistory(key);
		} else if (historyList.size() >= 10) {
			accessor.deleteSingleUserHistory(historyList.get(historyList.size() - 1));
		}
		accessor.insertUserHistoryToTable(key);
	}

	private boolean isKeyExists(List<String> list, String key) {
		// A null list counts as no match; the accessor itself always returns a non-null list.
		if (list == null)
			return false;
		return list.contains(key);
	}

	public void deleteAllInfoHistory() {
		getSearchHistoryDBAccessor(openDB()).deleteAllInfoHistory();
	}

	public void deleteAllUserHistory() {
		getSearchHistoryDBAccessor(openDB()).deleteAllUserHistory();
	}

}
