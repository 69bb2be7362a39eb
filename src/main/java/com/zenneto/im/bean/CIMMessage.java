/*
 * Wraps a Message and exposes its id, sender, status, time and avatar. It classifies the first
 * element into an IM_ELEM_TYPE code by its class, and each typed getter returns a new wrapper
 * sharing the same Message. getMessages fetches a list of messages from IMService and converts
 * each MessageBean through CIMTransform.
 */
package com.zenneto.im.bean;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.netdata.service.IMService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CIMMessage implements Serializable {

	/**
	 * 消息状态：发送中
	 */
	public static final int IM_MSG_STATUS_SENDING = 1;
	/**
	 * 消息状态：发送成功
	 */
	public static final int IM_MSG_STATUS_SEND_SUCC = 2;
	/**
	 * 消息状态：发送失败
	 */
	public static final int IM_MSG_STATUS_SEND_FAIL = 3;
	/**
	 * 消息状态：已经被删除
	 */
	public static final int IM_MSG_STATUS_HAS_DELETED = 4;

	/**
	 * 消息类型：无
	 */
	public static final int IM_ELEM_TYPE_NONE = 0;
	/**
	 * 消息类型：文本消息
	 */
	public static final int IM_ELEM_TYPE_TEXT = 1;
	/**
	 * 消息类型：自定义消息
	 */
	public static final int IM_ELEM_TYPE_CUSTOM = 2;
	/**
	 * 消息类型：图片消息
	 */
	public static final int IM_ELEM_TYPE_IMAGE = 3;
	/**
	 * 消息类型：语音消息
	 */
	public static final int IM_ELEM_TYPE_SOUND = 4;
	/**
	 * 消息类型: 群运营的 Tips消息
	 */
	public static final int IM_ELEM_TYPE_GROUP_TIPS = 9;

	/**
	 * Falls back to the general data type when there is no message.
	 */
	public int getIMType() {
		return message != null ? message.getImType() : CIMConst.IM_TYPE_GENERAL;
	}

	/**
	 * Starts as an empty Message, and setMessage skips null, so this field is not null after
	 * construction.
	 */
	private Message message = new Message();

	/**
	 * 设置消息
	 * 
	 * @param msg
	 *            消息
	 */
	public void setMessage(Message msg) {
		// A null argument keeps the current message.
		if (msg != null) {
			this.message = msg;
		}
	}

	/**
	 * 获取Message对象，做转换使用
	 */
	public Message getMessage() {
		return message;
	}

	/**
	 * 获取消息ID
	 */
	public long getMsgID() {
		return message != null ? message.getMsgId() : 0;
	}

	public long getNativeMsgID() {
		return message != null ? message.getNativeMsgId() : 0;
	}

	public String getMsgType() {
		return message != null ? message.getMsgType() : null;
	}

	/**
	 * 发送方的id号
	 * 
	 * @return 发送方的id号
	 */
	public long getSender() {
		return message != null ? message.getFromUser() : 0;
	}

	/**
	 * 消息发送方的昵称
	 * 
	 * @return 消息发送方的昵称
	 */
	public String getNickName() {
		return message != null ? message.getFromUserName() : null;
	}

	/**
	 * 获取消息类型
	 * 
	 * @return 消息类型
	 */
	public int getElemType() {
		if (message == null) {
			return CIMMessage.IM_ELEM_TYPE_NONE;
		}

		// An empty element list counts as no type.
		if (message.getMessageBaseElements().size() <= 0) {
			return CIMMessage.IM_ELEM_TYPE_NONE;
		}
		MessageBaseElement messageBaseElements = message
				.getMessageBaseElements().get(0);
		// Only text, custom and image elements are recognised here. Any other element class maps
		// to IM_ELEM_TYPE_NONE, so this method returns only NONE, TEXT, CUSTOM or IMAGE.
		if (messageBaseElements instanceof TextElement) {
			return CIMMessage.IM_ELEM_TYPE_TEXT;
		} else if (messageBaseElements instanceof CustomElement) {
			return CIMMessage.IM_ELEM_TYPE_CUSTOM;
		} else if (messageBaseElements instanceof ImageElement) {
			return CIMMessage.IM_ELEM_TYPE_IMAGE;
		} else {
			return CIMMessage.IM_ELEM_TYPE_NONE;
		}
	}

	/**
	 * 获取TextElem对象
	 * 
	 * @return Object 文本消息
	 */
	public CIMTextElem getTextElem() {
		// Each call builds a new wrapper around this message rather than reusing one.
		if (getElemType() == CIMMessage.IM_ELEM_TYPE_NONE) {
			return null;
		}

		if (getElemType() == CIMMessage.IM_ELEM_TYPE_TEXT) {
			CIMTextElem element = new CIMTextElem();
			element.setMessage(message);
			return element;
		}

		return null;
	}

	/**
	 * 获取CustomElem对象
	 * 
	 * @return Object 自定义消息
	 */
	public CIMCustomElem getCustomElem() {
		if (getElemType() == CIMMessage.IM_ELEM_TYPE_NONE) {
			return null;
		}

		if (getElemType() == CIMMessage.IM_ELEM_TYPE_CUSTOM) {
			CIMCustomElem element = new CIMCustomElem();
			element.setMessage(message);
			return element;
		}

		return null;
	}

	/**
	 * 获取图片消息
	 * 
	 * @return Object 图片消息体
	 */
	public CIMImageElem getImageElem() {
		if (getElemType() == CIMMessage.IM_ELEM_TYPE_NONE) {
			return null;
		}

		if (getElemType() == CIMMessage.IM_ELEM_TYPE_IMAGE) {
			CIMImageElem element = new CIMImageElem();
			element.setMessage(message);
			return element;
		}

		return null;
	}

	/**
	 * 获取消息状态
	 * 
	 * @return 消息状态
	 */
	public int getStatus() {
		// Reports sent successfully when there is no message.
		return message == null ? IM_MSG_STATUS_SEND_SUCC : message
				.getMessageStatus();
	}

	/**
	 * Uses the msg id of the message passed in, not this object's. The listener is called without
	 * a null check, so it must be non-null.
	 */
	public void getMessages(final CIMMessage message, final GetListener listener,
			long userId) {

		IMService imService = new IMService();

		imService.getUserMsgInfos(userId, message.getMsgID(), 2,
				new OnSuccessfulListener<UserMsgInfosResponse>() {

					@Override
					public void onSuccessful(UserMsgInfosResponse response,
							DataType requestData, Object... args) {
						// Any state other than 1, like a network error, reaches the listener as
						// onError(0, "").
						if (response.getState() != 1) {
							listener.onError(0, "");
							return;
						}

						List<CIMMessage> cims = new ArrayList<CIMMessage>();
						List<MessageBean> msgs = response.getResult();
						// Converts beans in the order the server returned them.
						for (MessageBean item : msgs) {
							cims.add(CIMTransform.toMessage(item));
						}
						listener.onSuccess(cims);

					}

					@Override
					public void onError(ErrorType errorType, Object... args) {

						listener.onError(0, "");
					}
				});
	}

	/**
	 * 是否是自己发送的消息
	 * 
	 * @return 是否是自己发送的消息
	 */
	public boolean isSelf() {
		// Counts as sent by self when there is no message.
		if (message == null) {
			return true;
		}

		return message.isMessageSender();
	}

	public int getTimestamp() {
		return message == null ? 0 : message.getCreateTime();
	}

	/**
	 * Always returns an empty string.
	 */
	public String getGroupID() {
		return "";
	}

	public String getUserID() {
		// Returns the sender id as decimal text, e.g. 1024 becomes "1024".
		return String.valueOf(getSender());
	}

	/**
	 * 获取发送者头像的地址
	 * 
	 * @return 发送者头像的地址
	 */
	public String getFaceUrl() {
		// Uses the avatar stored on the message when present. Otherwise it builds a header URL
		// from the sender id.
		if (message.getForumUserAvatar() != null) {
			return message.getForumUserAvatar();
		}
		return HttpURLConfig.getInstance().getHeaderUrl(message.getFromUser());
	}
}
