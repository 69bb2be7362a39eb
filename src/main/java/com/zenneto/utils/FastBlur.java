package com.zenneto.utils;

public class FastBlur {
}
