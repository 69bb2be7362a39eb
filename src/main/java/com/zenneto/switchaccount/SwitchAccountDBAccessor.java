/*
 * Wraps an already-open SQLite database with reads and writes against the switch-account table,
 * each keyed by user id. Read methods run a query, copy the columns into a SwitchAccountInfo, a
 * String or a flag, and then close the cursor. Any exception is swallowed, and the default value
 * built before the query is returned. Writes go straight to insert, update or delete. The accessor
 * never opens or closes the database, so the caller owns its lifetime and must keep it open across
 * calls.
 */
package com.zenneto.switchaccount;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountDBAccessor {

	private SQLiteDatabase db;

	public SwitchAccountDBAccessor(SQLiteDatabase db) {
		this.db = db;
	}

	// 查询除传入的userId外所有已登录的账号信息
	public List<SwitchAccountInfo> queryAllAccountInfo(long userId) {
		Cursor cursor = null;
		SwitchAccountInfo accountInfo;
		List<SwitchAccountInfo> switchAccountList = new ArrayList<SwitchAccountInfo>();
		try {
			// Rows are ordered by save time, oldest first. Updates never touch SAVE_TIME, so the
			// order reflects when each account was first inserted.
			cursor = db.query(
					SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
					null,
					SwitchAccountConstant.USER_ID + "!=?",
					new String[] { String.valueOf(userId) }, 
					null, 
					null,
					SwitchAccountConstant.SAVE_TIME + " asc");
			if (cursor.getCount() > 0) {
				// Column indexes are looked up once per query, not once per row.
				int idIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_ID);
				int userNameIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_NAME);
				int userPasswordIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_PASSWORD);
				int ecnryptPasswordIndex = cursor.getColumnIndex(
						SwitchAccountConstant.USER_ENCRYPT_PASSWORD);
				if (cursor.moveToFirst()) {
					do {
						accountInfo = new SwitchAccountInfo();
						accountInfo.setUserId(cursor.getLong(idIndex));
						accountInfo.setUserName(cursor.getString(userNameIndex));
						accountInfo.setUserPassword(cursor
								.getString(userPasswordIndex));
						accountInfo.setEncryptPassword(cursor
								.getString(ecnryptPasswordIndex));
						switchAccountList.add(accountInfo);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();

		} catch (Exception e) {
			// On failure the list keeps whatever rows were copied before the exception, so the
			// caller may get a partial or empty list, but never null.
			if (cursor != null) {
				cursor.close();
			}
		}
		return switchAccountList;
	}
	
	// 查询单个账号信息
	public SwitchAccountInfo querySingleAccountInfo(long userId) {
		Cursor cursor = null;
		// Created before the query, so a missing user or a failed query returns a fresh object on
		// which no setter was called.
		SwitchAccountInfo accountInfo = new SwitchAccountInfo();
		try {
			cursor = db.query(
					SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
					null, 
					SwitchAccountConstant.USER_ID + "=?",
					new String[] { String.valueOf(userId) }, 
					null, 
					null, 
					null);
			if (cursor.getCount() > 0) {
				int idIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_ID);
				int userNameIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_NAME);
				int userPasswordIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_PASSWORD);
				int encryptPasswordIndex = cursor.getColumnIndex(
						SwitchAccountConstant.USER_ENCRYPT_PASSWORD);
				if (cursor.moveToFirst()) {
					// USER_ID is the primary key, so at most one row matches and the loop body
					// runs once.
					do {
						accountInfo.setUserId(cursor.getLong(idIndex));
						accountInfo.setUserName(cursor.getString(userNameIndex));
						accountInfo.setUserPassword(cursor
								.getString(userPasswordIndex));
						accountInfo.setEncryptPassword(cursor
								.getString(encryptPasswordIndex));
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		return accountInfo;
	}

	// 查询单个账号的userName
	public String querySingleUserName(long userId) {
		Cursor cursor = null;
		// Stays null when no row matches or the query throws; a stored null name also gives null.
		String userName = null;
		try {
			cursor = db.query(
					SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
					new String[] { SwitchAccountConstant.USER_NAME }, 
					SwitchAccountConstant.USER_ID + "=?",
					new String[] { String.valueOf(userId) }, 
					null, 
					null, 
					null);
			if (cursor.getCount() > 0) {
				int userNameIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_NAME);
				if (cursor.moveToFirst()) {
					do {
						userName = cursor.getString(userNameIndex);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		return userName;
	}

	// 查询单个账号的userPassword
	public String querySingleUserPassword(long userId) {
		Cursor cursor = null;
		// Same pattern as the name lookup: null means no row, a failed query or a stored null
		// password.
		String userPassword = null;
		try {
			cursor = db.query(
					SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
					new String[] { SwitchAccountConstant.USER_PASSWORD }, 
					SwitchAccountConstant.USER_ID + "=?",
					new String[] { String.valueOf(userId) },
					null, 
					null,
					null);
			if (cursor.getCount() > 0) {
				int userPasswordIndex = cursor
						.getColumnIndex(SwitchAccountConstant.USER_PASSWORD);
				if (cursor.moveToFirst()) {
					do {
						userPassword = cursor.getString(userPasswordIndex);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		return userPassword;
	}

	// 检查userId是否存在
	public boolean checkUserExist(long userId) {
		Cursor cursor = null;
		boolean checkResult = false;
		try {
			cursor = db.query(
					SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
					null, 
					SwitchAccountConstant.USER_ID + "=?",
					new String[] { String.valueOf(userId) }, 
					null, 
					null,
					null);
			// Existence is decided only by whether the cursor has a first row; no column is read.
			if (cursor != null && cursor.moveToFirst()) {
				checkResult = true;
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		return checkResult;
	}

	// 插入一条新的账号信息
	public void insertAccountInfo(long userId, String userName, String userPassword, String encryptPassword) {
		ContentValues values = new ContentValues();
		values.put(SwitchAccountConstant.USER_ID, userId);
		values.put(SwitchAccountConstant.USER_NAME, userName);
		values.put(SwitchAccountConstant.USER_PASSWORD, userPassword);
		values.put(SwitchAccountConstant.USER_ENCRYPT_PASSWORD, encryptPassword);
		// The save time is stamped here in milliseconds, so inserts made one after another get
		// non-decreasing times, which is what queryAllAccountInfo sorts by.
		values.put(SwitchAccountConstant.SAVE_TIME, System.currentTimeMillis());
		// USER_ID is the primary key, so an id already present is not inserted again;
		// SQLiteDatabase.insert reports this by returning -1, not by throwing.
		db.insert(SwitchAccountConstant.TABLE_SWITCH_ACCOUNT, null, values);
	}

	// 删除单个账号信息
	public void deleteAccountInfo(long userId) {
		db.delete(SwitchAccountConstant.TABLE_SWITCH_ACCOUNT,
				SwitchAccountConstant.USER_ID + "=?",
				new String[] { String.valueOf(userId) });
	}
	
	// 删除所有账号信息
	public void deleteAllAccountInfo() {
		// A null where clause removes every row.
		db.delete(SwitchAccountConstant.TABLE_SWITCH_ACCOUNT, null, null);
	}

	// 更新账号用户名, 根据userId
	public void updateUserName(long userId, String userName) {
		ContentValues values = new ContentValues();
		values.put(SwitchAccountConstant.USER_NAME, userName);
		// Only the name column changes; the password fields and the save time stay as they were.
		db.update(SwitchAccountConstant.TABLE_SWITCH_ACCOUNT, values,
				SwitchAccountConstant.USER_ID + "=?",
				new String[] { String.valueOf(userId) });
	}

	// 更新账号用户密码, 根据userId
	public void updateUserPassword(long userId, String userPassword, String encryptPassword) {
		ContentValues values = new ContentValues();
		// Both password columns are always written together, so passing null for one clears it in
		// the stored row.
		values.put(SwitchAccountConstant.USER_PASSWORD, userPassword);
		values.put(SwitchAccountConstant.USER_ENCRYPT_PASSWORD, encryptPassword);
		db.update(SwitchAccountConstant.TABLE_SWITCH_ACCOUNT, values,
				SwitchAccountConstant.USER_ID + "=?", 
				new String[] { String.valueOf(userId) });
	}

}
