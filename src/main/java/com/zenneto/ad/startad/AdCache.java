/*
 * Stores one JSON string per site id, as a file named after that id inside the startad directory.
 * write creates the directory first. read and write print and swallow exceptions, so read yields
 * null when the file cannot be read. del removes the file.
 */
package com.zenneto.ad.startad;

import com.zenneto.utils.FileUtil;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

public class AdCache {
	private String getDirPath() {
		File file = DirectoryUtils.getInstance().getDirectory(DirNames.startad.name());
		return file.getAbsolutePath();
	}
	
	private String getFilePath(int siteId) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDirPath());
		sb.append("/");
		sb.append(siteId);
		return sb.toString();
	}
	
	private void checkDir() {
		File dir = DirectoryUtils.getInstance().getDirectory(DirNames.startad.name());
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	// Write
	public void write(int siteId, String json) {
		checkDir();
		
		try {
			// The bytes use the platform default charset.
			FileUtil.getInstance().writeFile(getFilePath(siteId), json.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	// Read
	public String read(int siteId) {
		String json = null;
		try {
			json = FileUtil.getInstance().readFile(getFilePath(siteId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	// Delete
	public void del(int siteId) {
		FileUtil.getInstance().delFile(getFilePath(siteId));
	}
}
