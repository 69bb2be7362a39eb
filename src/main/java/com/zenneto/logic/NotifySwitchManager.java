package com.zenneto.logic;

public class NotifySwitchManager {
}
