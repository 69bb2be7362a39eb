package com.zenneto.imageloader;

public class ImageSize {
}
