package com.zenneto.logic;

public class NewTips {
}
