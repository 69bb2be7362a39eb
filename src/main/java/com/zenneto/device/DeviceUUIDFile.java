/*
 * Mirrors one encrypted ID string into a file named user_device_id under two ConfigFile root
 * directories, the primary one from BundleConstant and a backup. Reads prefer the primary and use
 * the backup only when the primary is empty, writes go to both, and recover rewrites only the copy
 * that ConfigFile reports as invalid.
 */
package com.zenneto.device;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.config.ConfigFile;
import com.zenneto.utils.StringUtils;

/**
 * @brief 用户设备ID文件操作类
 */
public class DeviceUUIDFile {

	private ConfigFile configFile;
	
	private ConfigFile configFileBackUp;
	
	private static String FILE_NAME = "user_device_id";

	public DeviceUUIDFile() {
		configFile = new ConfigFile();
		configFile.setRootDir(BundleConstant.ROOT_DIR);
		
		configFileBackUp = new ConfigFile();
		configFileBackUp.setRootDir(".haohandata");
	}

	/**
	 * @brief 读取id
	 */
	public String read() {
		String result = configFile.read(FILE_NAME);
		if(StringUtils.isEmpty(result)) {
			result = configFileBackUp.read(FILE_NAME);
		}
		
		return result;
	}

	/**
	 * @brief 写入id到主文件和备份文件
	 */
	public void write(String strDeviceUUID) {
		configFile.write(FILE_NAME, strDeviceUUID);
		
		configFileBackUp.write(FILE_NAME, strDeviceUUID);
	}
	
	/**
	 * @brief 文件无效时重新写入
	 */
	public void recover(String strDeviceUUID) {
		boolean newValid = configFile.isFileValid(FILE_NAME);
		if(!newValid) {
			configFile.write(FILE_NAME, strDeviceUUID);
		}
			
		boolean newBackValid = configFileBackUp.isFileValid(FILE_NAME);
		if(!newBackValid) {
			configFileBackUp.write(FILE_NAME, strDeviceUUID);
		}
	}
}
