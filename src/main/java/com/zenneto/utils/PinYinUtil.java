package com.zenneto.utils;

public class PinYinUtil {
}
