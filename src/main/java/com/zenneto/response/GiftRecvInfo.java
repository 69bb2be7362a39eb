/*
 * One received-gift record: sender, receiver, topic, image, info title, the gift list and the
 * creation time. getFormatTime turns CreateTime into display text on its first call and keeps the
 * text in formatTime.
 */
package com.zenneto.response;

import com.zenneto.medal.IdentityMedalType;
import com.zenneto.utils.Utility;

import java.util.List;

public class GiftRecvInfo extends IdentityMedalType {

	private long Id;// wealthFlowId 收礼明细Id
	private long UserId;// 送礼人Id
	private String UserName;// 送礼人name
	private long TopicId;// 话题Id
	private String TopicType;// 话题类型
	private String TopicTitle;
	private String ImageUrl;
	private String InfoTitle;
	private List<GiftInfo> MsgContentList;
	private int CreateTime;
	private String formatTime;
	private String ShuoId;
	private long ReceiverId;
	private String ReceiverName;

	public long getId() {
		return Id;
	}

	public long getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public long getTopicId() {
		return TopicId;
	}

	public String getTopicType() {
		return TopicType;
	}

	public String getTopicTitle() {
		return TopicTitle;
	}

	public List<GiftInfo> getMsgContentList() {
		return MsgContentList;
	}

	public int getCreateTime() {
		return CreateTime;
	}

	/**
	 * Formats once through Utility.formatTimeByNow, and later calls return the stored text without
	 * recomputing it, even after time passes. If the call returns null, the next call tries again.
	 */
	public String getFormatTime() {
		if(formatTime == null)
		{
			formatTime = Utility.formatTimeByNow(CreateTime);
		}
		return formatTime;
	}

	public String getShuoId() {
		return ShuoId;
	}

	public long getReceiverId() {
		return ReceiverId;
	}

	public String getReceiverName() {
		return ReceiverName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

}
