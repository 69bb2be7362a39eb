/*
 * Pairs a chat attachment from the response layer with a local image path; it only stores and
 * returns the two values.
 */
package com.zenneto.msgdb;

import com.zenneto.response.MsgChatAnnex;

public class DBMsgAnnex {

    private MsgChatAnnex msgChatAnnex;

    private String imagePath;

    public MsgChatAnnex getMsgChatAnnex() {
        return msgChatAnnex;
    }

    public void setMsgChatAnnex(MsgChatAnnex msgChatAnnex) {
        this.msgChatAnnex = msgChatAnnex;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath){this.imagePath = imagePath;}

}
