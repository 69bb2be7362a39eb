/*
 * Holds one message row (sender, msgId and payload text); getData returns an empty string in place
 * of null.
 */
package com.zenneto.im.db;

public class DBMessageBean
{
	private long fromUser;
    private long msgId;
    private String data;
    
    /**
     * Sets the fromUser field that getFromUser returns.
     */
    public void setForumUser(long user) {
    	this.fromUser = user;
    }
    public long getFromUser() {
    	return this.fromUser;
    }    
    
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }      
    public long getMsgId() {
        return this.msgId;
    }       
    
    public void setData(String data) {
        this.data = data;
    }
    public String getData() {
        if (this.data == null) {
       	 return "";
        }
   	 
        return this.data;
    }        
}
