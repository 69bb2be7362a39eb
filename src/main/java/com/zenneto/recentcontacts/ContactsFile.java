/*
 * Keeps one recent-contacts text file per host user, named by that user's ID, in a contacts folder
 * under the app's data directory. Errors during write or read are printed and swallowed: a failed
 * write loses the content, and a failed read returns null.
 */
package com.zenneto.recentcontacts;

import com.zenneto.utils.FileUtil;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

/**
 * 最近联系人文件操作,请确保在单个进程单线程中使用
 */
public class ContactsFile {

	private final String DIR_NAME = "contacts";

	private String getDirPath() {
		return DirectoryUtils.getInstance().getDirectory(DirNames.data.name())
				.getAbsolutePath() + "/" + DIR_NAME;
	}

	private String getFilePath(long userId) {
		return getDirPath() + "/" + userId;
	}

	private void checkDir() {
		File dir = new File(getDirPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public void write(long userId, String content) {
		// Creates the folder before every write so that the first save for any user can succeed;
		// reads skip this step.
		checkDir();

		try {
			FileUtil.getInstance().writeFile(getFilePath(userId),
					content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String read(long userId) {
		String content = null;

		try {
			content = FileUtil.getInstance().readFile(getFilePath(userId));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
}
