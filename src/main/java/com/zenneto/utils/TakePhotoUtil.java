package com.zenneto.utils;

public class TakePhotoUtil {
}
