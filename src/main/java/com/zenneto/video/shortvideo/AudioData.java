/*
 * Supplies the background-music list and downloads chosen tracks. getAudioList parses the config
 * JSON that AudioFile keeps on disk, or the bundled asset when none was read, and each call also
 * starts a network refresh whose result is saved for a later call. download fetches a track on an
 * executor thread into the path getAudioMixPath derives from its URL, then posts the outcome
 * through the Handler so the DownloadListener runs on the thread that created this object. Callers
 * can test getAudioMixPath for an existing file to see whether a track is already downloaded.
 */
package com.zenneto.video.shortvideo;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.netdata.service.MediaService;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.utils.ChExecutorService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AudioData {
	private AudioFile audioFile;
	public interface DownloadListener{
		void onSuccess();
		void onFailed();
	}
	
	private static final int DOWNLOAD_SUCCESS = 1;
	private static final int DOWNLOAD_FAILED = 2;
	
	/**
	 * With no Looper given, the Handler binds to the creating thread's Looper, so the object must
	 * be built on a thread that has one; msg.obj carries the listener that sendResult attached.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD_SUCCESS:
					((DownloadListener)msg.obj).onSuccess();
					break;
				case DOWNLOAD_FAILED:
					((DownloadListener)msg.obj).onFailed();
					break;
				default:
					break;
			}
			
			super.handleMessage(msg);
		};
	};
	
	public AudioData(){
		audioFile = new AudioFile();
	}
	
	
	public List<AudioInfo> getAudioList(){
		String audioConfig = audioFile.getAudioConfig();
		// The refresh is asynchronous, so this call still parses the previously saved config and
		// the fetched one only appears on a later call.
		update(); //更新数据
		if(audioConfig == null){
			// Only a null config falls back to the asset, which holds the preset list under the
			// same name as the cache file.
			audioConfig = getDataFromAssert();//获取默认值
		}
		return getAudioList(audioConfig);
	}
	
	/**
	 * Malformed JSON is swallowed, and a null result becomes an empty list, so callers never
	 * receive null.
	 */
	private List<AudioInfo> getAudioList(String audioConfig){
		List<AudioInfo> audioList = null;
		try {
			Gson gson = new Gson();
			audioList = gson.fromJson(audioConfig, new TypeToken<List<AudioInfo>>() {
			}.getType());
		} catch (Exception e) {
		}
		if(audioList == null){
			audioList = new ArrayList<AudioInfo>();
		}
		return audioList;
	}
	
	private String getDataFromAssert(){
		String value = null;
		try {
			AssetManager am = MyApplication.getInstance().getAssets();
			InputStream inputStream = am.open(VideoConst.VIDEO_AUDIO_CONFIG);
			value = Utility.inputStreamToString(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * 更新音乐信息
	 */
	public void update(){
		// Only the success callback is handled: the raw response text is saved unchanged, and on
		// failure the earlier cache stays.
		new MediaService().getAudioList(new OnSuccessfulListener<String>() {
			
			@Override
			public void onSuccessful(String data, DataType type, Object... param) {
				audioFile.saveAudioConfig(data);
			}
		});
	}
	
	
 
	
	/**
	 * 获取音乐路径
	 * @param mixUrl
	 * @return
	 */
	public String getAudioMixPath(String mixUrl){
		// The name is the String built from the MD5Encrypt.pureEncrypt bytes of the URL plus
		// ".mp3", so one URL always maps to one file, which is the file download writes.
		byte[] mixByte = MD5Encrypt.pureEncrypt(mixUrl);
		String mixFileName = new String(mixByte)+".mp3";
		return audioFile.getAudioPath(mixFileName);
	}
	
	
	/**
	 * 下载音乐
	 * @param mixUrl
	 * @param listener
	 */
	public void download(final String mixUrl,final DownloadListener listener){
		// The transfer runs off the calling thread, and sendResult hands the outcome back to the
		// Handler's thread.
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				boolean result = download(mixUrl);
				sendResult(result,listener);
			}
		});
	}
	
	private void sendResult(boolean result,DownloadListener listener){
		// Taken from the Message pool rather than allocated, and recycled after dispatch.
		Message msg = Message.obtain(); 
		msg.obj = listener;
		if(result){
			msg.what = DOWNLOAD_SUCCESS;
		}else{
			msg.what = DOWNLOAD_FAILED;
		}
		handler.sendMessage(msg);
	}
	
	private void checkDir(File file){
		// getAudioPath always includes a download folder, so the parent is never null here.
		File dir = new File(file.getParent());
		if(!dir.exists()){
			dir.mkdirs();
		}
	}
	
	/**
	 * Returns true only when at least one byte arrived; any exception or empty body falls through
	 * to delete the partial file and return false.
	 */
	private boolean download(String downUrl){
		File file = new File(getAudioMixPath(downUrl));
		int readLength;
		InputStream is = null;
		FileOutputStream fs = null;
		try {
			URL url = new URL(downUrl);
			URLConnection conn = url.openConnection();
			conn.getContentLength();
            conn.connect();
            is = conn.getInputStream();
            checkDir(file);
            
            fs = new FileOutputStream(file);
            int allReadLength = 0;
            byte[] buffer = new byte[4096];
            while ((readLength = is.read(buffer)) != -1)
            {
            	allReadLength += readLength;
                fs.write(buffer, 0, readLength);
            }
            fs.close();
            is.close();
            // For example, an empty response writes 0 bytes, so the download counts as failed and
            // the file is removed.
            if(allReadLength > 0){
            	return true;
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These close streams that an exception left open; on success they were already closed
			// above.
			try { if(fs != null) fs.close(); } catch (IOException e) {}
			try { if(is != null) is.close(); } catch (IOException e) {}
		}
		file.delete();
		return false;
	}
	
}
