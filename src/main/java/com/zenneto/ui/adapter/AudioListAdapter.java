/*
 * Lists downloadable audio tracks and lets the user pick one. Each AudioInfo carries a status: 0
 * unresolved, 1 not downloaded, 2 downloaded, 3 downloading. getView turns 0 into 1 or 2 by
 * checking the mixed file on disk. selecteItem either selects a downloaded track at once or starts
 * an AudioData download whose callbacks select the track or reset it to 1. Only one track is
 * selected at a time, and no new selection starts while any track is downloading.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.video.shortvideo.AudioData;
import com.zenneto.video.shortvideo.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends BaseAdapter{

	/**
	 * Replaced wholesale by upadateData, which keeps the caller's list itself.
	 */
	private List<AudioInfo> audioInfos = new ArrayList<AudioInfo>();
	private Context context;
	private AudioData audioData;
	private OnItemSelectedListener listener;
	private ListView listView;
	
	public AudioListAdapter(Context context){
		this.context = context;
		audioData = new AudioData();
	}
	
	public void upadateData(List<AudioInfo> audioInfos){
		this.audioInfos = audioInfos;
		notifyDataSetChanged();
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener){
		this.listener = listener;
	}
	
	public void selecteItem(int position){
		final AudioInfo audioInfo = audioInfos.get(position);
		
		// Ignores taps on the current selection and any tap while a download is running, so at
		// most one track ever has status 3.
		if( audioInfo.getIsSelected() || isLoading() ){
			return;
		}
		
		int status = audioInfo.getStatus();
		
		// 2：已下载
		if(status == 2){
			clearSelecedStatus();
			audioInfo.setIsSelected(true);
			itemSelected(audioInfo);
		}else{
			// 3：下载中
			audioInfo.setStatus(3);
			
			audioData.download(audioInfo.getUrl(), new AudioData.DownloadListener() {
				
				@Override
				public void onSuccess() {
					downloadVideoSuccess(audioInfo);
				}
				
				@Override
				public void onFailed() {		
					dowloadVideoFailed(audioInfo);	
				}
			});
		}
		
		notifyDataSetChanged();
	}

	private void downloadVideoSuccess(AudioInfo audioInfo) {
		// Clears every other selection first, keeping a single selected track.
		clearSelecedStatus();
		audioInfo.setStatus(2);
		audioInfo.setIsSelected(true);
		itemSelected(audioInfo);
		notifyDataSetChanged();
	}
	
	private void itemSelected(AudioInfo audioInfo){

		if(listener != null){
			listener.onItemSelected(audioInfo);
		}
	}
	
	private void dowloadVideoFailed(AudioInfo audioInfo) {
		// 1：未下载
		audioInfo.setStatus(1);
		notifyDataSetChanged();
	}
	
	/**
	 * 判断是否有音乐正在下载
	 * @return
	 */
	private boolean isLoading(){
		for(AudioInfo audioInfo : audioInfos){
			if(audioInfo.getStatus() == 3){
				return true;
			}
		}
		return false;
	}
	
	private void clearSelecedStatus(){
		//清除所有已选中状态
		for(AudioInfo audio : audioInfos){
			audio.setIsSelected(false);
		}
	}

	@Override
	public int getCount() {
		return audioInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return audioInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AudioInfo mVideoAudio = audioInfos.get(position);
		if(mVideoAudio == null){
			// A null entry yields a null row view.
			return null; 
		}
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video_audio, null);
			
			ViewHolder holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			holder.statusIv = (ImageView) convertView.findViewById(R.id.statusIv);
			
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder)convertView.getTag();
		
		setName(holder.nameTv, mVideoAudio);
		setStatus(holder.statusIv, mVideoAudio);
		
		return convertView;
	}
	
	private class ViewHolder{
		private TextView nameTv;
		private ImageView statusIv;
	}

	/**
	 * 设置音乐名称
	 * @param textView
	 * @param audioInfo
	 */
	private void setName(TextView textView, AudioInfo audioInfo){
		textView.setText(audioInfo.getName());
		
		if( audioInfo.getIsSelected() ){
			textView.setTextColor(context.getResources().getColor(R.color.video_progress_play));
		}else{
			textView.setTextColor(context.getResources().getColor(R.color.white));
		}	
	}
	
	/**
	 * 检查文件是否存在
	 * @param audioUrl
	 * @return
	 */
	private boolean checkFileIsExsit(String audioUrl){
		String path = audioData.getAudioMixPath(audioUrl);
		File file = new File(path);
		// A track counts as downloaded only when its mixed file exists and is non-empty.
		if(file.exists() && file.length() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 设置item图标
	 * @param imageView
	 * @param audioInfo
	 */
	private void setStatus(ImageView imageView, AudioInfo audioInfo){
		int status = audioInfo.getStatus();
		
		//状态为未创建对象转化状态
		if(status == 0){
			status = checkFileIsExsit(audioInfo.getUrl()) ? 2 : 1 ;
			// Written back so the disk check runs once per track, not on every bind.
			audioInfo.setStatus(status);
		}
		
		if(status == 1){
			imageView.setImageResource(R.drawable.ic_video_audio_download);
			
		}else if(status == 3){
			imageView.setImageResource(R.drawable.ic_video_audio_loading);
			
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
			// The spinner animation restarts on each bind while the track is downloading.
			imageView.startAnimation(anim);
		}else{
			// Status 2 lands here and shows either the selected mark or nothing.
			if(audioInfo.getIsSelected()){
				imageView.setImageResource(R.drawable.ic_video_audio_selected);
			}else{
				imageView.setImageResource(R.drawable.transparent);
			}	
		}
		
		imageView.setTag(audioInfo.getUrl());
		
		// A recycled view may still carry the spinner from a downloading row, so every other
		// status stops it.
		if(status != 3){
			imageView.clearAnimation();
		}
		
	}
	
	public interface OnItemSelectedListener {
		
		/**
		 * Called after a track becomes selected, right away for a downloaded one or after its
		 * download succeeds.
		 */
		void onItemSelected(AudioInfo audioInfo);
	}
}
