package com.zenneto.push;

public class UmengPushIntentService {
}
