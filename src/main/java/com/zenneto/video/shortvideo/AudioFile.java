/*
 * Keeps the audio config JSON and downloaded tracks in an "audio" folder under the DirectoryUtils
 * data directory: the config sits at audio/VIDEO_AUDIO_CONFIG and the tracks under audio/download.
 */
package com.zenneto.video.shortvideo;

import com.zenneto.utils.FileUtil;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

public class AudioFile {
	private String getDirPath() {
		return DirectoryUtils.getInstance().getDirectory(DirNames.data.name()) + "/audio";
	}

	/**
	 * 获取音乐配置
	 * @return
	 */
	public String getAudioConfig(){
		String value = null;
		// Read errors are only logged and give null, which AudioData treats as no cache.
		try {
			value = FileUtil.getInstance().readFile(getFilePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public String getAudioPath(String fileName){
		return getDirPath() + "/download/" +fileName;
	}
	
	/**
	 * 保存音乐配置
	 * @param value
	 */
	public void saveAudioConfig(String value){
		// The folder must exist before writing, or the write fails and is only logged.
		checkDir();
		try {
			// getBytes uses the platform default charset.
			FileUtil.getInstance().writeFile(getFilePath(), value.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getFilePath() {
		return getDirPath() + "/" + VideoConst.VIDEO_AUDIO_CONFIG;
	}

	private void checkDir() {
		File dir = new File(getDirPath());
		if(!dir.exists()){
			dir.mkdirs();
		}
	}
}
