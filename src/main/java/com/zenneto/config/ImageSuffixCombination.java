package com.zenneto.config;

public class ImageSuffixCombination {
}
