package com.zenneto.response;

/**
 * The fields are lower case, unlike the other responses here. getAccessToken reads access_token.
 */
public class UpdateUserNameResponse {
    private int status;
    private long uid;
    private String access_token;
    private String msg;
    
	/**
	 * @return 状态
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return the uid
	 */
	public long getUid() {
		return uid;
	}
	/**
	 * @return the access_token
	 */
	public String getAccessToken() {
		return access_token;
	}
	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}
    
    
}
