/*
 * Base for message-list screens that keeps an InfoAdapter over the inherited listView in step with
 * the inherited totalNum counter: publishing adds a message and raises the count, and deleting
 * lowers it only when the adapter removed something. Item clicks are mapped from list positions,
 * which include header rows, to adapter indices, and clicks past the last item load the next page
 * instead. infoAdapter is created only in setListAdapter, so that must run before any other method
 * here that uses it.
 */
package com.zenneto.ui.baseactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.InfoAdapter;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;

import java.util.List;

public class BaseInfoActivity extends BaseTimeLineActivity {

	protected InfoAdapter infoAdapter;
	

	protected TalkService talkService = new TalkService();
    
	// 定义listadapter使用的适配器
	protected void setListAdapter() {
		// Creates a new adapter on each call, replacing the previous one and its items.
		infoAdapter = new InfoAdapter(listView, this);
		int siteId = SettingCacheUtils.getSiteId();
		infoAdapter.setSiteId(siteId);
		listView.setAdapter(infoAdapter);
	}

	
	protected void clearInfoList() {
		infoAdapter.clear();
	}

	protected int getItemCount() {
		return infoAdapter.getCount();
	}

	protected int getItemCountMax() {
		// Highest list position that still maps to a real item; see listOnItemClick.
		return getItemCount() + getHeaderViewCount();
	}
	
	public void deleteMsg(String msgId) {
		// Counted only when the adapter reports a removal, so an unknown id leaves totalNum
		// unchanged.
		if(infoAdapter.deleteMsg(msgId)){
			totalNum --;
		}
	}
	
	public void publishMsg(MsgInfo msgInfo) {
		addTempMsg(msgInfo);
	}

	private void addTempMsg(MsgInfo msgInfo) {
		totalNum++;
		infoAdapter.addNewMsg(msgInfo);
	}

	public void commentMsg(String msgId) {
		infoAdapter.commentMsg(msgId);
	}
	
	public void topMsg(String msgId) {
		infoAdapter.topMsg(msgId);
	}
	
	public void cancelTopMsg(String msgId) {
		infoAdapter.cancelTopMsg(msgId);
	}
	
	protected void buildCommonLayout(){
		
	}

	protected void listOnLastItemVisible() {
		// With an empty adapter there is no page to load past, so the base handling is skipped.
		if (infoAdapter.getCount() < 1) {
			return;
		}
		baseListOnLastItemVisible();
	}
	
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
		// With the default minimum of 1, clicks on an empty list are ignored.
		if(getItemCount() < getItemCountMin()){
			return ;
		}
		// With 1 header and 10 items the max is 11: position 12 starts loading more unless a load
		// is running, position 2 opens item index 0, position 11 opens index 9, and positions 0
		// and 1 do nothing.
		if(position > getItemCountMax()) {
			if(!isLoadingMore()){
				showFooterView();
				loadMore();
			}
		}else if (position > getHeaderViewCount()){
			MsgInfo msg = (MsgInfo) infoAdapter.getItem(position - getHeaderViewCount() - 1);
			startDetailActivity(msg);
			aliLogInfoItemClick(msg,position - getHeaderViewCount());
		}
	}
	
	protected void aliLogInfoItemClick(MsgInfo msg,int position){
		
	}
	
	//点击滚动列表启动详情页面
	protected void startDetailActivity(MsgInfo info) {
		ActivityJump.startDetailActivity(this, info, null, null, "InfoList");
	}
	
	protected int getItemCountMin(){
		return 1;
	}
	
	protected void updateData(List<MsgInfo> totalData, List<Info> infoData,
			boolean isLastPage) {
		// A null or empty page is ignored, so neither the adapter nor the last-page flag changes.
		if (ObjectJudge.isNullOrEmpty(infoData)) {
			return;
		}
		infoAdapter.updateInfoData(totalData, infoData, isLastPage);
		setLastPageFlag(infoData.size(), isLastPage);
	}

	protected void updateData(List<Info> infoList, boolean isLastPage) {
		// Only null is ignored; an empty list still reaches the adapter and passes size 0 to
		// setLastPageFlag.
		if (infoList == null) {
			return;
		}
		infoAdapter.updateInfoData(infoList, isLastPage);
		setLastPageFlag(infoList.size(), isLastPage);
	}

	protected boolean isListEmpty() {
		return infoAdapter.getCount() == 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	protected String getInfoId(Intent intent) {
		return Utility.getInfoId(intent);
	}
}
