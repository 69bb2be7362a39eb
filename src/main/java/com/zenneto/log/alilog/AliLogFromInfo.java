/*
 * Plain holder for four string values, from and fromData and their aliLogFrom counterparts, each
 * with a setter and getter. Fields stay null until set.
 */
package com.zenneto.log.alilog;

public class AliLogFromInfo {
	private String from;
	private String fromData;
	private String aliLogFrom;
	private String aliLogFromData;
	
	public void setFrom(String from) {
		this.from = from;
	}
	public String getFrom() {
		return from;
	}
	public void setFromData(String fromData) {
		this.fromData = fromData;
	}
	public String getFromData() {
		return fromData;
	}
	public void setAliLogFrom(String aliLogFrom) {
		this.aliLogFrom = aliLogFrom;
	}
	public String getAliLogFrom() {
		return aliLogFrom;
	}
	public void setAliLogFromData(String aliLogFromData) {
		this.aliLogFromData = aliLogFromData;
	}
	public String getAliLogFromData() {
		return aliLogFromData;
	}
	
}
