package com.zenneto.logic;

public class DynamicTip {
}
