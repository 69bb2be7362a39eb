package com.zenneto.imagesel;

public class ImageCache {
}
