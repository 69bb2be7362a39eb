/*
 * Carries the pay password, shop identifiers and bank account details for binding a shop's receipt
 * account, through plain getters and setters.
 */
package com.zenneto.netdata.request.user;

public class BindShopReceiptAccountRequest {

	private String payPwd;
	private String shopName;
	private String shopId;
	private String bankCardNum;
	private String bankCode;
	private String realName;

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

	public String getBankCardNum() {
		// Null becomes an empty string here and in the bank code and real name getters, while the
		// pay password, shop name and shop id getters can still return null.
		return this.bankCardNum == null ? "" : this.bankCardNum;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCode() {
		return this.bankCode == null ? "" : this.bankCode;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return this.realName == null ? "" : realName;
	}
}
