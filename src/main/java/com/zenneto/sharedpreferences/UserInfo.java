/*
 * Keeps account login data in the "userinfo" preferences file and separately stores
 * auto-registration credentials in files. Each preference setter commits at once, and whether the
 * user is logged in comes from TokenFactory's token rather than from these keys. To save
 * auto-register data, parseToSaveData turns it into JSON with Gson and passes it through Encrypt;
 * the result goes to an internal data file and, when the SD card is available, to an external
 * file. To read it, the external file is tried first, then the internal one; the text is
 * decrypted, parsed, and cached in a field.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.encrypt.Encrypt;
import com.zenneto.token.TokenFactory;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.Utility;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class UserInfo {

	private static final String USER_INFO = "userinfo";

	private final String NAME = "name";
	private final String PASSWORD = "pwd";
	private final String ENCRYPT_PASSWORD = "encryptpwd";
	private final String USER_ID = "userid";
	private final String LAST_NAME = "lastName";
	private final String IS_SUPER_MODERATOR = "issupermoderator";
	private final String IS_LOVE_MEMBER = "islovemember";
	private final String IS_SHOP_MEMBER = "isshopmember";

	private Context context;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private FileHelper fileHelper;

	public UserInfo(Context context) {
		this.context = context;
		sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		editor = sp.edit();
		fileHelper = new FileHelper(context);
	}

	/**
	 * Writes both password forms together in one commit, whereas savePassword and
	 * saveEncryptPassword each remove the other form.
	 */
	public boolean save(String name, String pwd, String encryptpwd, long userId) {
		editor.putString(NAME, name);
		editor.putString(PASSWORD, pwd);
		editor.putString(ENCRYPT_PASSWORD, encryptpwd);
		editor.putLong(USER_ID, userId);
		return editor.commit();
	}

	public boolean saveUserName(String name) {
		editor.putString(NAME, name);
		return editor.commit();
	}

	public boolean savePassword(String password) {
		// Putting null removes the key, so after this call only the plain password is stored.
		editor.putString(ENCRYPT_PASSWORD, null);
		editor.putString(PASSWORD, password);
		return editor.commit();
	}

	public boolean saveEncryptPassword(String encryptPassword) {
		// Mirrors savePassword: the plain password is removed before the encrypted one is stored.
		editor.putString(PASSWORD, null);
		editor.putString(ENCRYPT_PASSWORD, encryptPassword);
		return editor.commit();
	}

	public boolean saveLastName(String lastName) {
		editor.putString(LAST_NAME, lastName);
		return editor.commit();
	}

	/**
	 * Resets the account keys to null, 0 or false in one commit but leaves LAST_NAME, so
	 * getLastName still returns the previous value afterwards.
	 */
	public boolean clear() {
		editor.putString(NAME, null);
		editor.putString(PASSWORD, null);
		editor.putString(ENCRYPT_PASSWORD, null);
		editor.putLong(USER_ID, 0);
		editor.putBoolean(IS_SUPER_MODERATOR, false);
		editor.putBoolean(IS_LOVE_MEMBER, false);
		editor.putBoolean(IS_SHOP_MEMBER, false);
		return editor.commit();
	}

	public String getName() {
		return sp.getString(NAME, null);
	}

	public String getLastName() {
		return sp.getString(LAST_NAME, null);
	}

	public String getPassword() {
		return sp.getString(PASSWORD, null);
	}

	public String getEncryptPassword() {
		return sp.getString(ENCRYPT_PASSWORD, null);
	}

	public long getUserId() {
		// Returns 0 when no user id is stored, as after clear.
		return sp.getLong(USER_ID, 0);
	}

	public boolean getIsSuperModerator() {
		return sp.getBoolean(IS_SUPER_MODERATOR, false);
	}

	public boolean saveIsSuperModerator(boolean isSuperModerator) {
		editor.putBoolean(IS_SUPER_MODERATOR, isSuperModerator);
		return editor.commit();
	}

	public boolean getIsLoveMember() {
		return sp.getBoolean(IS_LOVE_MEMBER, false);
	}

	public boolean saveIsLoveMember(boolean isLoveMember) {
		editor.putBoolean(IS_LOVE_MEMBER, isLoveMember);
		return editor.commit();
	}
	
	public boolean getIsShopMember() {
		return sp.getBoolean(IS_SHOP_MEMBER, false);
	}

	public boolean saveIsShopMember(boolean isShopMember) {
		editor.putBoolean(IS_SHOP_MEMBER, isShopMember);
		return editor.commit();
	}

	public boolean isEmpty() {
		// Checks only NAME, not the password or the user id.
		return null == sp.getString(NAME, null);
	}

	public boolean hasLogined() {
		// Only the TokenFactory token counts here, so a stored name without a token still reads as
		// not logged in.
		return TokenFactory.getInstance(context).getToken() != null;
	}

	/**
	 * Uses the context passed in, not the one this object holds.
	 */
	public String getToken(Context context) {
		return TokenFactory.getInstance(context).getToken();
	}

	/** ------------以下是自动登录的用户信息的获取和记录-------------- */

	private AutoRegisterInfo autoRegisterInfo;

	/**
	 * Gson serializes this holder by its field names, so renaming a field stops earlier saved
	 * files from filling that field.
	 */
	public static class AutoRegisterInfo {

		private String name;
		private String password;
		private long userId;
		private String accessToken;

		AutoRegisterInfo(String name, String password, long userId, String accessToken) {
			this.name = name;
			this.password = password;
			this.userId = userId;
			this.accessToken = accessToken;
		}

		public String getName() {
			return name;
		}

		public String getPassword() {
			return password;
		}

		public long getUserId() {
			return userId;
		}

		public String getAccessToken() {
			return accessToken;
		}

	}

	/**
	 * Once the field is set, the cached object is returned, so later file changes are not seen by
	 * this instance. If neither file can be read, null is parsed to null and nothing is cached, so
	 * the next call tries the files again.
	 */
	public AutoRegisterInfo getAutoRegisterInfo() {
		if (autoRegisterInfo != null) {
			return autoRegisterInfo;
		}
		String saveData = getAutoRegisterInfoAtExternal();
		if (saveData == null) {
			saveData = getAutoRegisterInfoAtInternal();
		}
		autoRegisterInfo = parseFromSaveData(saveData);
		return autoRegisterInfo;
	}

	private String getAutoRegisterInfoAtInternal() {
		try {
			// Any failure, such as a missing file, is printed and returned as null.
			return Utility.inputStreamToString(new FileInputStream(getUserFileAtInternal()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String getAutoRegisterInfoAtExternal() {
		try {
			// Read first; any failure here returns null so the caller falls back to the internal
			// file.
			return Utility.inputStreamToString(new FileInputStream(getUserFileAtExternal()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * If serializing or encrypting throws, nothing is cached or written. Otherwise the cache is
	 * updated before both writes, so getAutoRegisterInfo returns the new values even if a file
	 * write fails.
	 */
	public void saveAutoRegisterInfo(String name, String password, long userId, String accessToken) {
		String dataString = parseToSaveData(name, password, userId, accessToken);
		if(dataString == null){
			return ;
		}
		autoRegisterInfo = new AutoRegisterInfo(name, password, userId, accessToken);
		saveAutoRegisterInfoAtInternal(dataString);
		saveAutoRegisterInfoAtExternal(dataString);
	}

	private String parseToSaveData(String name, String password, long userId, String accessToken) {
		try {
			Gson gson = new Gson();
			// Any exception during JSON conversion or encryption returns null.
			return new Encrypt().getEncryptString(gson.toJson(new AutoRegisterInfo(name, password, userId, accessToken)));
		} catch (Exception e) {
			return null;
		}
	}

	private AutoRegisterInfo parseFromSaveData(String saveData) {
		Gson gson = new Gson();
		if (saveData != null) {
			// Only non-null data is decrypted; Gson returns null for a null string, so missing
			// data yields null without an exception.
			saveData = new Encrypt().getDecryptString(saveData);
		}
		try {
			// Content that Gson cannot parse throws, and the exception is reported as null.
			AutoRegisterInfo info = gson.fromJson(saveData, AutoRegisterInfo.class);
			return info;
		} catch (Exception e) {
			return null;
		}
	}

	private void saveAutoRegisterInfoAtExternal(String dataString) {
		// When the SD card is unavailable, the external copy is skipped and only the internal copy
		// is written.
		if (fileHelper.detectSDCardAvailability()) {
			try {
				FileOutputStream fos = new FileOutputStream(getUserFileAtExternal());
				try {
					// getBytes uses the platform default charset; the finally block closes the
					// stream even when write throws, and errors are only printed.
					fos.write(dataString.getBytes());
				} finally {
					fos.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private void saveAutoRegisterInfoAtInternal(String dataString) {
		try {
			FileOutputStream fos = new FileOutputStream(getUserFileAtInternal());
			try {
				fos.write(dataString.getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File getUserFileAtExternal() {
		return fileHelper.openSDFile("108sq/user");
	}

	private File getUserFileAtInternal() {
		File file = fileHelper.openDataFile("108sq");	
		// The "108sq" folder is created first so that the nested "108sq/user" path has a parent
		// directory to write into.
		if (!file.exists()) {
			file.mkdir();
		}
		return fileHelper.openDataFile("108sq/user");
	}

	public boolean isAutoRegister(long userId) {
		AutoRegisterInfo loginedData = getAutoRegisterInfo();
		if(loginedData == null){
			return false;
		}
		// Calling getAutoRegisterInfo again returns the object just cached, so the file is not
		// read a second time.
		return getAutoRegisterInfo().getUserId() == userId;
	}

}
