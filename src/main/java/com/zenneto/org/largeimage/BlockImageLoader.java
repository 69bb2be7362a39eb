package com.zenneto.org.largeimage;

public class BlockImageLoader {
}
