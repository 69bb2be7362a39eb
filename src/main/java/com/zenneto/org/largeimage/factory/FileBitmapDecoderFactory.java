package com.zenneto.org.largeimage.factory;

public class FileBitmapDecoderFactory {
}
