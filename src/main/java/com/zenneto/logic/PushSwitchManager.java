package com.zenneto.logic;

public class PushSwitchManager {
}
