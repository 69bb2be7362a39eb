/*
 * Constants shared by the IM code: card message codes, the data type that tells general from
 * dating messages, content type names, and event names. The content type strings are compared with
 * equals against MessageBean.getMsgType in CIMTransform to choose which element class to build.
 * IM_TYPE_GENERAL is what CIMMessage.getIMType returns when it has no message.
 */
package com.zenneto.im.bean;

/**
 * Holds only constants, which are read by qualified name such as CIMConst.IM_MSG_TYPE_TEXT.
 */
public interface CIMConst {
	/**
	 * Card message codes, 8 for big and 7 for small. They are separate from the IM_ELEM_TYPE codes
	 * in CIMMessage.
	 */
	public static final int IM_MSG_TYPE_CARD_BIG = 8;
	public static final int IM_MSG_TYPE_CARD_SMALL = 7;
	
	/**
     * 数据类型：正常消息
     */
    public static final int IM_TYPE_GENERAL = 0;
    /**
     * 数据类型：约会消息
     */
    public static final int IM_TYPE_DATING = 1;
	
    /**
     * 内容类型：文本消息
     */
    public static final String IM_MSG_TYPE_TEXT = "TIMTextElem";
    /**
     * 内容类型：图片消息
     */
    public static final String IM_MSG_TYPE_IMAGE = "TIMImageElem";
    /**
     * 内容类型：自定义消息
     */
    public static final String IM_MSG_TYPE_CUSTOM = "TIMCustomElem";
    
    /**
     * IM事件：消息接收
     */
    public static final String IM_MSG_RECEIVE = "MsgReceive";
    /**
     * IM事件：消息发送
     */
    public static final String IM_MSG_SEND = "MsgSend";
    /**
     * IM事件：约会消息接收
     */
    public static final String IM_DATING_MSG_RECEIVE = "DatingMsgReceive";
    /**
     * IM事件：约会消息发送
     */
    public static final String IM_DATING_MSG_SEND = "DatingMsgSend";
    
    /**
     * IM事件:连接成功
     */
    public static final String IM_CONNECTION_SUCCESS = "ConnectionSuccess";
    
    /**
     * IM事件:IO加载数据 成功回调事件
     */
    public static final String IM_IO_GET_CONVERSATION_ON_SUCCESS = "io_get_conversation_on_success";
    /**
     * IM事件:IO加载数据 失败回调事件
     */
    public static final String IM_IO_GET_CONVERSATION_ON_ERROR = "io_get_conversation_on_error";
    /**
     * IM事件：刷新消息
     */
    public static final String IM_IO_GET_MESSAGE = "io_get_message";
    /**
     * IM事件：添加消息
     */
    public static final String IM_IO_PUT_MESSAGE = "io_put_message";
    /**
     * IM事件：删除聊天
     */
    public static final String IM_IO_DEL_CONVERSATION = "io_del_conversation";
}
