package com.zenneto.utils;

public class DateUtils {
}
