package com.zenneto.enums;

/**
 * 订单流程状态<br>
 * 项目名称：Nitchq<br>
 */
public enum PayStatus {
	/**支付中*/
	paying,
	/**支付成功*/
	payed,
	/**等待付款*/
	unpay,
	/**订单关闭*/
	closed;
}
