package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：订单状态<br>
 */
public enum OrderState {
    /**待支付*/
	ToPaid(1),
	/**已支付*/
    HavePay(2),
	/**取消支付*/
    CancelPayment(3);
	
	 /** value */
    private int value;
    //重写构造方法
 	private OrderState(int value){
         this.value = value;
     }

 	public int getValue() {
 		return value;
 	}
}
