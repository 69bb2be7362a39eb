/*
 * Response for the city news list: a BaseBean whose Result is the list of items.
 */
package com.zenneto.netdata.beans.outside;

import com.zenneto.netdata.beans.BaseBean;

import java.util.LinkedList;
import java.util.List;

/**
* 功能： 城市系列新闻主页列表接口返回结构
 */

public class OutSideCityList extends BaseBean{
	
	private List<OutSideCityItem> Result;

	/**
	 * A null Result is replaced by an empty LinkedList stored on the object, so additions to the
	 * returned list persist.
	 */
	public List<OutSideCityItem> getResult() {
		if(Result==null){
			Result = new LinkedList<OutSideCityItem>();
		}
		return Result;
	}

	public void setResult(List<OutSideCityItem> result) {
		Result = result;
	}
}
