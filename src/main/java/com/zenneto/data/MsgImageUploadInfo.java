/*
 * Mutable holder that pairs an image sent in chat with its upload context: local path, sender and
 * image IDs, the annex record, the related user's `PrivateMsgInfo`, and the IM SDK's `TIMMessage`
 * with its ID. It has no logic, and its fields start at 0 or null until set one by one.
 */
package com.zenneto.data;

import com.zenneto.response.MsgChatAnnex;
import com.tencent.imsdk.TIMMessage;

/**
 * 上传图片信息
 */
public class MsgImageUploadInfo {

	private long sendUserID;
	private long sendImageID;
	private String imagePath;
	private MsgChatAnnex imagInfo;
	private PrivateMsgInfo relationUserInfo;
	private TIMMessage imMessage;
	private String imMessageID;
	
	public MsgImageUploadInfo(){}

	public long getSendUserID() {
		return sendUserID;
	}

	public void setSendUserID(long sendUserID) {
		this.sendUserID = sendUserID;
	}

	/**
	 * The accessor names differ from the backing field `imagInfo`.
	 */
	public MsgChatAnnex getMsgChatAnnex() {
		return imagInfo;
	}

	public void setMsgChatAnnex(MsgChatAnnex aImagInfo) {
		this.imagInfo = aImagInfo;
	}


	public long getSendImageID() {
		return sendImageID;
	}

	public void setSendImageID(long aSendImageID) {
		sendImageID = aSendImageID;
	}

	public PrivateMsgInfo getRelationUserInfo() {
		return relationUserInfo;
	}

	public void setRelationUserInfo(PrivateMsgInfo snedMsgInfo) {
		this.relationUserInfo = snedMsgInfo;
	}
	public String  getImagePath() {
		return imagePath;
	}

	public void setImagePath(String aImagePath) {
		imagePath = aImagePath;
	}

	public void setImMessage(TIMMessage imMessage) {
		this.imMessage = imMessage;
	}

	public TIMMessage getImMessage() {
		return imMessage;
	}

	public void setImMessageID(String imMessageID) {
		this.imMessageID = imMessageID;
	}

	public String getImMessageID() {
		return imMessageID;
	}
}
