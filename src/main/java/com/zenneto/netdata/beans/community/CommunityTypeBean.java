/*
 * A community category with an id and a name. getTypeName turns a null name into "", and the
 * setters allow both values to be replaced.
 */
package com.zenneto.netdata.beans.community;

public class CommunityTypeBean {
	private long CommunityTypeId;
	private String TypeName;
	
	public long getCommunityTypeId() {
		return CommunityTypeId;
	}
	public void setCommunityTypeId(long communityTypeId) {
		CommunityTypeId = communityTypeId;
	}
	public String getTypeName() {
		return TypeName==null?"":TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
}
