/*
 * Keeps one persistent device ID, stored encrypted in shared preferences through DeviceUUIDSp and
 * in files through DeviceUUIDFile, and cached decrypted in memory. The first getInstance call runs
 * checkUUID, which either generates and saves a new ID when both stores are empty or copies the
 * stored value into whichever store lacks it, rewrites invalid files and decrypts it. read()
 * serves the cached value and goes back to the stores only if the cache is null. Generation mixes
 * the Android ID from Device with a digit string derived from Build field lengths.
 */
package com.zenneto.device;

import android.os.Build;

import com.zenneto.encrypt.Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;

import java.util.Random;
import java.util.UUID;

/**
 * @brief 用户设备ID
 */
public class DeviceUUID {
	private static DeviceUUID inst;
	private static String TAG = "DeviceUUID";
	private String deviceUUID;

	private DeviceUUIDSp deviceUUIDSp;
	private DeviceUUIDFile deviceUUIDFile;


	private DeviceUUID() {
		deviceUUIDSp = new DeviceUUIDSp(MyApplication.getInstance().getBaseContext());
		deviceUUIDFile = new DeviceUUIDFile();

		checkUUID();
	}
	
	// SP与文件中的UUID都为空时生成新UUID，否则互相补全并恢复缺失的文件
	private void checkUUID() {
		String spUUID = deviceUUIDSp.getUUID();
		String fileUUID = deviceUUIDFile.read();

		if (StringUtils.isEmpty(spUUID) && StringUtils.isEmpty(fileUUID)) {
			deviceUUID = generateUUID();
			saveUUID(deviceUUID);
		} else {
			// The preference value takes priority; when it is empty, the file copy is written back
			// to preferences and used from then on.
			if (StringUtils.isEmpty(spUUID)) {
				deviceUUIDSp.saveUUID(fileUUID);
				spUUID = fileUUID;
			} 
			if (StringUtils.isEmpty(fileUUID)) {
				deviceUUIDFile.write(spUUID);
			}
			// Runs even after a fresh write, so a primary or backup file that fails ConfigFile's
			// validity check is rewritten with the same encrypted value.
			deviceUUIDFile.recover(spUUID);

			// A decryption failure yields an empty string rather than null, so read() will not go
			// back to the stores later.
			deviceUUID = getDecryptString(spUUID);
		}
	}

	private void saveUUID(String uuidStr) {
		// An encryption failure saves an empty string to both stores, which the next checkUUID
		// treats as absent.
		String encryptString = getEncryptString(uuidStr);
		deviceUUIDSp.saveUUID(encryptString);
		
		deviceUUIDFile.write(encryptString);
	}

	public String generateUUID() {
		// Removing the four hyphens from the 36-character UUID text leaves 32 hex digits.
		return buildUUID().replace("-", "");
	}

	public static synchronized DeviceUUID getInstance() {
		if(inst == null) {
			inst = new DeviceUUID();
		}

		return inst;
	}

	public String read() {
		if(deviceUUID != null) {
			return deviceUUID;
		} else {
			deviceUUID = getDecryptUUID();
			return deviceUUID;
		}
	}

	private String getDecryptUUID() {
		String deviceUUID = getDeviceUUID();
		if(StringUtils.isEmpty(deviceUUID))
			return null;
		else
			return getDecryptString(deviceUUID);
	}

	private String getEncryptString(String source) {
		String encryptString = "";
		try {
			Encrypt encrypt = new Encrypt();
			encryptString = encrypt.getEncryptString(source);
		} catch (Exception e) {
			
		}
		
		return encryptString;
	}

	private String getDecryptString(String source) {
		String decryptString = "";
		try {
			Encrypt encrypt = new Encrypt();
			decryptString = encrypt.getDecryptString(source);
		} catch (Exception e) {
		}
		
		return decryptString;
	}

	private String getDeviceUUID() {
		String deviceUUID = deviceUUIDSp.getUUID();
		if(StringUtils.isEmpty(deviceUUID))
			deviceUUID = deviceUUIDFile.read();

		return deviceUUID;
	}

	private String getUniquePsuedoID() {
		// Builds a 15-digit string: "35" followed by each of 13 Build field lengths modulo 10,
		// e.g. a BRAND of length 6 adds the digit 6.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
				+ (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10);

		return m_szDevIDShort;
	}

	private String getRandomString() {
		Random random = new Random();
		// Three random ints in unpadded hex, so the length varies from 3 to 24 characters.
		String m_szAndroidID = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt())
				+ Integer.toHexString(random.nextInt());
		return m_szAndroidID;
	}

	private String buildUUID() {
		String androidID = getAndroidId();
		String uniquePsuedoID = getUniquePsuedoID();
		// The two hashes fill the two 64-bit halves of the UUID; each 32-bit hashCode is
		// sign-extended to long, so a negative hash makes that half start with ffffffff.
		UUID deviceUuid = new UUID(androidID.hashCode(), uniquePsuedoID.hashCode());
		String uniqueId = deviceUuid.toString();
		return uniqueId;
	}

	private String getAndroidId() {
		String androidID = Device.getInstance().getAndroidId();
		if((androidID == null) || androidID.equals("") || "9774d56d682e549c".equalsIgnoreCase(androidID)) { // 无效的Android ID改用随机串
			// Because of the random replacement, the generated ID then differs on each generation,
			// not only per device.
			androidID = getRandomString();
		}
		
		return androidID;
	}
}
