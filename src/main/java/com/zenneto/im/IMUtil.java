/*
 * Returns the typed element wrapper for a message's text, custom or image element type. Any other
 * type, including none, gives null.
 */
package com.zenneto.im;

import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMMessage;

public class IMUtil {

	/**
	 * 通过消息对象获取消息实体类
	 * 
	 * @param msg
	 *            消息对象
	 * @return 消息实体类
	 */
	public static CIMElem getElem(CIMMessage msg, boolean waterOutHeader) {
		// 文本消息
		if (msg.getElemType() == CIMMessage.IM_ELEM_TYPE_TEXT) {
			return msg.getTextElem();
		} else if (msg.getElemType() == CIMMessage.IM_ELEM_TYPE_CUSTOM) {
			return msg.getCustomElem();
		} else if (msg.getElemType() == CIMMessage.IM_ELEM_TYPE_IMAGE) {
			return msg.getImageElem();
		}
		return null;
	}
}
