/*
 * Builds storage paths for short-video files on external storage and trims the download cache.
 * Download and recording paths sit under the storage root, Utility.getCachePath and the /video
 * folders, and getStorageDir creates them on demand. Download names come from
 * MD5Encrypt.pureEncrypt of the given key, and recording names from the current time.
 * deleteEarlyCache deletes the oldest-modified downloads until the folder drops below
 * MAX_DL_VIDEO_SIZE. The other helpers use a shortvideo cache folder, a videoframe folder under
 * the cache root, or a fixed folder, each created if missing.
 */
package com.zenneto.video.shortvideo;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

/**
 * Video Path
 * 视频文件存储
 *
 */
public class VideoFileUtils {
	
	public static String VIDEO_ROOT = "/video";
	public static String VIDEO_RECORD = VIDEO_ROOT + "/record";
	public static String VIDEO_DOWNLOAD = VIDEO_ROOT + "/download";
	public static String VIDEO_FRAME = "videoframe";
	/**
	 * 20 * 1024 * 1024 = 20,971,520 bytes.
	 */
	private static int MAX_DL_VIDEO_SIZE = 20 * 1024 * 1024;

	/**
	 * Millisecond precision, so two recordings only get different names when started in different
	 * milliseconds.
	 */
	private static SimpleDateFormat OUTGOING_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss-SSS");

	private static String getDir(Context context,String dirPath){
		return Environment.getExternalStorageDirectory().getPath()
				+ "/" + Utility.getCachePath(context) + dirPath;
	}
	
	private static File getStorageDir(Context context,String dirPath) {
		File dir = new File(getDir(context,dirPath));
		// A mkdirs failure is only logged, and the path is still returned.
		if (!dir.exists() && !dir.mkdirs()) {
			Log.e("TAG", "Directory not created");
		}
		return dir;
	}

	private static String getFileName(String url) {
		// A null key yields a null name, which string concatenation turns into "null.mp4" in
		// getDownloadDir.
		if (url == null)
			return null;
		
		byte[] byteName = MD5Encrypt.pureEncrypt(url);
		String fileName = new String(byteName);
		return fileName;
	}

	public static String getDownloadDir(Context context,String msgKind) {
		String fileName = getFileName(msgKind);
		return getStorageDir(context,VIDEO_DOWNLOAD).getPath() + File.separator
				+ fileName + ".mp4";
	}

	public static String newOutgoingFilePath(Context context) {
		String currentDate = OUTGOING_DATE_FORMAT.format(new Date());
		return getStorageDir(context,VIDEO_RECORD).getPath() + File.separator
				+ currentDate + ".mp4";
	}

	public static void deleteEarlyCache(Context context) {
		// Uses getDir rather than getStorageDir, so no folder is created; listFiles returns null
		// when the folder is absent.
		String path = getDir(context,VIDEO_DOWNLOAD);
		File fileDir = new File(path);
		final File[] files = fileDir.listFiles();
		if (files == null)
			return;

		long dirSize = 0;
		LinkedList<File> fileList = new LinkedList<>();
		for (int i = 0; i < files.length; i++) {
			dirSize += files[i].length();
			fileList.add(files[i]);
		}
		// For example, 25 MB of files against the 20 MB limit: the oldest files are deleted one at
		// a time until the total is under 20 MB; at 15 MB nothing is deleted.
		if (dirSize < MAX_DL_VIDEO_SIZE)
			return;

		Collections.sort(fileList, new FileComparator());
		// 从最早修改的文件开始删除
		while (fileList.size() > 0) {
			// The size is updated before the check, so deletion stops at the first file that
			// brings the total under the limit.
			dirSize -= fileList.get(0).length();
			fileList.get(0).delete();
			fileList.remove(0);
			if (dirSize < MAX_DL_VIDEO_SIZE)
				break;
		}
	}

	/**
	 * 按最后修改时间升序排序
	 * 
	 */
	private static class FileComparator implements Comparator<File> {
		@Override
		public int compare(File leftFile, File rightFile) {
			// Ascending by lastModified, so index 0 after sorting is the oldest file.
			if (leftFile.lastModified() < rightFile.lastModified()) {
				return -1;
			} else if (leftFile.lastModified() > rightFile.lastModified()) {
				return 1;
			} else {
				return 0;
			}
		}
	}
	
	/**
	 * Returns the shortvideo folder path under the cache path without creating it;
	 * getVideoFilePath creates it.
	 */
	public static String getVideoCacheDir(String name){
		return Environment.getExternalStorageDirectory()+"/"+ Utility.getCachePath(MyApplication.getInstance().getApplicationContext())+"/shortvideo";
	}
	
	/**
	 * 视频存储地址
	 * @return
	 */
	public static String getVideoFilePath(String filename){
		String path = getVideoCacheDir(filename);
		File dir = new File(path);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return path + "/" + filename +  ".mp4";
	}
	
	/**
	 * 视频缩略图地址
	 * @return
	 */
	public static String getFrameFilePath(String filename){
		String path = Environment.getExternalStorageDirectory() + "/" 
				+ Utility.getCacheRootPath(MyApplication.getInstance().getApplicationContext()) + "/videoframe";
		File dir = new File(path);
		if(!dir.exists()){
			dir.mkdirs();
		}
		// The thumbnail name keeps the video's ".mp4" and adds ".jpg".
		return path + "/" + filename +  ".mp4.jpg";
	}

	/**
	 * 获取视频编辑块地址
	 * @param orignalVideoPath 需要编辑的视频路径
	 * @return
     */
	public static String getEditVideoFilePath(String orignalVideoPath) {
		// A fixed folder under the external storage root, not under the app cache path.
		String path = Environment.getExternalStorageDirectory() + "/demoapp/shortvideo/video";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File identFile = new File(orignalVideoPath);
		// Only the original's file name is kept, so two sources with the same name in different
		// folders map to the same edit path.
		return path + "/" + identFile.getName();
	}
}
