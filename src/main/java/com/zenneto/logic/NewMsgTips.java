package com.zenneto.logic;

public class NewMsgTips {
}
