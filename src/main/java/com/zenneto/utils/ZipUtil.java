/*
 * Extracts every entry of a zip file under a destination directory, creating that directory and
 * any parent folders as needed. A missing source file makes unZip return without error, and
 * entries whose canonical path falls outside the destination are skipped.
 */
package com.zenneto.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压缩功能.
 * 
 */
public class ZipUtil {
	
	public static void unZip(String srcPath, String dstPath) throws Exception {
		File srcFile = new File(srcPath);
		if (!srcFile.exists()) {
			return;
		} else {
			// 创建目录
			File file = new File(dstPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			if (!dstPath.endsWith("/")) {
				dstPath += "/";
			}
			// The trailing separator keeps a sibling such as "out2" from passing the prefix check
			// for the destination "out".
			String dstCanonical = new File(dstPath).getCanonicalPath() + File.separator;

			// 开始解压
			byte[] buffer = new byte[4096];
			LinkedList<String> unzipList = new LinkedList<String>();
			ZipInputStream zipIS = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(srcFile)));
			ZipEntry zipEntry = null;
			try {
			while ((zipEntry = zipIS.getNextEntry()) != null) {
				// The entry name is joined to dstPath, which now ends in '/'. A name like "../x"
				// therefore resolves outside the destination and is dropped by the check below.
				file = new File(dstPath + zipEntry.getName());
				// 跳过解压到目标目录之外的条目
				if (!file.getCanonicalPath().startsWith(dstCanonical)) {
					zipIS.closeEntry();
					continue;
				}
				if (!zipEntry.isDirectory()) {
					// 创建该文件所对应的目录.
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}

					FileOutputStream fos = new FileOutputStream(file);
					try {
					int len = 0;
					// read returns -1 at the end of the current entry, which ends the copy; the
					// one buffer is reused for every entry.
					while ((len = zipIS.read(buffer)) > 0) {
						fos.write(buffer, 0, len);
					}
					} finally {
						fos.close();
					}
				} else {
					// directory
					file.mkdirs();
				}
				unzipList.add(zipEntry.getName());
				zipIS.closeEntry();
			}
			} finally {
				// The stream is closed even when an entry fails, and the exception still reaches
				// the caller.
				zipIS.close();
			}
		}
	}
}
