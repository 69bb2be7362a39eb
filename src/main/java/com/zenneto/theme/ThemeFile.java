/*
 * Maps a theme folder name to fixed paths under a ".theme" storage directory: rootDir/<dir>.zip
 * holds the download and rootDir/<dir>/ holds the extracted files. ThemeTask writes and deletes
 * these paths, and ThemeFactory reads images from them.
 */
package com.zenneto.theme;

import com.zenneto.utils.FileHelper;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

public class ThemeFile {
	public String DIR_NAME = ".theme";
	public String rootDir;
	private FileHelper fileHelper;

	public ThemeFile() {
		fileHelper = new FileHelper();

		// 初始目录变量
		File dir = DirectoryUtils.getInstance().getDirectory(DIR_NAME);
		rootDir = dir.getAbsolutePath();
	}

	public void checkRootDir() {
		File rootDirFile = new File(rootDir);
		if (!rootDirFile.exists()) {
			rootDirFile.mkdirs();
		}
	}

	public String getZipPath(String themeDir) {
		return rootDir + "/" + themeDir + ".zip";
	}

	public String getThemePath(String themeDir) {
		return rootDir + "/" + themeDir;
	}

	/**
	 * An empty folder, such as one created by mkdirs before an unzip, counts as absent; one file
	 * or more counts as present.
	 */
	public boolean isThemeExsit(String themeDir) {
		File dir = new File(getThemePath(themeDir));
		if (!dir.exists()) {
			return false;
		}
		File[] files = dir.listFiles();
		return files != null && files.length >= 1;
	}

	public void deleteThemeZip(String themeDir) {
		File fileZip = new File(getZipPath(themeDir));
		fileHelper.delFile(fileZip);
	}

	public void deleteThemeDir(String themeDir) {
		File fileZip = new File(getThemePath(themeDir));
		fileHelper.delDir(fileZip);
	}

	public String getThemeImagePath(String themeDir, String imageName) {
		return getThemePath(themeDir) + "/" + imageName + ".png";
	}
}
