/*
 * Read-only record of one received gift that adds topic, user, receiver, gift list, image and
 * title fields to the identity and medal data inherited from IdentityMedalType. Only getFormatTime
 * computes anything: it builds display text from CreateTime once and keeps it.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.utils.Utility;

import java.util.List;

public class GiftRecvInfo extends IdentityMedalType {
	private long Id;
	private String TopicType;
	private long TopicId;
	private String TopicTitle;
	private long UserId;
	private String UserName;
	/**
	 * Holds com.zenneto.response.GiftInfo, not this package's GiftInfo.
	 */
	private List<com.zenneto.response.GiftInfo> MsgContentList;
	private int CreateTime;
	private String formatTime;
	private String ShuoId;

	private long ReceiverId;
	private String ReceiverName;

	private String ImageUrl;
    private String InfoTitle;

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

	public List<com.zenneto.response.GiftInfo> getMsgContentList() {
		return MsgContentList;
	}

	public int getCreateTime() {
		return CreateTime;
	}

	public String getFormatTime() {
		// The first call passes CreateTime to Utility.formatTimeByNow and stores the string, and
		// later calls return it unchanged; a null result would be recomputed on the next call.
		if (formatTime == null) {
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
