package com.zenneto.video.shortvideo;

public class FilterInfo {
}
