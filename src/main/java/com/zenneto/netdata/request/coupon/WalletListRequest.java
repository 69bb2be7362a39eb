/*
 * Extends PageInfo with a pay direction string plus a year and a month number. None of these has a
 * default, so an unset year or month reads as 0 and an unset direction as null.
 */
package com.zenneto.netdata.request.coupon;

import com.zenneto.netdata.request.PageInfo;

public class WalletListRequest extends PageInfo{
	private String payDirection;
	private int occurDateOfYear;
	private int occurDateOfMonth;
	public String getPayDirection() {
		return payDirection;
	}
	public void setPayDirection(String payDirection) {
		this.payDirection = payDirection;
	}
	public int getOccurDateOfYear() {
		return occurDateOfYear;
	}
	public void setOccurDateOfYear(int occurDateOfYear) {
		this.occurDateOfYear = occurDateOfYear;
	}
	public int getOccurDateOfMonth() {
		return occurDateOfMonth;
	}
	public void setOccurDateOfMonth(int occurDateOfMonth) {
		this.occurDateOfMonth = occurDateOfMonth;
	}
}
