/*
 * Base for replies: Gson fills state from the JSON key "State", and subclasses add their own
 * payload fields.
 */
package com.zenneto.response;

import com.google.gson.annotations.SerializedName;

/**
 * 移动端接口统一返回的参数封装
 */
public class BaseResponse extends GsonResponse {
	/**
	 * 返回状态值
	 */
  @SerializedName("State")
	private int state;

  public int getState() {
    return state;
  }
}
