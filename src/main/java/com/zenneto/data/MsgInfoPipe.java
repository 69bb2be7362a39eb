/*
 * Shares the one post that is currently being viewed between screens through a lazily created
 * singleton. A screen stores a post with set, and another screen fetches it with get, passing the
 * post's id; a mismatched id yields null. copy builds a new instance that carries a chosen subset
 * of fields, and clear discards both the stored post and the singleton.
 */
package com.zenneto.data;

public class MsgInfoPipe {
	// 一条消息Item的管道,存储当前正在查看的MsgInfo的数据，用于各个界面对MsgInfo的共用

	private MsgInfo msgInfo;

	/**
	 * Created on first use by getInstance using a plain null check with no locking, and reset to
	 * null by clear.
	 */
	private static MsgInfoPipe inst;//单例模式

	public static MsgInfoPipe getInstance() {
		if (inst == null) {
			inst = new MsgInfoPipe();
		}
		return inst;
	}

	public void set(MsgInfo msgInfo) {
		this.msgInfo = msgInfo;
	}

	/**
	 * Returns the stored post only when both ids are non-null and equal. For example, after set on
	 * a post with id "a", get("a") returns it while get("b") or get(null) returns null.
	 */
	public MsgInfo get(String id) {
		if (id != null && msgInfo != null && msgInfo.getId() != null&& id.equals(msgInfo.getId()))
			return msgInfo;
		else
			return null;
	}

	/**
	 * 从传递进来的MsgInfo中复制需要的内容部分
	 */
	public MsgInfo copy(MsgInfo msgInfo) {
		// A shallow copy: lists, stick, videoInfo and effectConfigInfo are shared by reference,
		// and every field not listed here keeps the new instance's defaults. Calling getFormatTime
		// may compute and cache formatTime on the source. A null argument throws
		// NullPointerException.
		MsgInfo copyMsgInfo = new MsgInfo();
		copyMsgInfo.setId(msgInfo.getId());
		copyMsgInfo.setTitle(msgInfo.getTitle());
		copyMsgInfo.setImagesField(msgInfo.getImagesField());
		copyMsgInfo.setImageInfoList(msgInfo.getImageInfoList());
		copyMsgInfo.setFrom(msgInfo.getFrom());
		copyMsgInfo.setTitularID(msgInfo.getTitularID());
		copyMsgInfo.setTitularName(msgInfo.getTitularName());
		copyMsgInfo.setTitularType(msgInfo.getTitularType());
		copyMsgInfo.setAvatarUrl(msgInfo.getAvatarUrl());
		copyMsgInfo.setPublishUnixTime(msgInfo.getPublishUnixTime());
		copyMsgInfo.setFormatTime(msgInfo.getFormatTime());
		copyMsgInfo.setCommentCount(msgInfo.getCommentCount());
		copyMsgInfo.setBrowserCount(msgInfo.getBrowserCount());
		copyMsgInfo.setTopCount(msgInfo.getTopCount());
		copyMsgInfo.setEssence(msgInfo.getEssence());
		copyMsgInfo.setStick(msgInfo.getStick());
		copyMsgInfo.setSiteID(msgInfo.getSiteID());
		copyMsgInfo.setOperateType(msgInfo.getOperateType());
		copyMsgInfo.setVideoInfo(msgInfo.getVideoInfo());
		copyMsgInfo.setContent(msgInfo.getContent());
		copyMsgInfo.setCuttedCode(msgInfo.getCuttedCode());
		copyMsgInfo.setIsCloseComment(msgInfo.getIsCloseComment());
		copyMsgInfo.setAlt(msgInfo.getAlt());
		copyMsgInfo.setLink(msgInfo.getLink());
		copyMsgInfo.setInfoType(msgInfo.getInfoType());
		copyMsgInfo.setAdId(msgInfo.getAdId());
		copyMsgInfo.setPoint(msgInfo.getPoint());
		copyMsgInfo.setAddress(msgInfo.getAddress());
		copyMsgInfo.setDistance(msgInfo.getDistance());
		copyMsgInfo.setLocationName(msgInfo.getLocationName());
		copyMsgInfo.setTagKey(msgInfo.getTagKey());
		copyMsgInfo.setTagName(msgInfo.getTagName());
		copyMsgInfo.setTagList(msgInfo.getTagList());
		copyMsgInfo.setShareImage(msgInfo.getShareImage());
		copyMsgInfo.setRecommendTime(msgInfo.getRecommendTime());
		copyMsgInfo.setRecommendId(msgInfo.getRecommendId());
		copyMsgInfo.setIsRecommendInfo(msgInfo.isRecommendInfo());
		copyMsgInfo.setInfoStatus(msgInfo.getInfoStatus());
		copyMsgInfo.setUserSex(msgInfo.getUserSex());
		copyMsgInfo.setUserAge(msgInfo.getUserAge());
		copyMsgInfo.setCommentShowType(msgInfo.getCommentShowType());
		copyMsgInfo.setEffectConfigInfo(msgInfo.getEffectConfigInfo());
		return copyMsgInfo;
	}
	/**
	 * Nulls the static instance as well as this object's post, so the next getInstance builds a
	 * fresh pipe; any caller still holding the old pipe sees get return null.
	 */
	public void clear() {
		inst = null;
		msgInfo = null;	
	}

}
