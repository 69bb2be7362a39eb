/*
 * Manages the switch-account table for the app: each public method opens its own database handle,
 * drives a SwitchAccountDBAccessor and closes the handle before returning. saveAccountInfo is the
 * main path. It records both the previous account and the new one, seeding the table on the first
 * switch and afterwards updating or adding only the new account.
 */
package com.zenneto.switchaccount;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenneto.config.ChInfoManager;
import com.zenneto.logic.AccountOperation;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.LoginActivity;

import java.util.List;

/**
 * desc: 此类主要处理数据库操作，并保存切换帐号所需信息
 */
public class SwitchAccountHelper {
	private Context context;

	public SwitchAccountHelper(Context context) {
		this.context = context;
	}

	private SQLiteDatabase openSQLiteDatabase() {
		// Each call creates a new helper and handle; writes also use it, because
		// getReadableDatabase normally returns a writable database.
		return new SwitchAccountDB(context).getReadableDatabase();
	}

	/**
	 * 得到除userId外所有已登录保存过的账号信息
	 * 
	 * @param userId 当前账号id
	 * @return userId不存在于账号表时返回null
	 */
	public List<SwitchAccountInfo> getAllAccountInfo(long userId) {
		SQLiteDatabase db = openSQLiteDatabase();
		SwitchAccountDBAccessor switchAccountDBAccessor = new SwitchAccountDBAccessor(
				db);
		List<SwitchAccountInfo> switchAccountList = null;
		// An empty list means the current account is saved but no other account is.
		if (switchAccountDBAccessor.checkUserExist(userId)) {
			switchAccountList = switchAccountDBAccessor.queryAllAccountInfo(userId);
		}
		db.close();
		return switchAccountList;
	}

	/***
	 * desc: 保存当前账号的用户名
	 * @param userId
	 * @param newName
	 */
	public void updateUserName(long userId, String newName) {
		SQLiteDatabase db = openSQLiteDatabase();
		SwitchAccountDBAccessor switchAccountDBAccessor = new SwitchAccountDBAccessor(
				db);
		switchAccountDBAccessor.updateUserName(userId, newName);
		db.close();
	}

	/***
	 * desc: 保存当前账号的密码
	 * @param userId
	 * @param newPassword
	 */
	public void updateUserPassword(long userId, String newPassword) {
		SQLiteDatabase db = openSQLiteDatabase();
		SwitchAccountDBAccessor switchAccountDBAccessor = new SwitchAccountDBAccessor(
				db);
		// Passing null here clears the stored encrypted password.
		switchAccountDBAccessor.updateUserPassword(userId, newPassword, null);
		db.close();
	}

	//删除指定userId的账号信息
	public void deleteAccountInfo(long userId) {
		SQLiteDatabase db = openSQLiteDatabase();
		SwitchAccountDBAccessor switchAccountDBAccessor = new SwitchAccountDBAccessor(db);
		switchAccountDBAccessor.deleteAccountInfo(userId);
		db.close();
	}

	/**
	 * desc: 保存切换账号的登录账号
	 * 如果此账号之前登录过并且已经存在于用户表，就更新用户名和密码，否则，就新增到用户表
	 * 
	 * @param newUserId
	 * @param newUserName
	 * @param newUserPassword
	 * @param newEncryptPassword
	 * @param userInfo 切换前账号的信息
	 */
	public void saveAccountInfo(long newUserId, String newUserName,
			String newUserPassword, String newEncryptPassword, UserInfo userInfo) {
		// Does nothing unless the login screen has flagged this login as an account switch.
		if (!LoginActivity.isSwitchAccount) {
			return ;
		}
		
		// The previous account's details are read before the user id and name are reset and exit()
		// is called.
		long oldUserId = userInfo.getUserId();
		String oldUserName = userInfo.getName();
		String oldUserPassword = userInfo.getPassword();
		String oldEncryptPassword = userInfo.getEncryptPassword();

		// 重置ChInfoManager中的用户id和用户名称
		ChInfoManager.INSTANCE.resetUserId(newUserId);
		ChInfoManager.INSTANCE.resetUserName(newUserName);
		// 调用注销接口
		new AccountOperation().exit();

		SQLiteDatabase db = openSQLiteDatabase();
		SwitchAccountDBAccessor switchAccountDBAccessor = new SwitchAccountDBAccessor(
				db);
		// 切换账号表中存在旧用户的登录信息
		if (switchAccountDBAccessor.checkUserExist(oldUserId)) {
			updateNewAccountInfo(newUserId, newUserName, newUserPassword, newEncryptPassword,
					switchAccountDBAccessor);
		} else {
			// 第一次切换账号 
			switchAccountDBAccessor.deleteAllAccountInfo();// 清除用户表信息
			// Inserted in this order, the old account gets an earlier or equal save time, so
			// queryAllAccountInfo lists it before the new one.
			switchAccountDBAccessor.insertAccountInfo(oldUserId, oldUserName, oldUserPassword, oldEncryptPassword);// 保存第一个登录用户
			switchAccountDBAccessor.insertAccountInfo(newUserId, newUserName, newUserPassword, newEncryptPassword);// 保存切换到的用户
		}
		db.close();
	}
	
	private void updateNewAccountInfo(long newUserId, String newUserName, String newPassword,
			String newEncryptPassword, SwitchAccountDBAccessor accessor) {
		// For a saved account only changed fields are rewritten, and SAVE_TIME is left alone.
		if (accessor.checkUserExist(newUserId)) {
			SwitchAccountInfo info = accessor.querySingleAccountInfo(newUserId);
			if (!newUserName.equals(info.getUserName())) {
				accessor.updateUserName(newUserId, newUserName);
			}
			
			// Example: with an empty encrypted password and a plain "abc" that differs from the
			// stored one, "abc" is written and the encrypted column is cleared. A non-empty
			// encrypted password is written instead with the plain column set to null.
			if (TextUtils.isEmpty(newEncryptPassword)) {
				if (!TextUtils.isEmpty(newPassword) && !newPassword.equals(info.getUserPassword())) {
					accessor.updateUserPassword(newUserId, newPassword, null);
				}
			} else {
				if (!newEncryptPassword.equals(info.getEncryptPassword())) {
					accessor.updateUserPassword(newUserId, null, newEncryptPassword);
				}
			}
		} else {
			accessor.insertAccountInfo(newUserId, newUserName, newPassword, newEncryptPassword);
		}
	}

}
