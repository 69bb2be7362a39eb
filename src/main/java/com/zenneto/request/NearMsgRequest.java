/*
 * Request body adding a point string and an int distance to the fields inherited from PageInfo.
 */
package com.zenneto.request;

public class NearMsgRequest extends PageInfo{
	
	private String point;
	
	private int distance;

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPoint() {
		return point;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}
}
