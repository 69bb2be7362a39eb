/*
 * Provides blocking file helpers through one shared instance: writing byte arrays, reading whole
 * files or streams into a String, summing directory sizes, saving a bitmap as JPEG, loading a file
 * into a byte array and deleting a path. Every method runs its I/O on the calling thread. Most
 * methods close the streams they open or receive before returning.
 */
package com.zenneto.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	private static FileUtil inst;

	private FileUtil() {

	}

	/**
	 * Builds the instance on first call. The class keeps no state, so every method behaves the
	 * same on any instance.
	 */
	public static FileUtil getInstance() {
		if (inst == null) {
			inst = new FileUtil();
		}
		return inst;
	}

	/**
	 * Writes data in slices of at most 2048 bytes. For 5000 bytes, the writes are 2048, 2048 and
	 * 904, with remain ending at 0. An empty array leaves the target truncated to zero length. An
	 * I/O error returns false after the stream is closed.
	 */
	public boolean overwrite(File targetFile, byte[] data) {
		try {
			FileOutputStream fos = new FileOutputStream(targetFile);
			try {
				int len = data.length;
				int localsz = 2048;
				int len_write = 0;
				int remain = len;
				for (int i = 0; i < len; i += localsz) {
					len_write = remain < localsz ? remain : localsz;
					fos.write(data, i, len_write);
					remain = remain - len_write;
				}
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 读文件
	 * 
	 * @param path
	 * @throws Exception
	 */
	public String readFile(String path) throws Exception {
		// A null or empty path and a file that reports no available bytes both yield "" instead of
		// an exception. A missing file still throws FileNotFoundException.
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		FileInputStream in = new FileInputStream(path);
		if (in.available() <= 0) {
			in.close();
			return "";
		}

		return this.readFile(in);
	}

	/**
	 * 读文件
	 * 
	 * @param file
	 * @throws Exception
	 */
	public String readFile(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);

		return this.readFile(in);
	}

	/**
	 * 读文件
	 * 
	 * @param in
	 * @throws Exception
	 */
	public String readFile(InputStream in) throws Exception {
		// Collects the whole stream in 1024-byte chunks, then decodes it with the platform default
		// charset. The caller's stream is closed in both the success and the IOException paths.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buf = new byte[1024];
		int readCount = 0;

		try {
			while ((readCount = in.read(buf, 0, buf.length)) != -1) {
				bos.write(buf, 0, readCount);
			}
		} catch (IOException e) {
			in.close();
			throw e;
		}

		String result = bos.toString();

		bos.close();

		if (in != null) {
			in.close();
		}

		return result;
	}

	/**
	 * 写文件
	 * 
	 * @param fileName
	 * @param buf
	 * @throws Exception
	 */
	public void writeFile(File fileName, byte[] buf) throws Exception {
		// Truncates or creates the file. The stream overload below writes the whole buffer and
		// then closes it.
		FileOutputStream out = new FileOutputStream(fileName);

		this.writeFile(out, buf);

	}

	/**
	 * 写文件
	 * 
	 * @param fileName
	 * @param buf
	 * @throws Exception
	 */
	public void writeFile(String fileName, byte[] buf) throws Exception {
		FileOutputStream out = new FileOutputStream(fileName);

		this.writeFile(out, buf);

	}

	/**
	 * 写文件
	 * 
	 * @param out
	 * @param buf
	 * @throws Exception
	 */
	public void writeFile(OutputStream out, byte[] buf) throws Exception {
		// On IOException the stream is closed before rethrowing, so the file handle does not stay
		// open.
		try {
			out.write(buf);
		} catch (IOException e) {
			out.close();
			throw e;
		}

		if (out != null) {
			out.close();
		}
	}

	/**
	 * Recurses into subdirectories and sums plain file lengths. A null directory, a non-directory,
	 * or an unreadable listing contributes 0.
	 */
	public long getFilesSize(File dir) {
		if (dir == null) {
			return 0;
		}
		long dirSize = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (File file : files) {
			dirSize += file.isDirectory() ? getFilesSize(file) : file.length();
		}
		return dirSize;
	}

	/**
	 * Encodes at JPEG quality 100 to the given path. Returns false only when the output file
	 * cannot be opened.
	 */
	public boolean saveCodeBitmap(Bitmap mBitmap, String bitName) {
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(bitName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * A missing or zero-length file yields null. The buffer is sized from file.length() cast to
	 * int, and readFully fills it completely or throws, which also returns null.
	 */
	public byte[] pathToByteArray(String path) {
		File file = new File(path);
		if (!file.exists() || file.length() <= 0) {
			return null;
		}
		byte[] byteArray = new byte[(int) file.length()];
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = new FileInputStream(file);
			dis = new DataInputStream(fis);
			dis.readFully(byteArray);
			dis.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
		return byteArray;
	}

	/**
	 * Deletes one file or empty directory. The boolean result of delete is not reported to the
	 * caller.
	 */
	public void delFile(String filePath) {
		File file = new File(filePath);
		file.delete();
	}
}
