package com.zenneto.utils;

public class FileHelper {
}
