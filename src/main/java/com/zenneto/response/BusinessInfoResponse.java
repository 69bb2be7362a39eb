/*
 * Holds a BusinessInfo Result in a package-private field and reads it through getResult.
 */
package com.zenneto.response;

/**
 * @description 行业列表
 * 
 */
public class BusinessInfoResponse extends BaseResponse 
{
	BusinessInfo Result;

	public BusinessInfo getResult() {
		return Result;
	}
	
}
