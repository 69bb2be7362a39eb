/*
 * Holds four account amounts from a promotion reply, each kept as the raw string the server sent;
 * every getter returns null when its value was not supplied, so callers parse and null-check.
 */
package com.zenneto.netdata.beans.promotion;

public class AccountGoldNumInfo {
    //当前账户余额
    private String Balance;
    //本周钱包
    private String Amount;
    //本人兑换币的数量
    private String ConsumerBao;
    //收徒兑换币的数量
    private String ConvertAmount;

    public String getBalance() {
        return Balance;
    }

    public String getAmount() {
        return Amount;
    }

    public String getConsumerBao() {
        return ConsumerBao;
    }

    public String getConvertAmount() {
        return ConvertAmount;
    }
}
