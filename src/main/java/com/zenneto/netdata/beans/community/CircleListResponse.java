/*
 * Paged response whose Result key Gson maps into a CircleList. getCircleData returns null when
 * that key is missing.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BasePageBean;
import com.google.gson.annotations.SerializedName;

/**
 * 我的圈子列表实体
 */
public class CircleListResponse extends BasePageBean {

	@SerializedName("Result")
	private CircleList circleData;

	public CircleList getCircleData() {
		return circleData;
	}

}
