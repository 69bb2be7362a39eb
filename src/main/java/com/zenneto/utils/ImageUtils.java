package com.zenneto.utils;

public class ImageUtils {
}
