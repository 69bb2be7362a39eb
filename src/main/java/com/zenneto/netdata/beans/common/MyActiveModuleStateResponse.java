/*
 * Unwraps the module-list response so callers get blocks and review state without checking for a
 * missing Result.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Title: MyActiveModuleStateResponse Description: 获取模块列表接口响应信息
 */

public class MyActiveModuleStateResponse extends BaseResponse {
	@SerializedName("Result")
	private MyConfigResultField result;
	@SerializedName("Message")
	private String message;

	public ArrayList<MyActiveModuleBlock> getUserModuleBlocks() {
		// With no Result, returns a new empty list; otherwise returns the block list as stored,
		// which can still be null.
		if (result == null) {
			return new ArrayList<>();
		}
		return result.getBlockList();
	}

	public String getMessage() {
		return message;
	}

	public boolean isCheck() {
		// False when Result is null, otherwise whatever MyConfigResultField.isCheck reports.
		return null != result && result.isCheck();
	}

}
