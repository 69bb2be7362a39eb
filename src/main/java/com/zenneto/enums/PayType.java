package com.zenneto.enums;

/**
 * 支付方式<br>
 * 项目名称：Nitchq<br>
 */
public enum PayType {
	alipay,wechat;
}
