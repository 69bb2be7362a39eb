package com.zenneto.pay;

public class WXPay {
}
