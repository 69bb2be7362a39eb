/*
 * Writes and reads the gift list text in a configData folder under the app's Android/data path.
 * The paths are kept relative; the reader adds the external storage root in front.
 * saveGiftListFile creates the folder and file when they are missing, then writes the string's
 * bytes. getGiftListInfoFromFile returns null when storage is unavailable or the read throws. Both
 * methods swallow exceptions.
 */
package com.zenneto.gift;

import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;

import java.io.File;

/**
 * @function 礼物文件保存和读取
 */
public class GiftFile {
	private FileHelper fileHelper;
	private String giftListDir;
	private String giftListFile;
	
	public GiftFile(){
		fileHelper = new FileHelper();
		giftListDir = "Android/data/" + MyApplication.getInstance().getApplicationContext().getPackageName() + "/configData";
		giftListFile = giftListDir + "/gift_list";
	}
	
	/**
	 * 礼物清单文件是否存在
	 * @return
	 */
	public boolean isGiftListFileExist(){
		return fileHelper.checkSDFile(giftListFile);
	}

	/**
	 * 将礼物清单写入sd卡
	 * @param giftListInfo
	 */
	public void saveGiftListFile(String giftListInfo){
		// Null input writes nothing and leaves any existing file as it was.
		if (giftListInfo == null) {
			return;
		}

		try {
			if (fileHelper.detectSDCardAvailability()) {
				if(!fileHelper.checkSDFile(giftListDir)){
	                  fileHelper.creatSDDir(giftListDir);
	            }
				
				File file = fileHelper.openSDFile(giftListFile);
				if (!fileHelper.checkSDFile(giftListFile)) {
					file = fileHelper.creatSDFile(giftListFile);
				}
				
				if(file != null){
					// getBytes encodes with the platform default charset.
					FileUtil.getInstance().writeFile(file, giftListInfo.getBytes());
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 从SD卡中获得礼物清单文件
	 * @return
	 */
	public String getGiftListInfoFromFile() {
		
		// Returning null here is what sends GiftFactory to the preset list.
		if(!fileHelper.detectSDCardAvailability()){
			return null;
		}
		
		String giftListContent = null;
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + giftListFile;
		
		try {
			giftListContent = FileUtil.getInstance().readFile(filePath);
		} catch (Exception e) {
			
		}
		
		return giftListContent;
	}
}
