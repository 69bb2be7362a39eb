/*
 * Base response carrying a single string Result, with a getter and a setter.
 */
package com.zenneto.response;

public class ResultStringResponse extends BaseResponse {
	private String Result;
	public String getResult() {
		return Result;
	}
	public void setResult(String result) {
		Result = result;
	}
	
}
