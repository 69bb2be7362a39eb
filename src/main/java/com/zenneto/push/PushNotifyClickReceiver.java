package com.zenneto.push;

public class PushNotifyClickReceiver {
}
