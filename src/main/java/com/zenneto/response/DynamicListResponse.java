/*
 * Wraps one DynamicList page as the Result of a BaseResponse.
 */
package com.zenneto.response;

public class DynamicListResponse extends BaseResponse 
{

	private DynamicList Result;

	public DynamicList getResult() 
	{
		return Result;
	}
}
