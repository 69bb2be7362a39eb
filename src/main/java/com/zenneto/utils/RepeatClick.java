package com.zenneto.utils;

public class RepeatClick {
}
