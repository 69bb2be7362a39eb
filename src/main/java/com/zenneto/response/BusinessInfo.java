/*
 * Holds a business user's profile: names, description, contact numbers, address, QR code image, a
 * reward limit and a list of shop images. The class declares getters only. Any unset field reads
 * as null, or 0 for the reward limit.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 企业用户信息
 */
public class BusinessInfo {
	private String CompanyName; // 名称
	private String ShopName; // 企业（商家）名称
	private String Content; // 简介
	private String Address; // 地址
	private String Mobile; // 手机号码
	private String Tel; // 电话号码
	private String QrCodeImage; // 二维码
	private int ARewardNum; // 最多接受多少个A版土豪打赏

	private List<BusinessShopImages> Images; // 店面图片列表

	public String getCompanyName() {
		return CompanyName;
	}

	public String getShopName() {
		return ShopName;
	}

	public String getContent() {
		return Content;
	}

	public String getAddress() {
		return Address;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getTel() {
		return Tel;
	}

	public String getQrCodeImage() {
		return QrCodeImage;
	}
	
	public int getARewardNum() {
    return ARewardNum;
  }

  public List<BusinessShopImages>  getImages() {
		return Images;
	}
}
