/*
 * Builds CIMMessage objects from server beans. The MessageBean overload copies ids, content, time
 * and both users, then works out whether the logged-in user sent the message. It attaches a text,
 * image or custom element chosen by the bean's message type string. Any other type string attaches
 * no element. The UserLastMsgBean overload builds a conversation summary with no element, no type
 * and no sender flag.
 */
package com.zenneto.im.bean;

import com.zenneto.config.ChInfoManager;

public class CIMTransform {

	public static CIMMessage toMessage(MessageBean bean) {
		CIMMessage cim = new CIMMessage();
		Message msg = new Message();

		msg.setMsgId(bean.getMsgId());
		msg.setMsgType(bean.getMsgType());
		msg.setContent(bean.getContent());
		msg.setCreateTime(bean.getCreateTime());

		msg.setFromUser(bean.getFromUser());
		msg.setFromUserName(bean.getFromUserName());
		msg.setRecipientUser(bean.getRecipientUser());
		msg.setRecipientUserName(bean.getRecipientUserName());

		// With an avatar, the sender flag comes from the bean. Without one, it comes from
		// comparing fromUser with the ChInfoManager user id, e.g. 77 and 77 give true.
		if (bean.getFromUserAvatar() != null) {
			msg.setForumUserAvatar(bean.getFromUserAvatar());
			msg.setIsMessageSender(bean.getIsLoginUser());
		} else {
			ChInfoManager chInfoManager = ChInfoManager.INSTANCE;
			msg.setIsMessageSender(bean.getFromUser() == chInfoManager
					.getUserId());
		}

		if (bean.getMsgType().equals(CIMConst.IM_MSG_TYPE_TEXT)) {
			TextElement text = new TextElement();
			// Remind data is copied only when present. Otherwise the TextElement keeps its
			// defaults.
			if (bean.getRemind() != null) {
				text.setRemindCheck(bean.getRemind().getRemindCheck());
				text.setRemindRemarks(bean.getRemind().getRemindRemarks());
			}

			text.setText(bean.getContent());
			msg.setMessageBaseElement(text);
		} else if (bean.getMsgType().equals(CIMConst.IM_MSG_TYPE_IMAGE)) {
			ImageElement data = new ImageElement();
			if (bean.getData() != null) {
				data.setUrl(bean.getData().getUrl());
				data.setWidth(bean.getData().getWidth());
				data.setHeight(bean.getData().getHeight());
			}

			// The image element also stores the content as its text. Url and size stay at defaults
			// when getData is null.
			data.setText(bean.getContent());
			msg.setMessageBaseElement(data);
		} else if (bean.getMsgType().equals(CIMConst.IM_MSG_TYPE_CUSTOM)) {
			CustomElement data = new CustomElement();
			if (bean.getData() != null) {
				data.setMsgType(bean.getData().getMsgType());
				data.setImageUrl(bean.getData().getImageUrl());
				data.setLink(bean.getData().getLink());
				data.setContent(bean.getData().getContent());
				data.setAnnex(bean.getData().getAnnex());
				data.setSourceType(bean.getData().getSourceType());
			}

			// Custom fields come from getData when present. The content is always stored as the
			// element text.
			data.setText(bean.getContent());
			msg.setMessageBaseElement(data);
		}

		// The data type is copied for every branch, including unmatched message types.
		msg.setImType(bean.getImType());

		cim.setMessage(msg);

		return cim;
	}

	public static CIMMessage toMessage(UserLastMsgBean bean) {
		CIMMessage cim = new CIMMessage();
		Message msg = new Message();

		// The last message id is stored as the msg id. No element is attached here.
		msg.setMsgId(bean.getUserLastMsgId());

		msg.setContent(bean.getContent());
		msg.setCreateTime(bean.getLastSendTime());

		msg.setFromUser(bean.getFromUser());
		msg.setFromUserName(bean.getFromUserName());
		msg.setRecipientUser(bean.getRecipientUser());
		msg.setRecipientUserName(bean.getRecipientUserName());

		// Set even when null, in which case CIMMessage.getFaceUrl falls back to the header URL.
		msg.setForumUserAvatar(bean.getFromUserAvatar());

		cim.setMessage(msg);

		return cim;
	}
}
